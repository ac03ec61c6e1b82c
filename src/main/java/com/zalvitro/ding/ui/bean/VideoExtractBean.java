/*
 * Models a response with an int code, a message and a nested DataBean payload, exposing them only
 * through getters; DataBean exposes just its url, and the toString methods print every field of
 * both.
 */
package com.zalvitro.ding.ui.bean;

import java.io.Serializable;
import java.util.List;

public class VideoExtractBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    // Getters
    public final int getCode() {
        return this.code;
    }

    public final DataBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        // data is concatenated through its own toString, so a null payload prints as the text
        // null.
        return "VideoExtractBean{code=" + this.code + ", message='" + this.message + "', data=" + this.data + "}";
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as a String, unlike the outer int code.
         */
        private String code;
        private String msg;
        private String type;
        private String url;
        private String title;
        private String cover;
        private List<String> images;

        public final String getUrl() {
            return this.url;
        }

        @Override
        public final String toString() {
            return "DataBean{code='" + code + "', msg='" + msg + "', type='" + type + "', url='" + url + "', title='" + title + "', cover='" + cover + "', images=" + images + "}";
        }
    }
}
