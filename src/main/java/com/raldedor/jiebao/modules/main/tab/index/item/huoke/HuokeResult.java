/*
 * Models a response whose data carries a list of entries and a has_more count. Each entry's type
 * string decides how it is treated: text, url or img. img counts only when the entry also has at
 * least one image. getShareUrl builds a nested authorization address for sharing.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class HuokeResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard, Serializable {
        public List<ListData> list;
        public int has_more;

        public boolean hasMore() {
            // Any positive has_more value means more entries, and 0 or a negative value means
            // none.
            return has_more > 0;
        }
    }

    public static class ListData implements NoProguard {
        public String content;
        public String thumb;
        public String url;
        public String headName;
        public String title;
        public String headImageUrl;
        public String sub_title;
        public String type;
        public int id;
        public int forwardNumber;
        public List<String> imageList;
        public int visitorNumber;
        public String createDate;

        public boolean isText() {
            // Type checks ignore case, so TEXT and Text also match, while a null type matches none
            // of them.
            return "text".equalsIgnoreCase(type);
        }

        public boolean isUrl() {
            return "url".equalsIgnoreCase(type);
        }

        public boolean isImage() {
            return "img".equalsIgnoreCase(type) && imageList != null && !imageList.isEmpty();
        }

        /**
         * String.format fills the first placeholder with this entry's url and the second with mid.
         */
        public String getShareUrl(String mid) {
            return String.format("https://api.example/m/v1/wx/authorize?scope=snsapi_userinfo&redirect_uri=" +
                    "https://api.example/m/v1/wx/authorize?scope=snsapi_userinfo&redirect_uri=https://api.example/m/v1/wx/shouquan?redirectUrl=%s?mid=%s&pre_openid=null", url, mid);
        }
    }
}
