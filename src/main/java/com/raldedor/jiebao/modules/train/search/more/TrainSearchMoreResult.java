/*
 * Turns one page of a paged search response into list rows for one of four training content
 * categories: articles, courses, datum entries or papers. The caller chooses the category with
 * setSearchType, and every accessor and merge step branches on that value, so it must be set
 * before any of them is used. getElements maps the chosen section's raw items into a shared
 * TrainItem row shape. getLastId, hasMore and isPublishDataEmpty read that section's page number,
 * has-more flag and list. mergeData folds a later page into this instance by copying its paging
 * flags and appending its items.
 */
package com.raldedor.jiebao.modules.train.search.more;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the result type and the row type handed to the list base class are declared here, so
 * callers receive TrainItem rows whichever category was searched.
 */
public class TrainSearchMoreResult extends ZJBaseListResult<TrainSearchMoreResult, TrainSearchMoreResult.TrainItem> {
    /**
     * Holds one section per category, but only the section selected by mSearchType is ever read or
     * merged.
     */
    public Data data;
    /**
     * 1 = article, 2 = course, 3 = datum, 4 = paper. Any other value, including the default 0,
     * gives an empty element list, page 1, no more pages and an empty result.
     */
    public int mSearchType;

    /**
     * The item view types 1 to 4 use the same numbers as the search types, so each row's itemType
     * equals the mSearchType that produced it.
     */
    public static final int VIEW_TYPE_TITLE=0;
    public static final int VIEW_TYPE_ITEM_ARTICLE=1;
    public static final int VIEW_TYPE_ITEM_COURSE=2;
    public static final int VIEW_TYPE_ITEM_DATUM=3;
    public static final int VIEW_TYPE_ITEM_PAPER=4;

    /**
     * Builds a fresh list on every call, so later changes to the returned list do not touch the
     * raw section data. It returns null when there is no data at all, and an empty list when the
     * search type is unrecognised.
     */
    @Override
    public List<TrainItem> getElements() {
        List<TrainItem> items = new ArrayList<>();
        if(this.data==null)return null;

        if(mSearchType==1){
            addArticleItem(items);
        }else if(mSearchType==2){
            addCourseItem(items);
        }else if(mSearchType==3){
            addDatumItem(items);
        }else if(mSearchType==4){
            addPaperItem(items);
        }

        return items;
    }

    /**
     * Assumes data.article is present: only data itself is null-checked by the caller.
     */
    private void addArticleItem(List<TrainItem> items) {

        List<ArticleItem> list = data.article.list;

        if (list != null) {
            for (ArticleItem item : list) {
                TrainItem trainItem = new TrainItem();
                trainItem.itemType=VIEW_TYPE_ITEM_ARTICLE;
                trainItem.title = item.title;
                trainItem.url = item.url;
                trainItem.id = item.id;
                trainItem.thumb = item.thumb;
                // Read count is the sum of the two counters, rendered as text; for example checks
                // 120 and real_checks 30 give "150".
                trainItem.readCount = String.valueOf(item.checks + item.real_checks);
                trainItem.commentCount = item.comments;
                trainItem.source=item.source;
                items.add(trainItem);
            }
        }
    }

    /**
     * The course's video_url becomes the row url and its cover becomes the thumb; update_at is not
     * carried over.
     */
    private void addCourseItem(List<TrainItem> items) {
        List<CourseItem> list = data.course.list;

        if (list != null) {
            for (CourseItem item : list) {
                TrainItem trainItem = new TrainItem();

                trainItem.itemType=VIEW_TYPE_ITEM_COURSE;
                trainItem.title = item.title;
                trainItem.id = item.id;
                trainItem.url = item.video_url;
                trainItem.thumb = item.cover;
                // For example base_views 500 and real_views 12 give a read count of "512".
                trainItem.readCount = String.valueOf(item.base_views + item.real_views);
                trainItem.commentCount = item.comments;

                items.add(trainItem);
            }
        }
    }

