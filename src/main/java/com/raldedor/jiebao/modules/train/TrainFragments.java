/*
 * Builds the training home screen as a pull-to-refresh scroll view with four sections: news
 * articles, video courses, material images and an exam count. createContentView binds the views,
 * creates a TrainPresenter with this fragment as its view and starts a load; results reach
 * showData, which fills each section or hides it when its list is empty. Pulling down, or an
 * activity result with request code 1, loads again. Every entry point requires login, and the
 * materials, classroom, exam, search and answer entries plus the course and material items also
 * stop users whose user_type is 3 with a one-button dialog. itemWidth and itemHeight are shared
 * pixel sizes derived from the screen width.
 */
package com.raldedor.jiebao.modules.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.api.ui.dialog.APPDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomActivity;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomVideoGridView;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;
import com.raldedor.jiebao.modules.train.document.DocumentActivity;
import com.raldedor.jiebao.modules.train.document.list.DocumentListFragmentActivity;
import com.raldedor.jiebao.modules.train.examination.ExaminationActivity;
import com.raldedor.jiebao.modules.train.examination.list.ExaminationDetailListActivity;
import com.raldedor.jiebao.modules.train.information.InformationActivity;
import com.raldedor.jiebao.modules.train.search.TrainSearchActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TrainFragments extends ZJBaseFragment implements TrainCountract.View, PullToRefreshBase.OnRefreshListener2 {

    public View rootView;
    /**
     * Bound by ButterKnife in createContentView; fields marked with BindView stay null until that
     * call.
     */
    @BindView(R.id.fragment_main_tab_sv)
    public PullToRefreshScrollView mScrollView;

    /**
     * Created in createContentView; loadData is called from there, from pull-down refresh and from
     * onActivityResult.
     */
    public TrainCountract.AbstractPresenter mPresenter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = InflaterService.getInstance().inflate(getZJBaseFragmentActivity(), R.layout.fragment_trains, null);
        // Must run before mScrollView is configured below, because this call is what assigns it.
        ButterKnife.bind(this, rootView);

        // Only pull-down from the top is enabled.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(this);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestLayout();
        // This fragment is handed to the presenter as its View, and loading starts before the
        // content view is returned.
        mPresenter = new TrainPresenter(this);
        mPresenter.loadData();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 reload the page; other codes are ignored.
        if (1 == requestCode) {
            mPresenter.loadData();
        }
    }

    @OnClick({R.id.Fragment_train_zixun_more_rl,
            R.id.Fragment_train_zixun_rl
    })
    public void onClickZiXun(View view) {
        // Without login the login screen opens and no navigation happens.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(false);
            return;
        }

        // Both ids open the same news list and differ only in the analytics event recorded.
        switch (view.getId()) {

            case R.id.Fragment_train_zixun_more_rl://资讯更多
                InformationActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "newsMore_click");
                break;
            case R.id.Fragment_train_zixun_rl://资讯
                InformationActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "newsIcon_click");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.Fragment_train_ziliao_more_rl,
            R.id.Fragment_train_ziliao_rl,
            R.id.Fragment_train_ketang_more_rl,
            R.id.Fragment_train_ketang_rl,
            R.id.Fragment_train_kaoshi_more_rl,
            R.id.Fragment_train_kaoshi_rl,
            R.id.llSearchContent,
            R.id.Fragment_train_kaoshi_answer_rl
    })
    public void onClicks(View view) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(false);
            return;
        }
        // Users with user_type 3 get a prompt dialog instead of any navigation below.
        if (AccountManager.getInstance().getUser().user_type == 3) {
            APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
            return;
        }
        switch (view.getId()) {

            case R.id.Fragment_train_ziliao_more_rl://资料更多
                DocumentActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "docMore_click");
                break;
            case R.id.Fragment_train_ziliao_rl://资料
                DocumentActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "docIcon_click");
                break;
            case R.id.Fragment_train_ketang_more_rl://课堂更多
                ClassRoomActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "classMore_click");
                break;
            case R.id.Fragment_train_ketang_rl://课堂
                ClassRoomActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "classIcon_click");
                break;
            case R.id.Fragment_train_kaoshi_more_rl://考试更多
                ExaminationActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "examMore_click");
                break;
            case R.id.Fragment_train_kaoshi_rl://考试
                ExaminationActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "examIcon_click");
                break;
            case R.id.llSearchContent://搜索
                TrainSearchActivity.start(getZJBaseFragmentActivity());
                AppMobclickAgent.onEvent(getActivity(), "tainSearch_click");
                break;
            case R.id.Fragment_train_kaoshi_answer_rl://我的回答

                // Opens the exam detail list titled with the finished-exam string, passing the
                // empty string and "2" through as given.
                ExaminationDetailListActivity.start(getActivity(), getResources().getString(R.string.examination_test_finish), "", "2");
                break;
            default:
                break;
        }
    }

    @BindView(R.id.zixun_view)
    public LinearLayout ziXunView;
    @BindView(R.id.Fragment_train_zixun_more_view)
    public LinearLayout mZiXunView;

    public void showArticles(List<TrainResult.Article> articles) {
        // One params instance is shared by every article item, and weight 1 on each lets them
        // split the container evenly along its orientation.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Clearing first stops repeated loads from stacking old articles.
        mZiXunView.removeAllViews();
        // at most two articles are shown
        for (int i = 0; i < 2 && i < articles.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_toutiao_article_, null);
            SimpleDraweeView mImageView = (SimpleDraweeView) view.findViewById(R.id.sdImage);
            TextView zxTitle = (TextView) view.findViewById(R.id.zxTitle);
            TextView zxSource = (TextView) view.findViewById(R.id.zxSource);
            TextView zxComment = (TextView) view.findViewById(R.id.zxComment);

            mImageView.setImageURI(articles.get(i).thumb);
            zxTitle.setText(articles.get(i).title);
            zxSource.setText(articles.get(i).source);
            zxComment.setText(String.format(getResources().getString(R.string.fragment_train_article_num_), articles.get(i).comments));
            linearParams.weight = 1;

            view.setLayoutParams(linearParams);
            // articleClickListener reads this url back from the tag.
            view.setTag(articles.get(i).url);
            view.setOnClickListener(articleClickListener);
            mZiXunView.addView(view);
        }
    }

    public View.OnClickListener articleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a url tag are ignored.
            if (v.getTag() == null) {
                return;
            }
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(false);
                return;
            }
            H5Activity.startForResult(getActivity(), "", (String) v.getTag());
        }
    };

    @BindView(R.id.ketang_view)
    public LinearLayout ketangView;
    @BindView(R.id.Fragment_train_zixun_grid_view)
    public ClassRoomVideoGridView mGridView;
    public CourseAdapter adapter;

    public void showCourses(List<TrainResult.Course> courses) {
        // A new adapter is made on each call; its setData also recomputes itemWidth and itemHeight
        // before the grid lays out its cells.
        adapter = new CourseAdapter();
        adapter.setData(courses);
        mGridView.setAdapter(adapter);
    }

    @BindView(R.id.ziliao_view)
    public LinearLayout ziliaoView;
    @BindView(R.id.Fragment_train_ziliao_hs)
    public HorizontalScrollView mZiLiaoHs;
    @BindView(R.id.Fragment_train_ziliao_ll)
    public LinearLayout mZiLiaoView;

    /**
     * Each item's tag is the TrainResult.Datum set by showMaterials; its name and id open the
     * material list.
     */
    public View.OnClickListener materialClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(false);
                return;
            }
            if (AccountManager.getInstance().getUser().user_type == 3) {
                APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                return;
            }
            TrainResult.Datum entity = (TrainResult.Datum) v.getTag();
            DocumentListFragmentActivity.start(getActivity(), entity.name, entity.id);
        }
    };

    public void showMaterials(final List<TrainResult.Datum> materials) {
        mZiLiaoView.removeAllViews();
        // Half the screen width after two ds30 side margins and one ds20 gap; for example a 1080px
        // screen with ds30 at 45px and ds20 at 30px gives (1080 - 90 - 30) / 2 = 480px.
        // CourseAdapter.setData uses the same formula.
        itemWidth = (UIUtils.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen.ds30) * 2 - getActivity().getResources().getDimensionPixelOffset(R.dimen.ds20)) / 2;

        // The width fits two items across the screen, and the height fills the parent.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < materials.size(); i++) {
            SimpleDraweeView mImageView = new SimpleDraweeView(getActivity());
            mImageView.setImageURI(materials.get(i).image);
            if (i != 0) {
                linearParams.rightMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.ds20);
            }
            mImageView.setLayoutParams(linearParams);
            // The whole Datum is stored so materialClickListener can read its name and id.
            mImageView.setTag(materials.get(i));
            mImageView.setOnClickListener(materialClickListener);
            mZiLiaoView.addView(mImageView);
        }
        // scrolling is blocked while all items fit on screen
        mZiLiaoHs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the scroll view does not scroll; with
                // three or more materials it returns false and scrolls normally.
                return materials.size() <= 2;
            }
        });
    }

    @BindView(R.id.Fragment_train_kaoshi_num_tv)
    public TextView mKaoShiNumTv;

    @Override
    public void showData(TrainResult.Data data) {
        // Each list section is shown only when its list is non-null and non-empty; otherwise it is
        // hidden.
        if (data.article != null && data.article.size() > 0) {
            showArticles(data.article);
            ziXunView.setVisibility(View.VISIBLE);
        } else {
            ziXunView.setVisibility(View.GONE);
        }
        if (data.course != null && data.course.size() > 0) {
            showCourses(data.course);
            ketangView.setVisibility(View.VISIBLE);
        } else {
            ketangView.setVisibility(View.GONE);
        }
        // Unlike the list sections, the exam section is never hidden; a missing or empty count
        // leaves the label unchanged.
        if (data.paper != null && !TextUtils.isEmpty(data.paper.testNum)) {
            mKaoShiNumTv.setText(data.paper.testNum);
        }
        if (data.datum != null && data.datum.size() > 0) {
            showMaterials(data.datum);
            ziliaoView.setVisibility(View.VISIBLE);
        } else {
            ziliaoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mPresenter.loadData();
        // The refresh indicator closes as soon as loadData returns, not when showData runs.
        mScrollView.onRefreshComplete();
    }

    public class CourseAdapter extends BaseAdapter {
        /**
         * Starts as an empty list so getCount returns 0 before setData, which then keeps the
         * caller's list itself rather than a copy.
         */
        public List<TrainResult.Course> courses;

        public CourseAdapter() {
            this.courses = new ArrayList<>();
        }

        public void setData(List<TrainResult.Course> courses) {
            this.courses = courses;
            itemWidth = (UIUtils.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen.ds30) * 2 - getActivity().getResources().getDimensionPixelOffset(R.dimen.ds20)) / 2;
            // The height is 11/16 of the width in integer math; for example 480 * 11 / 16 = 330.
            itemHeight = itemWidth * 11 / 16;
        }

        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public TrainResult.Course getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CourseViewHolder viewHolder;
            // Rows are inflated once, and their child views are cached in a CourseViewHolder
            // stored as the row's tag; recycled rows reuse it.
            if (convertView == null) {
                viewHolder = new CourseViewHolder();
                convertView = InflaterService.getInstance().inflate(getActivity(), R.layout.view_train_course_adapter, null);
                viewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_news_class_banner_icon);
                viewHolder.title = (TextView) convertView.findViewById(R.id.item_news_class_title_tv);
                viewHolder.rlView = (RelativeLayout) convertView.findViewById(R.id.rlView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CourseViewHolder) convertView.getTag();
            }
            TrainResult.Course course = courses.get(position);
            viewHolder.title.setText(course.title);
            viewHolder.image.setImageURI(course.cover);

            // The card is resized on every bind because recycled rows keep their earlier size; it
            // uses the shared itemWidth and itemHeight.
            ViewGroup.LayoutParams linearParams = viewHolder.rlView.getLayoutParams();
            linearParams.width = itemWidth;
            linearParams.height = itemHeight;
            viewHolder.rlView.setLayoutParams(linearParams);
            // The course in the tag feeds mOnClickListener, and one listener instance serves every
            // row.
            viewHolder.rlView.setTag(course);
            viewHolder.rlView.setOnClickListener(mOnClickListener);
            return convertView;
        }

        /**
         * Uses the same checks as onClicks, login first and then the user_type 3 dialog; otherwise
         * opens the video screen with the course id, video url and cover.
         */
        public View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                    return;
                }
                TrainResult.Course entity = (TrainResult.Course) v.getTag();
                NewsVideoActivity.start(getActivity(), entity.id, entity.videoUrl, entity.cover);
            }
        };
    }

    /**
     * Cached child views of one course row, kept in the row's tag by getView.
     */
    class CourseViewHolder {
        public TextView title;
        public SimpleDraweeView image;
        public RelativeLayout rlView;
    }

    /**
     * Pixel sizes shared by showMaterials and CourseAdapter; each field holds the value computed
     * most recently.
     */
    public int itemWidth;
    public int itemHeight;
}
