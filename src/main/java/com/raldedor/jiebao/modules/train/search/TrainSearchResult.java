/*
 * Models the JSON reply of the training search, which holds up to four sections: article, course,
 * datum and paper. Each section has a page number, a has_more flag and a list of its own item
 * type. getElements flattens the sections into one list of TrainItem rows: for each non-empty
 * section, in a fixed order, a title row followed by that section's items, mapped onto shared
 * fields. isPublishDataEmpty reports empty exactly when no section would add a row. Title text
 * comes from the app's string resources, so flattening needs the application instance.
 */
package com.raldedor.jiebao.modules.train.search;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchResult extends ZJBaseListResult<TrainSearchResult, TrainSearchResult.TrainItem> {

    /**
     * View type codes stored in TrainItem.itemType; a title row also records its section's code in
     * itemChildType.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_ITEM_ARTICLE = 1;
    public static final int VIEW_TYPE_ITEM_COURSE = 2;
    public static final int VIEW_TYPE_ITEM_DATUM = 3;
    public static final int VIEW_TYPE_ITEM_PAPER = 4;

    /**
     * Null when the reply carries no data; getElements and isPublishDataEmpty both check for this
     * first.
     */
    public Data data;

    public TrainSearchResult() {
    }

    public class Data implements NoProguard {
        public ArticleData article;
        public CourseData course;
        public DatumData datum;
        public PaperData paper;
    }

    /**
     * The four section classes share one shape; has_more is copied onto the section's title row,
     * where only the value 1 counts as more.
     */
    public class ArticleData implements NoProguard {
        public int page;
        public int has_more;
        public List<ArticleItem> list;
    }

    public class CourseData implements NoProguard {
        public int page;
        public int has_more;
        public List<CourseItem> list;
    }

    public class DatumData implements NoProguard {
        public int page;
        public int has_more;
        public List<DatumItem> list;
    }

    public class PaperData implements NoProguard {
        public int page;
        public int has_more;
        public List<PaperItem> list;
    }

    public class ArticleItem implements NoProguard {
        public int id;
        public String title;
        public String thumb;
        public String url;
        public String nr_tag;
        public int checks;
        public int real_checks;
        public String comments;
        public String source;
    }

    public class CourseItem implements NoProguard {
        public int id;
        public String title;
        public String cover;
        public String video_url;
        public int base_views;
        public int real_views;
        public String comments;
        public String update_at;
    }

    public class DatumItem implements NoProguard {
        public int id;
        public String title;
        public String views_num;
        public String date;
        public String source_url;
    }

    public class PaperItem implements NoProguard {
        public int id;
        public String title;
        public String url;
        public int completed_qst_num;
        public int qst_num;
    }

    /**
     * Always returns 1, and hasMore always returns false, so this result reports no further page
     * of its own; the only more-data information it carries is each section's has_more on its
     * title row.
     */
    @Override
    public int getLastId() {
        return 1;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean isPublishDataEmpty() {
        //有一个数据不为空，则认为整个数据不为空

        if (data == null) {
            return true;
        }
        // Empty only when every section is missing or has an empty list; one non-empty section is
        // enough for non-empty. A missing list counts as empty.
        return (data.article == null || data.article.list == null || data.article.list.isEmpty())
                && (data.course == null || data.course.list == null || data.course.list.isEmpty())
                && (data.datum == null || data.datum.list == null || data.datum.list.isEmpty())
                && (data.paper == null || data.paper.list == null || data.paper.list.isEmpty());
    }

    /**
     * Returns null rather than an empty list when data is null; otherwise the list is empty only
     * when every section is missing or empty. Example: 2 articles, no course section, an empty
     * datum list and 1 paper give 5 rows: article title, 2 articles, paper title, 1 paper.
     */
    @Override
    public List<TrainSearchResult.TrainItem> getElements() {
        ArrayList<TrainItem> elements = new ArrayList<>();

        if (data == null) {
            return null;
        }

        // Sections are appended in this order, which fixes the order of the groups in the returned
        // list.
        if (data.article != null) {
            addArticleItem(elements);
        }

        if (data.course != null) {
            addCourseItem(elements);
        }

        if (data.datum != null) {
            addDatumItem(elements);
        }

        if (data.paper != null) {
            addPaperItem(elements);
        }

        return elements;
    }

    /**
     * Adds nothing for a null or empty list, so a section never yields a title row without items
     * under it.
     */
    private void addArticleItem(List<TrainItem> elements) {
        List<ArticleItem> list = data.article.list;
        if (null != list && !list.isEmpty()) {

            TrainItem titleItem = new TrainItem();
            titleItem.itemType = VIEW_TYPE_TITLE;
            titleItem.itemChildType = VIEW_TYPE_ITEM_ARTICLE;
            // Title text is read from string resources through the application instance, which
            // must already exist when getElements runs.
            titleItem.title = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.train_tab_article);
            // The section's has_more and its code in itemChildType are set only on the title row;
            // item rows leave both at 0.
            titleItem.has_more = data.article.has_more;
            elements.add(titleItem);

            for (int i = 0, size = list.size(); i < size; i++) {
                ArticleItem item = list.get(i);
                TrainItem object = new TrainItem();
                object.itemType = VIEW_TYPE_ITEM_ARTICLE;

                object.title = item.title;
                object.url = item.url;
                object.id = item.id;
                object.thumb = item.thumb;
                // Read count is the sum of the two counters as text, e.g. checks 10 and
                // real_checks 5 give "15".
                object.readCount = String.valueOf(item.checks + item.real_checks);
                object.commentCount = item.comments;
                object.source = item.source;

                elements.add(object);
            }
        }
    }

    private void addCourseItem(List<TrainItem> elements) {
        List<CourseItem> list = data.course.list;
        if (null != list && !list.isEmpty()) {

            TrainItem titleItem = new TrainItem();
            titleItem.itemType = VIEW_TYPE_TITLE;
            titleItem.itemChildType = VIEW_TYPE_ITEM_COURSE;
            titleItem.title = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.train_tab_course);
            titleItem.has_more = data.course.has_more;
            elements.add(titleItem);

            for (int i = 0, size = list.size(); i < size; i++) {
                CourseItem item = list.get(i);
                TrainItem object = new TrainItem();
                object.itemType = VIEW_TYPE_ITEM_COURSE;

                object.title = item.title;
                object.id = item.id;
                // Courses reuse the shared fields: the video address goes into url and the cover
                // into thumb. The view count is base_views plus real_views, e.g. 100 and 20 give
                // "120".
                object.url = item.video_url;
                object.thumb = item.cover;
                object.readCount = String.valueOf(item.base_views + item.real_views);
                object.commentCount = item.comments;

                elements.add(object);
            }
        }
    }

    private void addDatumItem(List<TrainItem> elements) {
        List<DatumItem> list = data.datum.list;
        if (null != list && !list.isEmpty()) {

            TrainItem titleItem = new TrainItem();
            titleItem.itemType = VIEW_TYPE_TITLE;
            titleItem.itemChildType = VIEW_TYPE_ITEM_DATUM;
            titleItem.title = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.train_tab_datum);
            titleItem.has_more = data.datum.has_more;
            elements.add(titleItem);

            for (int i = 0, size = list.size(); i < size; i++) {
                DatumItem item = list.get(i);
                TrainItem object = new TrainItem();
                object.itemType = VIEW_TYPE_ITEM_DATUM;

                object.title = item.title;
                object.id = item.id;
                object.url = item.source_url;
                // Datum rows take views_num as given, without summing counters, and are the only
                // rows that fill date.
                object.readCount = item.views_num;
                object.date = item.date;
                elements.add(object);
            }
        }
    }

    private void addPaperItem(List<TrainItem> elements) {
        List<PaperItem> list = data.paper.list;
        if (null != list && !list.isEmpty()) {

            TrainItem titleItem = new TrainItem();
            titleItem.itemType = VIEW_TYPE_TITLE;
            titleItem.itemChildType = VIEW_TYPE_ITEM_PAPER;
            titleItem.title = ApplicationProxy.getInstance().getApplication().getResources().getString(R.string.train_tab_paper);
            titleItem.has_more = data.paper.has_more;
            elements.add(titleItem);

            for (int i = 0, size = list.size(); i < size; i++) {
                PaperItem item = list.get(i);
                TrainItem object = new TrainItem();
                object.itemType = VIEW_TYPE_ITEM_PAPER;

                object.id = item.id;
                object.title = item.title;
                object.url = item.url;
                // Paper rows carry question counts in place of read or comment counts.
                object.completed_qst_num = item.completed_qst_num;
                object.qst_num = item.qst_num;
                elements.add(object);
            }
        }
    }

    /**
     * One flattened row: either a section title (itemType 0) or an item whose fields are filled
     * according to its section. Fields a section does not use stay null or 0.
     */
    public class TrainItem implements NoProguard {
        public int id;
        public int itemType;
        public int itemChildType;
        public String thumb;
        public String title;
        public String url;
        public String readCount; //阅读人数
        public String commentCount;//评论人数
        public String source;
        public String date;
        public int completed_qst_num;//已完成题
        public int qst_num;//总题
        public int has_more;

        /**
         * True only for the value 1; 0 or any other value means no more.
         */
        public boolean hasMore() {
            return (has_more == 1);
        }
    }
}
