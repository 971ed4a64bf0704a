/*
 * Connects a HuokeAdapter.ViewHolder to the views of its inflated item layout. The constructor
 * looks up each view by id inside the source view and stores it in the matching holder field.
 * unbind later clears those fields again. The holder's fields are only usable after the
 * constructor has run, and unbind may be called only once, because a second call throws.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class HuokeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled by the constructor. unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    private HuokeAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested
     * class, and the quoted field description appears in the message. A layout missing any of
     * these ids therefore fails when the holder is created rather than on first use. The nine grid
     * cells sdv1 to sdv9 come from the ids sdvImg1 to sdvImg9, while sdv1Img is a separate id used
     * for the single-image section.
     */
    @UiThread
    public HuokeAdapter$ViewHolder_ViewBinding(HuokeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.sdbCopy = Utils.findRequiredViewAsType(source, R.id.sdbCopy, "field 'sdbCopy'", SimpleDraweeView.class);
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tvShowAll, "field 'tvShowAll'", TextView.class);
        target.rlUrlContent = Utils.findRequiredViewAsType(source, R.id.rlUrlContent, "field 'rlUrlContent'", RelativeLayout.class);
        target.sdvThumb = Utils.findRequiredViewAsType(source, R.id.sdvThumb, "field 'sdvThumb'", SimpleDraweeView.class);
        target.tvUrlContent = Utils.findRequiredViewAsType(source, R.id.tvUrlContent, "field 'tvUrlContent'", TextView.class);
        target.ll9Img = Utils.findRequiredViewAsType(source, R.id.ll9Img, "field 'll9Img'", LinearLayout.class);
        target.ll9Img2 = Utils.findRequiredViewAsType(source, R.id.ll9Img2, "field 'll9Img2'", LinearLayout.class);
        target.ll9Img3 = Utils.findRequiredViewAsType(source, R.id.ll9Img3, "field 'll9Img3'", LinearLayout.class);
        target.sdv1 = Utils.findRequiredViewAsType(source, R.id.sdvImg1, "field 'sdv1'", SimpleDraweeView.class);
        target.sdv2 = Utils.findRequiredViewAsType(source, R.id.sdvImg2, "field 'sdv2'", SimpleDraweeView.class);
        target.sdv3 = Utils.findRequiredViewAsType(source, R.id.sdvImg3, "field 'sdv3'", SimpleDraweeView.class);
        target.sdv4 = Utils.findRequiredViewAsType(source, R.id.sdvImg4, "field 'sdv4'", SimpleDraweeView.class);
        target.sdv5 = Utils.findRequiredViewAsType(source, R.id.sdvImg5, "field 'sdv5'", SimpleDraweeView.class);
        target.sdv6 = Utils.findRequiredViewAsType(source, R.id.sdvImg6, "field 'sdv6'", SimpleDraweeView.class);
        target.sdv7 = Utils.findRequiredViewAsType(source, R.id.sdvImg7, "field 'sdv7'", SimpleDraweeView.class);
        target.sdv8 = Utils.findRequiredViewAsType(source, R.id.sdvImg8, "field 'sdv8'", SimpleDraweeView.class);
        target.sdv9 = Utils.findRequiredViewAsType(source, R.id.sdvImg9, "field 'sdv9'", SimpleDraweeView.class);
        target.tvForwardTip = Utils.findRequiredViewAsType(source, R.id.tvForwardTip, "field 'tvForwardTip'", TextView.class);
        target.llToYou = Utils.findRequiredViewAsType(source, R.id.llToYou, "field 'llToYou'", LinearLayout.class);
        target.llToQuan = Utils.findRequiredViewAsType(source, R.id.llToQuan, "field 'llToQuan'", LinearLayout.class);
        target.llAllDownload = Utils.findRequiredViewAsType(source, R.id.llAllDownload, "field 'llAllDownload'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.ll1Img = Utils.findRequiredViewAsType(source, R.id.ll1Img, "field 'll1Img'", LinearLayout.class);
        target.sdv1Img = Utils.findRequiredViewAsType(source, R.id.sdv1Img, "field 'sdv1Img'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local and the field is cleared before the views are released.
        // A second unbind therefore finds null and throws instead of clearing twice.
        HuokeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set to null here, so the holder no longer
        // keeps any of these item views reachable.
        target.sdbCopy = null;
        target.sdvImg = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvShowAll = null;
        target.rlUrlContent = null;
        target.sdvThumb = null;
        target.tvUrlContent = null;
        target.ll9Img = null;
        target.ll9Img2 = null;
        target.ll9Img3 = null;
        target.sdv1 = null;
        target.sdv2 = null;
        target.sdv3 = null;
        target.sdv4 = null;
        target.sdv5 = null;
        target.sdv6 = null;
        target.sdv7 = null;
        target.sdv8 = null;
        target.sdv9 = null;
        target.tvForwardTip = null;
        target.llToYou = null;
        target.llToQuan = null;
        target.llAllDownload = null;
        target.llShare = null;
        target.llBottom = null;
        target.ll1Img = null;
        target.sdv1Img = null;
    }
}
