/*
 * Shows a swipeable full-screen gallery of images passed in as a JSON string, opening at a
 * requested page. onCreate refills the static imageUrls list, which each ImagePreFragment page
 * reads by its position. initViewPager sizes the pager adapter to that list, adds one indicator
 * dot per image and jumps to the start page. Page scrolls then repaint the dots through
 * updateIndicator.
 */
package com.raldedor.jiebao.modules.imgpre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.gson.reflect.TypeToken;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePreActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so the fragments can read it without a reference to the activity; it keeps the last
     * gallery's URLs until the next onCreate clears it.
     */
    public static List<String> imageUrls = new ArrayList<>();
    @BindView(R.id.activity_guide_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.activity_guide_indicator_layout)
    public LinearLayout indicatorView;
    @BindView(R.id.btnClose)
    public Button btnClose;
    public ImagePreAdapter adapter;
    public int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pre);
        ButterKnife.bind(this);
        imageUrls.clear();
        String images = getIntent().getStringExtra("IMAGES");
        currentIndex = getIntent().getIntExtra("INDEX", 0);
        // A JSON string array gives one page per entry; when parsing returns null, the whole extra
        // is kept as a single URL.
        ArrayList<String> vals = GsonUtils.fromJson(images, new TypeToken<List<String>>() {
        }.getType());
        if (vals != null) {
            imageUrls.addAll(vals);
        } else {
            imageUrls.add(images);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With the button hidden, the screen is closed by tapping the image, which finishes this
        // activity from the fragment.
        btnClose.setVisibility(View.GONE);
        initViewPager();
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        viewPager.addOnPageChangeListener(this);
        adapter = new ImagePreAdapter(getSupportFragmentManager());
        adapter.setCount(imageUrls.size());
        viewPager.setAdapter(adapter);
        // Child i of indicatorView stands for page i, which updateIndicator relies on.
        for (int i = 0; i < imageUrls.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(this, 8.0F),
                    UIUtils.dip2px(this, 8.0F));
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.ds4);
            lp.gravity = Gravity.CENTER;
            ImageView indicator = new ImageView(this);
            indicator.setLayoutParams(lp);
            indicatorView.addView(indicator);
        }
        // An index greater than the list size falls back to 0; for example, INDEX 7 with 3 images
        // starts at page 0.
        currentIndex = currentIndex <= imageUrls.size() ? currentIndex : 0;
        updateIndicator(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    public static void launch(Context context, String images, int index) {
        Intent intent = new Intent(context, ImagePreActivity.class);
        intent.putExtra("IMAGES", images);
        intent.putExtra("INDEX", index);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The highlighted dot follows position, which is the page at the left edge while a drag is
        // in progress.
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * The dots must already exist; initViewPager adds them before its first call here.
     */
    public void updateIndicator(int position) {
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView iv = (ImageView) indicatorView.getChildAt(i);
            if (i == position) {
                iv.setBackgroundResource(R.drawable.bg_guide_indicator_blue);
            } else {
                iv.setBackgroundResource(R.drawable.bg_guide_indicator_grey);
            }
        }
    }
}
