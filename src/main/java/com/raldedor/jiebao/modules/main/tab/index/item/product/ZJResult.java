/*
 * Response model for a list screen. On top of the base result it carries a Data payload that may
 * hold category entries, a list of classes, a list of information items and a has_more number. The
 * nested types are plain holders of public fields whose getters and setters read and write those
 * fields directly. Data.hasMore decides whether there is another page, and which value it looks at
 * depends on which list is present.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

public class ZJResult extends ZJBaseResult {

    /**
     * Nothing in this class sets data, so it stays null unless filled in from outside, and callers
     * must check it before calling data.hasMore().
     */
    public Data data;

    /**
     * Declared as a non-static inner class, so each Data instance holds a reference to its
     * enclosing ZJResult and can only be created through one.
     */
    public class Data implements NoProguard, Serializable {

        /**
         * Read by hasMore only when both class_list and information are null; any value above 0
         * counts as more.
         */
        public int has_more;
        public String current_category;
        /**
         * Category entries; hasMore does not look at this list.
         */
        public List<CategoryList> category_list;
        public List<ClassList> class_list;
        /**
         * Information entries; hasMore looks at this list only when class_list is null.
         */
        public List<Information> information;

        /**
         * Uses one source in a fixed order: class_list if it is non-null, else information if it
         * is non-null, else has_more. A list counts as having more only when its size is exactly
         * 10, so 10 items gives true while 9 or 11 give false. An empty but non-null class_list
         * gives false without looking at information or has_more.
         */
        public boolean hasMore() {
            if (class_list != null) {
                return class_list.size() == 10;
            } else if (information != null) {
                return information.size() == 10;
            } else {
                // With both lists absent, has_more 1 gives true, and 0 or any negative value gives
                // false.
                return has_more > 0;
            }
        }
    }

    /**
     * One category entry pairing an int id with a name string; the accessors only pass the public
     * fields through.
     */
    public static class CategoryList implements NoProguard {
        public int category_id;
        public String name;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One class entry made of public fields, almost all strings. Each getter and setter below
     * passes its field through unchanged, so callers may use either the fields or the accessors
     * with the same result.
     */
    public static class ClassList implements NoProguard {

        public int id;
        /**
         * Typed Object rather than a number or string, so readers must check its runtime type
         * before using it as either.
         */
        public Object class_basic_number;
        /**
         * Held as a String, while Information.comments is an int, so counts from the two lists
         * need converting before they are compared or added.
         */
        public String comment_num;
        public String class_teacher;
        public String teacher_name;
        public String teacher_content;
        public String teacher_cover;
        public String class_sub_type;
        public String class_final_number;
        public String class_cover;
        public String class_url;
        /**
         * The only boolean field here; its accessor is named isAnnouncement rather than
         * getAnnouncement.
         */
        public boolean announcement;
        public String class_rule_type;
        public String class_content;
        public String class_rules;
        public String class_name;
        public String class_genre;

        public String class_type;
        public String class_status;
        public String module_name;
        public String module_type;
        public String class_create;
        public String class_banner;
        public String sa_class_genre;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getClass_basic_number() {
            return class_basic_number;
        }

        public void setClass_basic_number(Object class_basic_number) {
            this.class_basic_number = class_basic_number;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getClass_teacher() {
            return class_teacher;
        }

        public void setClass_teacher(String class_teacher) {
            this.class_teacher = class_teacher;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_content() {
            return teacher_content;
        }

        public void setTeacher_content(String teacher_content) {
            this.teacher_content = teacher_content;
        }

        public String getTeacher_cover() {
            return teacher_cover;
        }

        public void setTeacher_cover(String teacher_cover) {
            this.teacher_cover = teacher_cover;
        }

        public String getClass_sub_type() {
            return class_sub_type;
        }

        public void setClass_sub_type(String class_sub_type) {
            this.class_sub_type = class_sub_type;
        }

        public String getClass_final_number() {
            return class_final_number;
        }

        public void setClass_final_number(String class_final_number) {
            this.class_final_number = class_final_number;
        }

        public String getClass_cover() {
            return class_cover;
        }

        public void setClass_cover(String class_cover) {
            this.class_cover = class_cover;
        }

        public String getClass_url() {
            return class_url;
        }

        public void setClass_url(String class_url) {
            this.class_url = class_url;
        }

        public boolean isAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(boolean announcement) {
            this.announcement = announcement;
        }

        public String getClass_rule_type() {
            return class_rule_type;
        }

        public void setClass_rule_type(String class_rule_type) {
            this.class_rule_type = class_rule_type;
        }

        public String getClass_content() {
            return class_content;
        }

        public void setClass_content(String class_content) {
            this.class_content = class_content;
        }

        public String getClass_rules() {
            return class_rules;
        }

        public void setClass_rules(String class_rules) {
            this.class_rules = class_rules;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_genre() {
            return class_genre;
        }

        public void setClass_genre(String class_genre) {
            this.class_genre = class_genre;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getClass_status() {
            return class_status;
        }

        public void setClass_status(String class_status) {
            this.class_status = class_status;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public String getModule_type() {
            return module_type;
        }

        public void setModule_type(String module_type) {
            this.module_type = module_type;
        }

        public String getClass_create() {
            return class_create;
        }

        public void setClass_create(String class_create) {
            this.class_create = class_create;
        }

        public String getClass_banner() {
            return class_banner;
        }

        public void setClass_banner(String class_banner) {
            this.class_banner = class_banner;
        }

        public String getSa_class_genre() {
            return sa_class_genre;
        }

        public void setSa_class_genre(String sa_class_genre) {
            this.sa_class_genre = sa_class_genre;
        }
    }

    /**
     * One information entry. Unset int fields such as checks, real_checks and comments read as 0,
     * while unset string fields read as null.
     */
    public static class Information implements NoProguard {
        public String url;
        public int id;
        public String thumb;
        public String title;
        /**
         * Kept as a raw String; no date parsing happens in this class.
         */
        public String create_date;
        public int checks;
        public int real_checks;
        public int comments;
        public String nr_tag;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getChecks() {
            return checks;
        }

        public void setChecks(int checks) {
            this.checks = checks;
        }

        public int getReal_checks() {
            return real_checks;
        }

        public void setReal_checks(int real_checks) {
            this.real_checks = real_checks;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getNr_tag() {
            return nr_tag;
        }

        public void setNr_tag(String nr_tag) {
            this.nr_tag = nr_tag;
        }
    }
}
