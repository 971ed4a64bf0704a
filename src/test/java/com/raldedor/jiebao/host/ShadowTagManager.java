package com.raldedor.jiebao.host;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's stand-in for the push service's device tags (Umeng's TagManager), which are kept on
 * its servers: the tags the app adds are kept here for this install and the callback told they took.
 */
@Implements(TagManager.class)
public class ShadowTagManager {
    /** The tags this install's device carries. */
    private final List<String> tags = new CopyOnWriteArrayList<>();

    @Implementation
    protected void addTags(TagManager.TCallBack callBack, String... added) {
        for (String tag : added) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        ITagManager.Result result = new ITagManager.Result();
        result.setStatus("ok");
        callBack.onMessage(true, result);
    }
}
