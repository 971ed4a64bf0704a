/*
 * Reply to a collect request; its data carries the collect_id that the view receives once
 * collecting succeeds.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

/**
 * 章节简介收藏结果
 */
public class NewIntroduceCollectResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public int collect_id;
    }
}
