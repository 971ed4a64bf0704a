/*
 * Hosts the first-run guide: a ViewPager whose adapter is told to show one page per entry in
 * GUIDE_IMAGES, plus a row of small dot images, one per page, in indicatorView. The activity
 * listens to its own pager and passes each scrolled position to updateIndicator. GuideFragment
 * reads GUIDE_IMAGES by its position, so this array fixes the page count and order.
 */
package com.raldedor.jiebao.modules.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinex.utils.UIUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class GuideActivity extends ZJBaseFragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * The order here is the page order; GuideFragment treats the last index as the page that shows
     * the enter button.
     */
    public static final int[] GUIDE_IMAGES = {
            R.drawable.icd_guide_1,
            R.drawable.icd_guide_2,
            R.drawable.icd_guide_3
    };
    @BindView(R.id.activity_guide_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.activity_guide_indicator_layout)
    public LinearLayout indicatorView;
    public GuideAdapter adapter;

    private void initView() {
        viewPager.addOnPageChangeListener(this);
        adapter = new GuideAdapter(getSupportFragmentManager());
        adapter.setCount(GUIDE_IMAGES.length);
        viewPager.setAdapter(adapter);

        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            // Each dot is 8 dp square, converted to pixels, with a ds4 gap on its right; with
            // three images the loop adds three dots.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(GuideActivity.this, 8.0F), UIUtils.dip2px(GuideActivity.this, 8.0F));
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.ds4);
            lp.gravity = Gravity.CENTER;
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setLayoutParams(lp);
            indicatorView.addView(imageView);
        }
        // Called once so the first page's indicator state is applied before any scrolling.
        updateIndicator(0);
    }

    public void updateIndicator(int position) {

    }

    /**
     * 启动此界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        hideNavigationBar();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * @param position             当前位置
     * @param positionOffset       偏移量
     * @param positionOffsetPixels 偏移量像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the page at the left edge, so it stays at the lower index
        // until the next page is fully reached.
        updateIndicator(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
