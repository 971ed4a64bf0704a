/*
 * Holds one guide step: the target view that anchors the overlay, the image resource to show
 * there, and an extra vertical shift added to the image's top margin.
 */
package com.raldedor.jiebao.view.guideview;

import android.view.View;

public class GuideBean {
    private View view;
    private int imageRes;
    /**
     * Defaults to 0, so the image top matches the view's top until set.
     */
    private int topOffset;

    public GuideBean(View view, int res) {
        this.view = view;
        this.imageRes = res;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
}
