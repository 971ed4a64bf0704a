/*
 * Models a response whose data groups four feeds: a paged article list, a banner list typed by the
 * index tab's minBanner, a course list and an icon list. Each nested DTO only holds values, and
 * its getters and setters read and write the same public fields, so code may use either. No field
 * carries a naming annotation, so a name-based JSON binder matches each field only to a key
 * spelled exactly like the snake_case field name, and renaming a field changes which key fills it.
 * Nothing here validates values; fields never set keep Java defaults, null for references and 0
 * for ints.
 */
package com.raldedor.jiebao.bean;

import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;

import java.util.List;

public class Ecosphere extends ZJBaseResult {

    /**
     * Sole payload of the response; it stays null until it is set or filled by deserialization.
     */
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; the previous DataDTO is not merged with the new one.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Container for the four feeds; the fields are independent of one another, and nothing here
     * requires any of them to be set.
     */
    public static class DataDTO {

        public ArticleListDTO article_list;
        /**
         * Elements reuse the banner type nested in IndexNewTabInfoResult, so a change to that
         * class also changes how these banners are read here.
         */
        public List<IndexNewTabInfoResult.minBanner> banner_list;
        public ClassListDTO class_list;
        public List<IconListDTO> icon_list;

        /**
         * The accessors below expose the snake_case fields under camelCase names and return the
         * stored references as they are, so a change made through a returned list shows up in this
         * object.
         */
        public ArticleListDTO getArticleList() {
            return article_list;
        }

        public List<IndexNewTabInfoResult.minBanner> getBannerList() {
            return banner_list;
        }

        public ClassListDTO getClassList() {
            return class_list;
        }

        public List<IconListDTO> getIconList() {
            return icon_list;
        }

        public void setArticleList(ArticleListDTO article_list) {
            this.article_list = article_list;
        }

        public void setBannerList(List<IndexNewTabInfoResult.minBanner> banner_list) {
            this.banner_list = banner_list;
        }

        public void setClassList(ClassListDTO class_list) {
            this.class_list = class_list;
        }

        public void setIconList(List<IconListDTO> icon_list) {
            this.icon_list = icon_list;
        }

        /**
         * Article feed: core_url sits beside a single ListsDTO object, unlike ClassListDTO, where
         * lists is a List of records.
         */
        public static class ArticleListDTO {

            public String core_url;
            public ListsDTO lists;

            public String getCoreUrl() {
                return core_url;
            }

            public ListsDTO getLists() {
                return lists;
            }

            public void setCoreUrl(String core_url) {
                this.core_url = core_url;
            }

            public void setLists(ListsDTO lists) {
                this.lists = lists;
            }

            /**
             * One page of articles. Despite the shared simple name, this ListsDTO is a different
             * class from ClassListDTO.ListsDTO, so refer to it by its qualified name where both
             * are in use.
             */
            public static class ListsDTO {

                /**
                 * Held as an int rather than a boolean, so any numeric value from the source is
                 * kept as is and callers test it numerically.
                 */
                public int has_more;
                public int page;
                /**
                 * Rows of this page only; page and has_more in the same object describe where they
                 * sit in the feed.
                 */
                public List<ListDTO> list;
                public List<TagListDTO> tag_list;

                public int getHasMore() {
                    return has_more;
                }

                /**
                 * Returns the row list itself, not a copy.
                 */
                public List<ListDTO> getList() {
                    return list;
                }

                public int getPage() {
                    return page;
                }

                public List<TagListDTO> getTagList() {
                    return tag_list;
                }

                public void setHasMore(int has_more) {
                    this.has_more = has_more;
                }

