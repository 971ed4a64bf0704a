/*
 * Screen that plays a course video at the top, with a details tab, a catalog tab and a comment bar
 * below it. onCreate starts the player, wires the views and listeners, then asks the presenter for
 * the course. The pager is built only in onCourseLoaded, because both tab fragments are created
 * from the loaded course data. The comment bar follows the keyboard height measured in a size
 * listener, and dispatchTouchEvent closes the keyboard and the bar on taps outside the focused
 * field. Playback is released on pause, and a viewing record is broadcast on destroy.
 */
package com.raldedor.jiebao.modules.train.classroom.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.DataCommitReceiver;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog.NewsCatalogFragment;
import com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce.NewsIntroduceFragment;
import com.raldedor.jiebao.view.NewsFrameLayout;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class NewsVideoActivity extends ZJBaseFragmentActivity implements View.OnClickListener, NewsVideoContract.View {
    /**
     * Keys shared by start, onInitData and onSaveInstanceData; they must stay identical in all
     * three.
     */
    public final static String KEY_VIDEO_BANNER = "video_banner";
    public final static String VIDEO_ID = "video_id";
    public final static String KEY_VIDEO_URL = "videoUrl";
    public final static String KEY_CURRENT_ITEM = "extra_curr_item";
    public String videoUrl;
    /**
     * Default cover; onInitData overwrites it with the value from the bundle it receives.
     */
    public String bannerUrl = "http://img4.jiecaojingxuan.com/2016/11/23/00b026e7-b830-4994-bc87-38f4033806a6.jpg@!640_360";
    public JCVideoPlayerStandard videoPlayer;
    public NewsVideoContract.AbstractPresenter mPresenter;
    public ViewPager pager;
    public PagerSlidingTabStrip tabs;
    /**
     * Counts size changes of introduceLayout. Only the call with 0 records the full height; the
     * value is only compared with 0.
     */
    public int flag = 0;
    public Rect visibleFrame = new Rect();
    public NewsFrameLayout introduceLayout;
    public RelativeLayout inputView;
    public RelativeLayout footView;//底部布局
    public EditText commentEdit;
    public TextView sendButton;
    public NewsIntroduceFragment introduceFragment;
    public NewsCatalogFragment catalogFragment;
    /**
     * Default id, replaced in onInitData.
     */
    public String videoId = "2";
    public InputMethodManager inputMethodManager;
    public TextView unusedTitleView;
    public int screen;//记录屏幕高度
    /**
     * True while the comment bar counts as open. It is set by a tap on the comment field or by the
     * size listener, and cleared by an outside tap.
     */
    public boolean inputShown = false;
    public boolean interceptTouch = true;
    /**
     * Starts as an empty object, so onDestroy can read title before the course loads; title is
     * then null.
     */
    public NewsCourseResult.Data course = new NewsCourseResult.Data();
    public String commentText = "";
    public ImageView tipIcon;
    public String startTime = "", endTime = "";//记录加载时间


    /**
     * Runs from onCourseLoaded. An offscreen limit of 6 is above the two pages, so neither
     * fragment is torn down while swiping. The tab shown first is chosen only after the tabs are
     * bound to the pager.
     */
    private void setupViewPager() {
        pager.setAdapter(new FragmPagerAdapter(getSupportFragmentManager()));
        pager.setOffscreenPageLimit(6); //不要滑动销毁fragment
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds26));
        PagerSlidingTabStripHelper.applyDefaultStyle(this, tabs);
        tabs.setSelectedTextColorResource(R.color.c_main_blue_n);
        selectInitialTab();
    }

    /**
     * Fragments are kept in activity fields, so getItem hands back the same instance after the
     * first call. Each fragment only sees the course data present when it was created.
     */
    private class FragmPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {
                "详情",
                "目录"
        };

        public FragmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (introduceFragment == null) {
                        introduceFragment = NewsIntroduceFragment.newInstance(course);
                        introduceFragment.setCommentNumCallback(new NewsIntroduceFragment.CommentNumCallback() {
                            @Override
                            public void setCommentNum(String num) {

                            }
                        });
                    }
                    return introduceFragment;
                case 1:
                    if (catalogFragment == null) {
                        catalogFragment = NewsCatalogFragment.newInstance(course.module_id, videoId);
                    }
                    return catalogFragment;
                default:
                    // Only positions 0 and 1 exist, because getCount returns titles.length.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard only when the input method is active for commentEdit.
        if (null != inputMethodManager && inputMethodManager.isActive(commentEdit)) {
            //强制隐藏输入
            inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    private void selectInitialTab() {
        if (getIntent().hasExtra(KEY_CURRENT_ITEM)) {
            // Without the extra, the first tab (details) is shown.
            pager.setCurrentItem(getIntent().getIntExtra(KEY_CURRENT_ITEM, 0));
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // interceptTouch is reset on every ACTION_DOWN. If the down lands outside the focused
        // EditText, the keyboard is hidden; if the input bar was shown, it is hidden too and
        // interceptTouch turns false. The rest of that gesture then skips the window and goes to
        // onTouchEvent, so the tap that closes the bar does not also click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            interceptTouch = true;
            // v may be null; isTouchOutsideEditText then returns false, so getWindowToken is
            // reached only with a non-null view.
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                if (inputShown) {
                    inputView.setVisibility(View.GONE);
                    inputShown = false;
                    interceptTouch = false;
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (interceptTouch) {
            // When no view in the window consumes the event, it falls through to onTouchEvent.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
        }

        return onTouchEvent(event);
    }

    /**
     * Compares only the vertical position, so a touch beside the field within its height counts as
     * inside. Example: top 800 and height 100 put only y values strictly between 800 and 900
     * inside; y = 800 is outside. Focus on anything other than an EditText gives false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int top = l[1],
                    bottom = top + v.getHeight();
            if (event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static void start(Context context,
                             String videoId,
                             String videoUrl,
                             String banner
    ) {
        Intent intent = new Intent(context, NewsVideoActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        intent.putExtra(KEY_VIDEO_BANNER, banner);
        // If an instance of this screen is already in the task, activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it has handled back itself; the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_video_back:
                onBackPressed();
                break;
            case R.id.act_video_comment_send_tv:
                // Trimmed first, so text made only of spaces is refused with a toast.
                commentText = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(commentText)) {
                    showShortToast("评论内容不能为空哦！");
                    return;
                }
                hideKeyboard();
                // The field is cleared only in onCommentSuccess, so a failed post keeps the typed
                // text.
                mPresenter.postComment(videoId, commentText);
                break;
            case R.id.act_news_comment_et:
                // Tapping this placeholder view moves focus to commentEdit and opens the keyboard
                // for it.
                InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                imm.showSoftInput(commentEdit, 0);
                inputShown = true;
                break;
        }
    }

    private void initContentView() {
        // The player has its own back button, so the standard title bar is hidden.
        hideNavigationBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_video);
        initContentView();

        // The presenter gets this activity as its view, so its callbacks land in onCourseLoaded
        // and onCommentSuccess.
        mPresenter = new NewsVideoPresenter(this);

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        findViewById(R.id.act_video_back).setOnClickListener(this);

        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.jc_video);
        videoPlayer.setUp(
                videoUrl
                , 0
                , ""
        );
        videoPlayer.thumbImageView.setImageURI(
                bannerUrl
        );
        JCVideoPlayer.setAct(this);
        // Playback starts right away. startTime is stored in whole seconds since the epoch, to
        // match endTime in onDestroy.
        videoPlayer.startVideo();
        //记录视频加载的开始时间
        startTime = String.valueOf(System.currentTimeMillis() / 1000);
        //初始化viewpager
        pager = (ViewPager) findViewById(R.id.act_video_list_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.act_vidoe_title_tab);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The comment footer is shown only on the details tab.
                if (position == 0) {
                    footView.setVisibility(View.VISIBLE);
                } else {
                    footView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        introduceLayout = (NewsFrameLayout) findViewById(R.id.fragment_news_introduce_view);
        inputView = (RelativeLayout) findViewById(R.id.fragment_news_input_view);

        footView = (RelativeLayout) findViewById(R.id.act_video_foot_layout);
        commentEdit = (EditText) findViewById(R.id.act_video_comment_et);
        sendButton = (TextView) findViewById(R.id.act_video_comment_send_tv);
        sendButton.setOnClickListener(this);
        findViewById(R.id.act_news_comment_et).setOnClickListener(this);
        introduceLayout.setOnSizeChangedListener(new NewsFrameLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                //在这里获取键盘高度
                //加入标志位，防止其他操作下多次调用此处代码，导致取值错误
                if (flag == 0) {
                    introduceLayout.getWindowVisibleDisplayFrame(visibleFrame);
                    screen = visibleFrame.height();
                }
                // Example: screen 1800 and height 1100 give a topMargin of 700 and show the bar.
                // When the keyboard closes and height returns to 1800, topMargin becomes 0 and
                // inputShown turns false, but the bar's visibility is left as it is.
                introduceLayout.getWindowVisibleDisplayFrame(visibleFrame);
                int height = visibleFrame.height();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                params.topMargin = screen - height;
                inputView.setLayoutParams(params);
                if (flag != 0) {
                    // A visible height below the first recorded height means the keyboard is
                    // taking space.
                    if (height < screen) {
                        inputView.setVisibility(View.VISIBLE);
                        inputShown = true;
                    } else {
                        params.bottomMargin = 0;
                        inputView.setLayoutParams(params);
                        inputShown = false;
                    }
                } else {
                    // On the first call the bar starts hidden.
                    inputView.setVisibility(View.GONE);
                }
                flag++;
            }
        });

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button turns blue when there is text and grey when the field is empty,
                // and it updates on every edit.
                if (editable.length() > 0) {
                    sendButton.setTextColor(Color.parseColor("#4083F5"));
                } else {
                    sendButton.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        // Only requests the course; the tabs appear when onCourseLoaded arrives.
        mPresenter.loadCourse(videoId);
    }

    @Override
    public void onInitData(Bundle savedInstanceData) {
        super.onInitData(savedInstanceData);

        // Reads the three keys that start and onSaveInstanceData write.
        this.videoId = savedInstanceData.getString(VIDEO_ID);
        this.videoUrl = savedInstanceData.getString(KEY_VIDEO_URL);
        this.bannerUrl = savedInstanceData.getString(KEY_VIDEO_BANNER);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceData) {
        super.onSaveInstanceData(savedInstanceData);

        savedInstanceData.putString(VIDEO_ID, videoId);
        savedInstanceData.putString(KEY_VIDEO_URL, videoUrl);
        savedInstanceData.putString(KEY_VIDEO_BANNER, bannerUrl);
    }

    @Override
    public void onCourseLoaded(NewsCourseResult result) {
        // Replaces the default empty course. The fragments built next read module_id and the other
        // fields from it.
        this.course = result.data;
        setupViewPager();
    }

    @Override
    public void onCommentSuccess() {
        commentEdit.setText("");
        // Broadcast so that other receivers registered for this action can react to the new
        // comment.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent().setAction("com.raldedor.jiebao.video_comment_success"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends type "video", start and end seconds, the id and the title. The title is null if
        // the course never loaded.
        endTime = String.valueOf(System.currentTimeMillis()/1000);
        LocalBroadcastManager.getInstance(this).sendBroadcast(DataCommitReceiver.getDataCommitSendBroadcastIntent(
                "video",
                startTime,
                endTime,
                videoId,
                course.title));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
