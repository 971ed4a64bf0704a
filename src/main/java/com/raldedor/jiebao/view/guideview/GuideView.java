/*
 * Overlays a sequence of hint images on an activity's window, one per GuideBean, each placed at
 * its target view's screen position. One layout is inflated per instance and added to the decor
 * view when the first step is drawn. Each tap on it advances the shared index, and the layout is
 * removed once the index passes the last bean. Builder checks and collects the beans with their
 * offsets, then creates and starts a GuideView.
 */
package com.raldedor.jiebao.view.guideview;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class GuideView {
    private Activity mActivity;
    private FrameLayout rootLayout;
    private View guideLayout;
    private ImageView guideImage;

    private List<GuideBean> guideBeans = null;
    private int currentIndex = 0;

    public GuideView(Activity activity) {
        mActivity = activity;
        guideBeans = new ArrayList<>();
        initView();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pre-increment: show() draws index 0, so the first tap moves to 1, the next to 2.
            showNext(++currentIndex);
        }
    };

    private void initView() {
        // The decor view is cast to FrameLayout, and the overlay added to it sits above the
        // activity's content.
        rootLayout = (FrameLayout) mActivity.getWindow().getDecorView();
        guideLayout = InflaterService.getInstance().inflate(mActivity, R.layout.view_guide, null);
        guideLayout.setOnClickListener(clickListener);
        guideImage = (ImageView) guideLayout.findViewById(R.id.guidePic);
    }

    private void showNext(int index) {
        // With 3 beans, indexes 0 to 2 show a step, and index 3 falls through and removes the
        // overlay.
        if (guideBeans != null && guideBeans.size() > index) {
            showGuide(guideBeans.get(index));
        } else {
            if (guideBeans != null) {
                rootLayout.removeView(guideLayout);
            }
        }
    }

    public void show() {
        showNext(0);
    }

    public void addGuide(GuideBean bean) {
        guideBeans.add(bean);
    }

    public void addGuides(List<GuideBean> beans) {
        if (beans != null && !beans.isEmpty())
            guideBeans.addAll(beans);
    }

    private void showGuide(final GuideBean guideBean) {
        if (guideImage == null || guideBean.getView() == null)
            return;

        // Posting to the target view runs the placement after pending layout, so its screen
        // position is read once it is laid out.
        guideBean.getView().post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideImage.getLayoutParams();

                int[] position = new int[2];
                guideBean.getView().getLocationOnScreen(position);

                // Screen coordinates become margins directly, so alignment holds only while the
                // decor view starts at the screen origin.
                params.leftMargin = position[0];
                params.topMargin = position[1] + guideBean.getTopOffset();
                guideImage.setLayoutParams(params);
                guideImage.setImageResource(guideBean.getImageRes());
                // Only the first drawn step attaches the layout; later steps reuse it and just
                // move and swap the image.
                if (guideLayout.getParent() == null) {
                    rootLayout.addView(guideLayout);
                }
            }
        });
    }

    public static class Builder {

        private Activity mActivity;
        private List<GuideBean> guideBeans;
        private GuideBean currentBean;

        public Builder(Activity activity) {
            mActivity = activity;
            guideBeans = new ArrayList<>();
        }

        /**
         * @param guideRes 引导图资源id
         */
        public Builder addGuideTarget(View v, int guideRes) {
            // Rejects a null view or a zero resource id here rather than at display time.
            if (v == null)
                throw new RuntimeException("guide view is null");
            if (guideRes == 0)
                throw new RuntimeException("guide res is null");

            currentBean = new GuideBean(v, guideRes);
            guideBeans.add(currentBean);
            return this;
        }

        /**
         * 该控件 上偏移
         */
        public Builder setOffset(int offset) {
            // Applies to the most recently added target only; before any addGuideTarget call it
            // does nothing.
            if (currentBean != null)
                currentBean.setTopOffset(offset);
            return this;
        }

        public void show() {
            // Each call builds a fresh GuideView with its own inflated layout and an index
            // starting at 0.
            GuideView guideView = new GuideView(mActivity);
            guideView.addGuides(guideBeans);
            guideView.show();
        }
    }
}