    /**
     * views_num is already a string, so it is copied as is; datum rows carry a date but no thumb
     * or comment count.
     */
    private void addDatumItem(List<TrainItem> items) {
        List<DatumItem> list = data.datum.list;
        if (list != null) {
            for (DatumItem item : list) {
                TrainItem trainItem = new TrainItem();

                trainItem.itemType=VIEW_TYPE_ITEM_DATUM;
                trainItem.title = item.title;
                trainItem.id = item.id;
                trainItem.url = item.source_url;
                trainItem.readCount = item.views_num;
                trainItem.date=item.date;

                items.add(trainItem);
            }
        }
    }

    /**
     * Paper rows carry question progress (completed_qst_num out of qst_num) instead of read or
     * comment counts.
     */
    private void addPaperItem(List<TrainItem> items) {
        List<PaperItem> list = data.paper.list;
        if (list != null) {
            for (PaperItem item : list) {
                TrainItem trainItem = new TrainItem();

                trainItem.itemType=VIEW_TYPE_ITEM_PAPER;
                trainItem.id = item.id;
                trainItem.title = item.title;
                trainItem.url = item.url;
                trainItem.completed_qst_num = item.completed_qst_num;
                trainItem.qst_num = item.qst_num;

                items.add(trainItem);
            }
        }
    }

    /**
     * Returns the selected section's page number rather than an item id, and falls back to 1 for
     * an unrecognised type. Unlike getElements, it does not check data for null.
     */
    @Override
    public int getLastId() {
        if(mSearchType==1){
            return data.article.page;
        }else if(mSearchType==2){
            return data.course.page;
        }else if(mSearchType==3){
            return data.datum.page;
        }else if(mSearchType==4){
            return data.paper.page;
        }
        return 1;
    }

    /**
     * Only a flag value of exactly 1 means more pages; 0 or any other value stops paging.
     */
    @Override
    public boolean hasMore() {
        if(mSearchType==1){
            return data.article.has_more==1;
        }else if(mSearchType==2){
            return data.course.has_more==1;
        }else if(mSearchType==3){
            return data.datum.has_more==1;
        }else if(mSearchType==4){
            return data.paper.has_more==1;
        }
        return false;
    }

    /**
     * Treats missing data, a null section list or an empty one as empty, and reports empty for an
     * unrecognised type as well.
     */
    @Override
    public boolean isPublishDataEmpty() {
        if(this.data==null)return true;
        if(mSearchType==1){
            return data.article.list == null || data.article.list.isEmpty();
        }else if(mSearchType==2){
            return data.course.list == null || data.course.list.isEmpty();
        }else if(mSearchType==3){
            return data.datum.list == null || data.datum.list.isEmpty();
        }else if(mSearchType==4){
            return data.paper.list == null || data.paper.list.isEmpty();
        }
        return true;
    }

    /**
     * The search type must be set before getElements, paging or merge calls, since all of them
     * branch on it.
     */
    public void setSearchType(int mSearchType) {
        this.mSearchType = mSearchType;
    }

