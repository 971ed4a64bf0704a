/*
 * Serializable holder for one media item; the card screen sets url and type "image" on each one
 * before passing the list to the image viewer.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card;

import java.io.Serializable;

public class MediaResult implements Serializable{
    public String type;
    public String url;
    public String key;
    public String video_cover_url;

    @Override
    public String toString() {
        return "";
    }
}
