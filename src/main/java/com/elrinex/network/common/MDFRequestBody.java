/*
 * Holds form-style body parameters in an insertion-ordered map plus a content type, built through
 * the nested Builder. MDFNetworkRequest reads and edits this map directly.
 */
package com.elrinex.network.common;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MDFRequestBody {
    public LinkedHashMap<String, String> body;
    public String contentType;

    public MDFRequestBody(Builder builder) {
        this.body = builder.postBody;
        this.contentType = builder.contentType;
    }

    public LinkedHashMap<String, String> getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        public LinkedHashMap<String, String> postBody;
        public String contentType;

        public Builder() {
            postBody = new LinkedHashMap<>();
        }

        /**
         * Keeps the first value for a key: add("a","1") then add("a","2") leaves a=1, whereas
         * addAll replaces it.
         */
        public Builder add(String key, String value) {
            if (!postBody.containsKey(key)) {
                postBody.put(key, value);
            }
            return this;
        }

        public Builder addAll(Map<String, String> params) {
            if (params != null && !params.isEmpty()) {
                postBody.putAll(params);
            }
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Takes the existing map itself, so edits through this builder also change the source
         * body.
         */
        public Builder(MDFRequestBody mdfRequestBody) {
            this.contentType = mdfRequestBody.contentType;
            this.postBody = mdfRequestBody.getBody();
        }

        public MDFRequestBody build() {
            return new MDFRequestBody(this);
        }
    }
}
