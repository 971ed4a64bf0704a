/*
 * Shows one course's introduction tab. A header carries the title, view count, collect and share
 * controls, lecturer and course text, and up to two recommended videos, and it sits above a list
 * of comments. The course arrives as a serialized argument from newInstance. handleArguments
 * stores it, asks the presenter for recommendations and starts the list refresh. The contract's
 * view methods showRecommends, showComments, onCollectDone and onCancelCollectionDone update the
 * header views found in initViews. Local broadcasts, registered in initViews and removed in
 * onDestroy, toggle scrolling, reload the list after a comment is posted, or reload the comment
 * count.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsCourseResult;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;
import com.raldedor.jiebao.modules.wx.share.ShareView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Acts as the presenter's view and as the click listener for every clickable header control.
 */
public class NewsIntroduceFragment extends ZJBaseListFragment<NewIntroduceContract.AbstractPresenterter> implements NewIntroduceContract.View, View.OnClickListener {
    /**
     * Key under which newInstance stores the course and handleArguments reads it back; both sides
     * must use this same key.
     */
    public static final String BUNDLE_EXTRA_DATA_KEY = "bundle_extra_data";

    public View rootView;
    public View view;
    /*课程介绍布局*/
    public LinearLayout introduceLayout,recommendLayout,noDataLayout;
    /*分享、收藏布局*/
    public LinearLayout shareLayout,collectLayout;
    /*相关课程布局*/
    public RelativeLayout rlVideoView02;
    /*课程介绍内容布局*/
    public RelativeLayout courseContextLayout,unfoldLayout;
    public SimpleDraweeView portraitView,videoIcon01,videoIcon02;
    public TextView nameTv,dutyTv,contextTv;
    public TextView videoCommentTv01,videoCommentTv02;
    public TextView titleTv,readTv,commentTv,videoTv01,videoTv02,videoCommentTv,courseContextTv01,courseContextTv02,
            unfoldTv,videoReadTv01,videoReadTv02;
    public ImageView unfoldIcon,newTagIcon01,newTagIcon02,collectIcon;
    public com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce.NewsIntroduceAdapter mAdapter;
    public BroadcastReceiver receiver;

    /**
     * Course shown in the header, set once in handleArguments; sharing and collecting read it
     * directly, while bindCourseInfo checks it for null first.
     */
    public NewsCourseResult.Data course;
    /**
     * Id of the current course, copied from course.id; loadData skips all loading when it is null.
     */
    public String id = "";
    public static String num ="";
    public SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Packs the course as a Serializable argument so that handleArguments can read it back from
     * the fragment's arguments.
     */
    public static NewsIntroduceFragment newInstance(NewsCourseResult.Data data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_EXTRA_DATA_KEY, data);

