/*
 * Models the team manpower rank response as a tree: each TeamRankListData node carries agent and
 * code fields plus a resultList of child nodes of the same type.
 */
package com.raldedor.jiebao.kotlin.team.rank;

import android.text.TextUtils;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

/**
 * 团队人力--请求结果包装类
 */
public class TeamRankListResult extends ZJBaseResult {

    public TeamRankListData data;

    public static class TeamRankListData implements NoProguard {

        public String agentCode;
        public String agentName;
        public String code;
        public String codeName;
        public String level;
        public String mid;
        public List<TeamRankListData> resultList;

        /**
         * Returns an empty string for a null or empty mid, so callers never receive null.
         */
        public String getMid() {
            return TextUtils.isEmpty(mid) ? "" : mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }
}
