/*
 * Describes the training page response. data holds lists of courses, materials and articles plus
 * one exam paper, all as public fields filled from JSON.
 */
package com.raldedor.jiebao.modules.train;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard, Serializable {
        public List<Course> course;
        public List<Datum> datum;
        public List<Article> article;
        /**
         * A single paper object, not a list; its own list field nests further papers of the same
         * shape.
         */
        public Paper paper;
    }

    public class Course implements NoProguard, Serializable {
        public String id;
        public String cover;
        public String title;

        /**
         * SerializedName maps the snake_case JSON key onto this camelCase field; the Paper keys
         * below work the same way.
         */
        @SerializedName("video_url")
        public String videoUrl;
    }

    public class Datum implements NoProguard, Serializable {
        public String id;
        public String name;
        public String image;
    }

    public class Article implements NoProguard, Serializable {
        public String id;
        public String title;
        public String thumb;
        public String source;
        public int comments;
        public String url;
    }

    public class Paper implements NoProguard, Serializable {
        public String title;
        public String url;
        public String id;

        /**
         * These counts arrive as strings, so any caller doing arithmetic must parse them first.
         */
        @SerializedName("qst_num")
        public String qstNum;

        @SerializedName("completed_qst_num")
        public String completedQstNum;

        @SerializedName("test_num")
        public String testNum;

        public List<Paper> list = new ArrayList<>();
    }
}