    /**
     * Merges a later page into this accumulated result. The base merge runs first, then the
     * selected section's paging flags and items are updated in place.
     */
    @Override
    public void mergeData(TrainSearchMoreResult result) {
        super.mergeData(result);

        // With no data of our own there is nothing to append into.
        if(this.data==null)return;

        if(result==null||result.data==null){//没有新数据时不再加载更多
            if(mSearchType==1){
                data.article.has_more = 0;
            }else if(mSearchType==2){
                this.data.course.has_more=0;
            }else if(mSearchType==3){
                this.data.datum.has_more=0;
            }else if(mSearchType==4){
                this.data.paper.has_more=0;
            }
            return;
        }

        Data srcData = result.data;
        if(mSearchType==1){

            ArticleData src = srcData.article;
            List<ArticleItem> srcList = src.list;

            ArticleData dest = this.data.article;
            // Flags are copied before the empty-list check, so an empty later page with has_more 0
            // still stops further paging.
            dest.has_more=src.has_more;
            dest.page=src.page;

            if (srcList == null || srcList.isEmpty()) {
                return;
            }

            // Appends to the existing list in place, so the next getElements call returns rows
            // from all pages merged so far.
            List<ArticleItem> destList = this.data.article.list;
            if(destList!=null)
                destList.addAll(srcList);
        }else if(mSearchType==2){
            CourseData src = srcData.course;
            List<CourseItem> srcList = src.list;

            CourseData dest = this.data.course;
            dest.has_more=src.has_more;
            dest.page=src.page;

            if (srcList == null || srcList.isEmpty()) {
                return;
            }

            List<CourseItem> destList = this.data.course.list;
            if(destList!=null)
                destList.addAll(srcList);
        }else if(mSearchType==3){
            DatumData src = srcData.datum;
            List<DatumItem> srcList = src.list;

            DatumData dest = this.data.datum;
            dest.has_more=src.has_more;
            dest.page=src.page;

            if (srcList == null || srcList.isEmpty()) {
                return;
            }

            List<DatumItem> destList = this.data.datum.list;
            if(destList!=null)
                destList.addAll(srcList);
        }else if(mSearchType==4){
            PaperData src = srcData.paper;
            List<PaperItem> srcList = src.list;

            PaperData dest = this.data.paper;
            dest.has_more=src.has_more;
            dest.page=src.page;

            if (srcList == null || srcList.isEmpty()) {
                return;
            }

            List<PaperItem> destList = this.data.paper.list;
            if(destList!=null)
                destList.addAll(srcList);
        }
    }

    /**
     * One row shape shared by all four categories. Fields that a category does not map stay at
     * their Java defaults (0 or null).
     */
    public class TrainItem implements NoProguard {
        public int itemType;
        public int itemChildType;
        public int id;
        public String url;
        public String title;
        public String readCount;
        public String commentCount;

        public int completed_qst_num;

        public int qst_num;

        public String date;

        public int has_more;

        public String thumb;

        public String source;
        /**
         * Reads the row's own flag and is true only for the value 1.
         */
        public boolean hasMore() {
            return has_more == 1;
        }
    }

    /**
     * Each field holds the paging info and list for one category.
     */
    public class Data implements NoProguard {
        public ArticleData article;
        public CourseData course;
        public DatumData datum;
        public PaperData paper;
    }

    /**
     * page and has_more drive getLastId and hasMore; has_more is 1 while more pages exist.
     */
    public class ArticleData implements NoProguard{
        public int has_more;
        public int page;

        public List<ArticleItem> list;
    }


    public class CourseData implements NoProguard{
        public int has_more;
        public int page;

        public List<CourseItem> list;
    }


    public class DatumData implements NoProguard{
        public int has_more;
        public int page;

        public List<DatumItem> list;
    }


    public class PaperData implements NoProguard{
        public int has_more;
        public int page;

        public List<PaperItem> list;
    }



    /**
     * Raw paper entry; only these fields are mapped into a row.
     */
    public class PaperItem implements NoProguard{
        public int id;
        public String url;
        public String title;

        public int completed_qst_num;

        public int qst_num;
    }

    public class DatumItem implements NoProguard{
        public int id;
        public String title;
        public String source_url;
        public String views_num;
        public String date;
    }

    /**
     * Raw course entry; its two view counters are summed into the row's read count.
     */
    public class CourseItem implements NoProguard{
        public int id;
        public String title;
        public String cover;
        public int base_views;
        public int real_views;
        public String comments;
        public String video_url;
        public String update_at;
    }

    /**
     * Raw article entry; nr_tag is not mapped into rows.
     */
    public class ArticleItem implements NoProguard{
        public int id;
        public String thumb;
        public String title;
        public String source;
        public String comments;
        public int real_checks;
        public int checks;
        public String url;
        public String nr_tag;
    }
}