                /**
                 * Replaces the row list outright, so adding a further page's rows means combining
                 * lists in calling code.
                 */
                public void setList(List<ListDTO> list) {
                    this.list = list;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setTagList(List<TagListDTO> tag_list) {
                    this.tag_list = tag_list;
                }

                /**
                 * One article row. Counters are ints while create_date is a String, so any date
                 * parsing or formatting happens in calling code.
                 */
                public static class ListDTO {

                    /**
                     * checks and real_checks are stored separately, and nothing here derives one
                     * from the other.
                     */
                    public int checks;
                    public int comments;
                    public String create_date;
                    public int id;
                    public int real_checks;
                    public String title;
                    public String url;
                    public String nr_tag;
                    public String thumb;

                    public int getChecks() {
                        return checks;
                    }

                    public int getComments() {
                        return comments;
                    }

                    public String getCreateDate() {
                        return create_date;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getRealChecks() {
                        return real_checks;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setChecks(int checks) {
                        this.checks = checks;
                    }

                    public void setComments(int comments) {
                        this.comments = comments;
                    }

                    public void setCreateDate(String create_date) {
                        this.create_date = create_date;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setRealChecks(int real_checks) {
                        this.real_checks = real_checks;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getNrTag() {
                        return nr_tag;
                    }

                    public void setNrTag(String nr_tag) {
                        this.nr_tag = nr_tag;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public void setThumb(String thumb) {
                        this.thumb = thumb;
                    }
                }

                /**
                 * Tag entry attached to a page; tid is a String, unlike the int id of rows, so it
                 * is compared as text.
                 */
                public static class TagListDTO {
                    public String tid;
                    public String title;

                    public String getTid() {
                        return tid;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTid(String tid) {
                        this.tid = tid;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }

        /**
         * Course feed: core_url plus a List of ListsDTO entries, each entry one course record.
         */
        public static class ClassListDTO {

            public String core_url;
            public List<ListsDTO> lists;

            public String getCoreUrl() {
                return core_url;
            }

            /**
             * Returns the stored list reference itself, so adding or removing entries through it
             * changes this object.
             */
            public List<ListsDTO> getLists() {
                return lists;
            }

            public void setCoreUrl(String core_url) {
                this.core_url = core_url;
            }

            public void setLists(List<ListsDTO> lists) {
                this.lists = lists;
            }

            /**
             * One course record, a different class from ArticleListDTO.ListsDTO. Almost every
             * value is a String, including class_final_number and comment_num, so numeric use
             * needs parsing by the caller.
             */
            public static class ListsDTO {

                public String class_banner;
                /**
                 * Declared as Object, so its runtime type depends on what the deserializer builds
                 * for the incoming value; callers check the type before casting.
                 */
                public Object class_basic_number;
                public String class_content;
                public String class_cover;
                public String class_create;
                public String class_final_number;
                public String class_genre;
                public String class_name;
                public String class_rule_type;
                public String class_rules;
                public String class_status;
                public String class_sub_type;
                public String class_teacher;
                public String class_type;
                public String class_url;
                public String comment_num;
                /**
                 * id is the only int in this record; every other value is a String or an Object.
                 */
                public int id;
                /**
                 * module_name and module_type are Object for the same reason as
                 * class_basic_number, and their getters return them untyped.
                 */
                public Object module_name;
                public Object module_type;
                public String sa_class_genre;
                public String teacher_content;
                public String teacher_cover;
                public String teacher_name;

                public String getClassBanner() {
                    return class_banner;
                }

                public Object getClassBasicNumber() {
                    return class_basic_number;
                }

                public String getClassContent() {
                    return class_content;
                }

                public String getClassCover() {
                    return class_cover;
                }

                public String getClassCreate() {
                    return class_create;
                }

                public String getClassFinalNumber() {
                    return class_final_number;
                }

                public String getClassGenre() {
                    return class_genre;
                }

                public String getClassName() {
                    return class_name;
                }

                public String getClassRuleType() {
                    return class_rule_type;
                }

                public String getClassRules() {
                    return class_rules;
                }

                public String getClassStatus() {
                    return class_status;
                }

                public String getClassSubType() {
                    return class_sub_type;
                }

                public String getClassTeacher() {
                    return class_teacher;
                }

                public String getClassType() {
                    return class_type;
                }

                public String getClassUrl() {
                    return class_url;
                }

                public String getCommentNum() {
                    return comment_num;
                }

                public int getId() {
                    return id;
                }

                public Object getModuleName() {
                    return module_name;
                }

                public Object getModuleType() {
                    return module_type;
                }

                public String getSaClassGenre() {
                    return sa_class_genre;
                }

                public String getTeacherContent() {
                    return teacher_content;
                }

                public String getTeacherCover() {
                    return teacher_cover;
                }

                public String getTeacherName() {
                    return teacher_name;
                }

                public void setClassBanner(String class_banner) {
                    this.class_banner = class_banner;
                }

                /**
                 * Takes any Object, so this setter puts no limit on the type stored here.
                 */
                public void setClassBasicNumber(Object class_basic_number) {
                    this.class_basic_number = class_basic_number;
                }

                public void setClassContent(String class_content) {
                    this.class_content = class_content;
                }

                public void setClassCover(String class_cover) {
                    this.class_cover = class_cover;
                }

                public void setClassCreate(String class_create) {
                    this.class_create = class_create;
                }

                public void setClassFinalNumber(String class_final_number) {
                    this.class_final_number = class_final_number;
                }

                public void setClassGenre(String class_genre) {
                    this.class_genre = class_genre;
                }

                public void setClassName(String class_name) {
                    this.class_name = class_name;
                }

                public void setClassRuleType(String class_rule_type) {
                    this.class_rule_type = class_rule_type;
                }

                public void setClassRules(String class_rules) {
                    this.class_rules = class_rules;
                }

                public void setClassStatus(String class_status) {
                    this.class_status = class_status;
                }

                public void setClassSubType(String class_sub_type) {
                    this.class_sub_type = class_sub_type;
                }

                public void setClassTeacher(String class_teacher) {
                    this.class_teacher = class_teacher;
                }

                public void setClassType(String class_type) {
                    this.class_type = class_type;
                }

                public void setClassUrl(String class_url) {
                    this.class_url = class_url;
                }

                public void setCommentNum(String comment_num) {
                    this.comment_num = comment_num;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Like the other Object setters, this stores the value without any type check.
                 */
                public void setModuleName(Object module_name) {
                    this.module_name = module_name;
                }

                public void setModuleType(Object module_type) {
                    this.module_type = module_type;
                }

                public void setSaClassGenre(String sa_class_genre) {
                    this.sa_class_genre = sa_class_genre;
                }

                public void setTeacherContent(String teacher_content) {
                    this.teacher_content = teacher_content;
                }

                public void setTeacherCover(String teacher_cover) {
                    this.teacher_cover = teacher_cover;
                }

                public void setTeacherName(String teacher_name) {
                    this.teacher_name = teacher_name;
                }
            }
        }

        /**
         * One icon entry: key, name, pic and url, all Strings stored without any format check.
         */
        public static class IconListDTO {

            public String key;
            public String name;
            public String pic;
            public String url;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getUrl() {
                return url;
            }

            /**
             * These setters overwrite the field with no validation, so null and empty strings are
             * stored as given.
             */
            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }


}