        NewsIntroduceFragment fragment = new NewsIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public NewIntroduceContract.AbstractPresenterter createPresenter() {
        // The presenter gets this fragment as its view, which is how results come back through
        // showRecommends and showComments.
        return new NewIntroducePresenter(this);
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        // Inflated with no parent; the header views are a separate layout added to the list in
        // initViews.
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_new_introduce, null);
        return rootView;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Precondition: the bundle must carry the Data put in by newInstance, since course.id is
        // read straight after.
        course = (NewsCourseResult.Data) arguments.getSerializable(BUNDLE_EXTRA_DATA_KEY);
        this.id = course.id;
        loadData();
    }

    public boolean expanded = false;/*详情展开状态*/
    /**
     * Recommended videos from the last showRecommends call; null until it arrives, and read by
     * index 0 and 1 by the two video click handlers.
     */
    public List<NewsRecommentResult.Item> recommendList;
    /**
     * The id is handed to the presenter first so it is in place when recommendations are
     * requested, and then the base list's refresh is started.
     */
    private void loadData() {
        if (this.id == null) return;
        mPresenter.setVideoId(this.id);
        mPresenter.loadRecommendList();
        startRefresh();
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_news_list_view;
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in mAdapter so that showComments can replace its items.
        mAdapter = new com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce.NewsIntroduceAdapter(getContext());
        return mAdapter;
    }

    @Override
    public void initViews() {
        // The header is added as a list header row, so the smoothScrollToPosition targets used in
        // this class count it among the list positions.
        mList.getRefreshableView().addHeaderView(view = LayoutInflater.from(getActivity()).inflate(R.layout.head_news_introduce, null));
        introduceLayout = (LinearLayout) view.findViewById(R.id.fragment_new_introduce_layout);
        courseContextLayout = (RelativeLayout) view.findViewById(R.id.fragment_new_introduce_course_context_layout);
        recommendLayout = (LinearLayout) view.findViewById(R.id.fragment_new_introduce_recomment_layout);
        noDataLayout  = (LinearLayout) view.findViewById(R.id.foot_view_no_data_layout);
        portraitView = (SimpleDraweeView) view.findViewById(R.id.fragment_new_introduce_portrait);
        titleTv = (TextView) view.findViewById(R.id.act_video_title_tv);
        readTv = (TextView) view.findViewById(R.id.act_video_read_tv);
        commentTv = (TextView) view.findViewById(R.id.fragment_new_introduce_comment);
        collectLayout = (LinearLayout) view.findViewById(R.id.fragment_new_collect);
        collectLayout.setOnClickListener(this);
        collectIcon = (ImageView) view.findViewById(R.id.fragment_new_collect_iv);
        shareLayout = (LinearLayout) view.findViewById(R.id.fragment_new_share);
        shareLayout.setOnClickListener(this);
        nameTv = (TextView) view.findViewById(R.id.fragment_new_introduce_name_tv);
        dutyTv = (TextView) view.findViewById(R.id.fragment_new_introduce_duty_tv);
        contextTv = (TextView) view.findViewById(R.id.fragment_new_introduce_context_tv);
        courseContextTv01 = (TextView) view.findViewById(R.id.fragment_new_introduce_course_context_tv01);
        courseContextTv02 = (TextView) view.findViewById(R.id.fragment_new_introduce_course_context_tv02);
        unfoldLayout = (RelativeLayout) view.findViewById(R.id.fragment_new_introduce_unfold_rel);
        unfoldLayout.setOnClickListener(this);
        unfoldTv = (TextView) view.findViewById(R.id.fragment_new_introduce_unfold_tv);
        unfoldIcon = (ImageView) view.findViewById(R.id.fragment_new_introduce_unfold_iv);
        videoIcon01 = (SimpleDraweeView) view.findViewById(R.id.fragment_new_introduce_video_icon01);
        videoIcon01.setOnClickListener(this);
        videoIcon02 = (SimpleDraweeView) view.findViewById(R.id.fragment_new_introduce_video_icon02);
        rlVideoView02 = (RelativeLayout) view.findViewById(R.id.rlVideoView02);
        videoIcon02.setOnClickListener(this);
        videoTv01 = (TextView) view.findViewById(R.id.fragment_new_introduce_video_tv01);
        videoTv02 = (TextView) view.findViewById(R.id.fragment_new_introduce_video_tv02);
        newTagIcon01 = (ImageView) view.findViewById(R.id.introduce_video_icon01_news);
        newTagIcon02 = (ImageView) view.findViewById(R.id.introduce_video_icon02_news);
        videoReadTv01 = (TextView) view.findViewById(R.id.introduce_video_icon01_readTv);
        videoReadTv02 = (TextView) view.findViewById(R.id.introduce_video_icon02_read);
        videoCommentTv01 = (TextView)view.findViewById(R.id.introduce_video_icon01_comment);
        videoCommentTv02 = (TextView)view.findViewById(R.id.introduce_video_icon02_comment);
        videoCommentTv = (TextView) view.findViewById(R.id.fragment_new_introduce_video_comment_tv);
        view.findViewById(R.id.llComment).setOnClickListener(this);
        // Posting on titleTv runs bindCourseInfo on the UI thread 300 ms later, not during
        // initViews itself.
        titleTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindCourseInfo();
            }
        }, 300);
        // Registered here and unregistered in onDestroy; registerReceivers reuses the receiver if
        // one already exists.
        registerReceivers();
    }

    /**
     * Fills the header from course; it returns without touching any view if course is still null
     * when the delayed call runs.
     */
    private void bindCourseInfo() {
        if (course == null) return;
        titleTv.setText(course.title);
        // The two counts are added as numbers before the suffix is appended, so 10 and 5 give
        // 15人观看过 rather than 105人观看过.
        readTv.setText(Integer.valueOf(course.base_views) + Integer.valueOf(course.real_views) + "人观看过");
        commentTv.setText(course.comments);
        // The initial icon state mirrors course.isCollected(); the selected flag is what a later
        // collect tap toggles.
        if (course.isCollected()) {
            collectIcon.setSelected(true);
            collectIcon.setImageResource(R.drawable.icon_collection_kecheng_orange);
        } else {
            collectIcon.setSelected(false);
            collectIcon.setImageResource(R.drawable.icon_collection_kecehng_black);
        }
        // '1' shows introduceLayout alone and hides the unfold control, '2' shows
        // courseContextLayout alone, and '3' shows both; any other value leaves both as inflated.
        if("1".equals(course.intro_show)){
            introduceLayout.setVisibility(View.VISIBLE);
            courseContextLayout.setVisibility(View.GONE);
            unfoldLayout.setVisibility(View.GONE);
        }else if("2".equals(course.intro_show)){
            courseContextLayout.setVisibility(View.VISIBLE);
            introduceLayout.setVisibility(View.GONE);
        }else if("3".equals(course.intro_show)){
            introduceLayout.setVisibility(View.VISIBLE);
            courseContextLayout.setVisibility(View.VISIBLE);
        }
        // Empty lecturer fields keep whatever text the layout already holds instead of blanking
        // it.
        if (!TextUtils.isEmpty(course.lecturer)) {
            nameTv.setText(course.lecturer);
        }
        if (!TextUtils.isEmpty(course.lecturer_title)) {
            dutyTv.setText(course.lecturer_title);
        }
        if (!TextUtils.isEmpty(course.lecturer_intro)) {
            contextTv.setText(course.lecturer_intro);
        }
        portraitView.setImageURI(course.avatar);
        // Both views get the same text: tv01 is the clamped view, and tv02 is the full view
        // swapped in by the unfold control.
        if (!TextUtils.isEmpty(course.introduce)) {
            courseContextTv01.setText(course.introduce);
            courseContextTv02.setText(course.introduce);
        }
        /*展开、收起控件布置*/
        courseContextTv01.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (courseContextTv01.getLineCount() > 4) {
                    courseContextTv01.setMaxLines(4);
                    courseContextTv01.setEllipsize(TextUtils.TruncateAt.END);
                    unfoldLayout.setVisibility(View.VISIBLE);
                }else{
                    unfoldLayout.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    /**
     * Creates the receiver once and registers it with the app-local broadcast manager, so only
     * broadcasts sent inside this app for the three actions below reach it.
     */
    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        case "com.raldedor.jiebao.video_comment_num":
                            // Each broadcast flips expanded: true scrolls the list to position 0,
                            // false to position 4.
                            expanded = !expanded;
                            if (expanded) {
                                mList.getRefreshableView().smoothScrollToPosition(0);
                            } else {
                                mList.getRefreshableView().smoothScrollToPosition(4);
                            }
                            break;
                        case "com.raldedor.jiebao.video_comment_success":
                            // After a comment is posted, the no-data footer is hidden and the list
                            // shown before refreshing, so the reloaded comments are visible.
                            noDataLayout.setVisibility(View.GONE);
                            mList.setVisibility(View.VISIBLE);
                            startRefresh();
                            break;
                        case "count_num":
                            // Reloads only the comment count through the presenter, without
                            // refreshing the list.
                            mPresenter.loadCommentCount();
                            break;
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldedor.jiebao.video_comment_num");
        filter.addAction("com.raldedor.jiebao.video_comment_success");
        filter.addAction("count_num");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onCollectDone(int collect_id) {
        // Stores the new collect_id, which a later un-collect passes to cancelCollection.
        course.collect_id = collect_id;
        showToast("收藏成功");
    }

    @Override
    public void onCancelCollectionDone() {
        showToast("取消收藏");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_new_share:
                // A null title or intro falls back to 热门课程; the context is cast to Activity, so
                // the fragment must be attached to one.
                new ShareView.Builder().setTitle( course.title == null ? "热门课程" :  course.title )
                        .setText(  course.introduce == null ? "热门课程" : course.introduce )
                        .setImageUrl( course.cover ).setUrl( course.share_url ).build().show((Activity) getContext(), new int[]{1, 2});
                break;
            case R.id.fragment_new_collect:
                // Logged-out taps change nothing. The icon flips before the request is made, so it
                // shows the new state before the presenter reports back; selected means collect by
                // course id, unselected means cancel by collect_id.
                if (AccountManager.getInstance().isLoggedIn()){
                    collectIcon.setSelected(!collectIcon.isSelected());
                    if (collectIcon.isSelected()) {
                        collectIcon.setImageResource(R.drawable.icon_collection_kecheng_orange);
                        mPresenter.collect(this.course.id);
                    } else {
                        collectIcon.setImageResource(R.drawable.icon_collection_kecehng_black);
                        mPresenter.cancelCollection(this.course.collect_id+"");
                    }
                }
                break;
            case R.id.fragment_new_introduce_unfold_rel:
                // isShown is true only if tv01 and all its ancestors are visible; the two views
                // swap so that one shows at a time, and the label switches between 收起 and 展开.
                if (courseContextTv01.isShown()) {
                    courseContextTv01.setVisibility(View.GONE);
                    courseContextTv02.setVisibility(View.VISIBLE);
                    unfoldTv.setText("收起");
                    unfoldIcon.setImageResource(R.drawable.icon_train_video_green_pack);
                } else {
                    courseContextTv01.setVisibility(View.VISIBLE);
                    courseContextTv02.setVisibility(View.GONE);
                    unfoldTv.setText("展开");
                    unfoldIcon.setImageResource(R.drawable.icon_train_video_green_expand);
                }
                break;
            case R.id.fragment_new_introduce_video_icon01:
                // Opens the first recommendation with its id as a string, its url and its
                // thumbnail; nothing happens before recommendations load or when the item has no
                // url.
                if(recommendList != null && recommendList.get(0).video_url != null){
                    NewsVideoActivity.start(getContext(),recommendList.get(0).id+"", recommendList.get(0).video_url,recommendList.get(0).thumb);
                }
                break;
            case R.id.fragment_new_introduce_video_icon02:
                // Same as above for the second recommendation.
                if(recommendList != null && recommendList.get(1).video_url != null){
                    NewsVideoActivity.start(getContext(),recommendList.get(1).id+"", recommendList.get(1).video_url,recommendList.get(1).thumb);
                }
                break;
            case R.id.llComment:
                // Posted to the list so that the scroll runs after the list's pending layout work.
                mList.post(new Runnable() {
                    @Override
                    public void run() {
                        mList.getRefreshableView().smoothScrollToPosition(2);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver set up in registerReceivers, so the manager stops calling into
        // this fragment after it is destroyed.
        if (null != receiver) LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * Lets the host receive the comment total, as a string, each time showComments runs.
     */
    public interface CommentNumCallback {
        void setCommentNum(String num);
    }
    /**
     * Must be set through setCommentNumCallback before comments arrive, since showComments calls
     * it without a null check.
     */
    public CommentNumCallback commentNumCallback;

    @Override
    public void showRecommends(NewsRecommentResult recommentResult) {
        // Fills up to two slots. Two or more items fill both and the rest are ignored; one item
        // fills the first slot and hides the second; a null or empty list hides the whole
        // recommendation section.
        recommendList = recommentResult.data.list;
        if (recommendList != null && recommendList.size() >= 2) {
            NewsRecommentResult.Item item1 = recommendList.get(0);
            videoIcon01.setImageURI(item1.thumb);
            videoTv01.setText(item1.title);
            if(item1.isNew()){
                newTagIcon01.setVisibility(View.VISIBLE);
            }else{
                newTagIcon01.setVisibility(View.GONE);
            }
            videoReadTv01.setText(item1.checks);
            videoCommentTv01.setText(item1.comments);
            NewsRecommentResult.Item item2 = recommendList.get(1);
            videoIcon02.setImageURI(item2.thumb);
            videoTv02.setText(item2.title);
            if(item2.isNew()){
                newTagIcon02.setVisibility(View.VISIBLE);
            }else{
                newTagIcon02.setVisibility(View.GONE);
            }
            videoReadTv02.setText(item2.checks);
            videoCommentTv02.setText(item2.comments);
        } else if (recommendList != null && recommendList.size() == 1) {
            NewsRecommentResult.Item item1 = recommendList.get(0);
            videoIcon01.setImageURI(recommendList.get(0).thumb);
            videoTv01.setText(recommendList.get(0).title);
            if(item1.isNew()){
                newTagIcon01.setVisibility(View.VISIBLE);
            }else{
                newTagIcon01.setVisibility(View.GONE);
            }
            videoReadTv01.setText(item1.checks);
            videoCommentTv01.setText(item1.comments);
            // The second slot's image, title and container become INVISIBLE, so their space is
            // kept, while its counts become GONE.
            videoIcon02.setVisibility(View.INVISIBLE);
            videoTv02.setVisibility(View.INVISIBLE);
            rlVideoView02.setVisibility(View.INVISIBLE);
            videoReadTv02.setVisibility(View.GONE);
            videoCommentTv02.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComments(NewsCommentResult result) {
        // The header shows the total, so a total of 12 gives 热门评论 （12）; the same total goes to the
        // callback as a string.
        videoCommentTv.setText("热门评论 （" + result.data.total + "）");
        commentNumCallback.setCommentNum(result.data.total + "");
        // A non-empty page hides the no-data footer, shows the list and replaces the adapter
        // items; an empty or null page only shows the footer and leaves the earlier items in the
        // adapter.
        if (result.getElements() != null && !result.getElements().isEmpty()) {
            if(noDataLayout.getVisibility()== View.VISIBLE){
                noDataLayout.setVisibility(View.GONE);
            }
            if(mList.getVisibility() == View.GONE){
                mList.setVisibility(View.VISIBLE);
            }
            mAdapter.setItems(result.getElements());
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setCommentNumCallback(CommentNumCallback commentNumCallback) {
        this.commentNumCallback = commentNumCallback;
    }
}
