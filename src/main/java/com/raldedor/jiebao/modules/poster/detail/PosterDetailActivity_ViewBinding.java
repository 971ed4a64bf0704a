/*
 * Wires PosterDetailActivity to its layout. It finds each annotated view by id in the source view,
 * by default the window's decor view, and assigns it to the matching activity field. It attaches
 * debounced click listeners that call onDelClick and onSelectClick. The clicked views are kept in
 * delImageView and selectView, so unbind can remove their listeners; unbind then nulls every field
 * and may run only once.
 */
package com.raldedor.jiebao.modules.poster.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class PosterDetailActivity_ViewBinding implements Unbinder {
    public PosterDetailActivity target;

    /**
     * Kept only so that unbind can detach the listeners; select_ll has no activity field of its
     * own.
     */
    public View delImageView;
    public View selectView;

    @UiThread
    public PosterDetailActivity_ViewBinding(final PosterDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterDetailActivity_ViewBinding(final PosterDetailActivity target, View source) {
        this.target = target;

        View view;
        // delImage is both a field and a click target, so it is found once with findRequiredView
        // and then cast, instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.delImage, "field 'delImage' and method 'onDelClick'");
        target.delImage = Utils.castView(view, R.id.delImage, "field 'delImage'", ImageView.class);
        delImageView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap opens a single confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelClick();
            }
        });
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", SimpleDraweeView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", SimpleDraweeView.class);
        target.rlShareContent = Utils.findRequiredViewAsType(source, R.id.rlShareContent, "field 'rlShareContent'", RelativeLayout.class);
        target.selectIv = Utils.findRequiredViewAsType(source, R.id.poster_select_iv, "field 'selectIv'", ImageView.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'infoLayout'", LinearLayout.class);
        // select_ll is bound only for its click, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.select_ll, "method 'onSelectClick'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delImage = null;
        target.userImage = null;
        target.qrCode = null;
        target.tvName = null;
        target.tvPhone = null;
        target.shareIcon = null;
        target.rlShareContent = null;
        target.selectIv = null;
        target.infoLayout = null;

        // Removing the listeners drops the references to the activity that they hold through the
        // final target parameter.
        delImageView.setOnClickListener(null);
        delImageView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
