/*
 * Response body for a paged list of posts. data carries the page items, a tag list and a has_more
 * flag, which hasMore() turns into a boolean. Each ListData item classifies itself by its type
 * string through isImage, isText and isUrl. It can also build a share link that wraps its own url
 * and a post id from the caller.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class WechatResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard, Serializable{

        public int has_more;
        public List<TagList> tag_list;
        public List<ListData> list;

        /**
         * Only an exact 1 counts as more pages, so 0, 2 and any negative value all give false.
         */
        public boolean hasMore(){
            return has_more == 1 ? true : false;
        }
    }

    public class ListData implements NoProguard, Serializable{
        public String content;
        public String createDate;
        public int forwardNumber;
        public String headImageUrl;
        public String headName;
        public int id;
        public List<TagBean> tag;
        public String type;
        public int visitorNumber;
        public String url;

        public String sub_title;

        public String title;
        public String thumb;

        public List<String> imageList;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getForwardNumber() {
            return forwardNumber;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getHeadName() {
            return headName;
        }

        public int getId() {
            return id;
        }

        public List<String> getImageList() {
            return imageList;
        }

        /**
         * Plain string concatenation puts url and postId into the redirect query without encoding.
         * A null url appears as the text "null", and pre_openid is always the literal text null.
         * For url "a/b" and postId "7", the string ends with
         * "redirectUrl=a/b?mid=7&pre_openid=null".
         */
        public String getShareUrl(String postId) {
            return "https://share-api.example/m/v1/wx/authorize?scope=snsapi_userinfo&redirect_uri=" +
                    "https://share-api.example/m/v1/wx/shouquan?redirectUrl=" + url + "?mid=" + postId + "&pre_openid=" + "null";
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The type match ignores case, so "IMG" also qualifies. An "img" post with a null or empty
         * imageList is still not treated as an image, and isText and isUrl make no such content
         * check.
         */
        public boolean isImage() {
            return "img".equalsIgnoreCase(type) && imageList != null && !imageList.isEmpty();
        }

        public boolean isText() {
            // A null type gives false here and in the sibling checks, because equalsIgnoreCase is
            // called on the constant.
            return "text".equalsIgnoreCase(type);
        }

        public boolean isUrl() {
            return "url".equalsIgnoreCase(type);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setForwardNumber(int forwardNumber) {
            this.forwardNumber = forwardNumber;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * id is a String here, while ListData.id is an int.
     */
    public class TagBean implements NoProguard, Serializable{
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
