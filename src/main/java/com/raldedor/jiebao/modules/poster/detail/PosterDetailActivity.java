/*
 * Shows one poster with the user's avatar, name, phone and a QR code of the user's share_url laid
 * over it, and lets the user share or delete it. Title, image url, deletable flag and id arrive as
 * extras; they are read in onInitData and written back in onSaveInstanceData. The select toggle
 * decides what the share button captures: the bare poster image or the whole overlay layout. The
 * captured bitmap goes to ShareView after the presenter is asked to save. Deleting goes through a
 * confirm dialog to the presenter, whose onDeleteSuccess sets RESULT_CODE_CHANGED and exits.
 */
package com.raldedor.jiebao.modules.poster.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.zxing.support.library.qrcode.QRCodeEncode;

public class PosterDetailActivity extends ZJBaseFragmentActivity implements PosterDetailContract.View {
    public static String EXTRA_TITLE = "poster_icon_title";
    public static String EXTRA_URL = "poster_icon_url";
    public static String EXTRA_DELETABLE = "poster_icon_del";
    public static String EXTRA_ID = "poster_icon_id";
    /**
     * Result code set both after a delete and when sharing starts.
     */
    public static final int RESULT_CODE_CHANGED = 0x10011;

    @BindView(R.id.delImage)
    public ImageView delImage;
    @BindView(R.id.userImage)
    public SimpleDraweeView userImage;
    @BindView(R.id.qrCode)
    public SimpleDraweeView qrCode;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.shareIcon)
    public SimpleDraweeView shareIcon;
    @BindView(R.id.rlShareContent)
    public RelativeLayout rlShareContent;
    @BindView(R.id.poster_select_iv)
    public ImageView selectIv;
    @BindView(R.id.llInfo)
    public LinearLayout infoLayout;

    /**
     * True when the user chose to share the bare poster; after each toggle it matches selectIv's
     * selected state.
     */
    public boolean isSelect = false;

    public String mTitle;
    public String iconUrl;
    public boolean deletable;
    public int posterId;
    public PosterDetailContract.AbstractPresenter mPresenter;

    /**
     * Returns without drawing when the user has no share_url. Otherwise it sizes the bitmap to
     * qrCode's measured width and height, on a white background with padding 1.
     */
    private void generateQrCode() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUser().share_url)) return;
        QRCodeEncode.Builder builder = new QRCodeEncode.Builder();
        builder
            .setBackgroundColor(Color.parseColor("#ffffff"))
            .setWidth(qrCode.getMeasuredWidth())
            .setHeight(qrCode.getMeasuredHeight())
            .setPadding(1);
        Bitmap result = builder.build().encode(AccountManager.getInstance().getUser().share_url);
        qrCode.setImageBitmap(result);
    }

    @Override
    public void onDeleteSuccess() {
        showShortToastRes(R.string.activity_poster_del_success);
        setResult(RESULT_CODE_CHANGED);
        exitPage();
    }

    @Override
    public void onInitData(Bundle preData) {
        super.onInitData(preData);
        mTitle = preData.getString(EXTRA_TITLE);
        iconUrl = preData.getString(EXTRA_URL);
        deletable = preData.getBoolean(EXTRA_DELETABLE);
        // Missing extras fall back to Bundle defaults: false for deletable and 0 for the id.
        posterId = preData.getInt(EXTRA_ID);
    }

    @Override
    public void onSaveInstanceData(Bundle outData) {
        super.onSaveInstanceData(outData);
        outData.putString(EXTRA_TITLE, mTitle);
        outData.putString(EXTRA_URL, iconUrl);
        outData.putBoolean(EXTRA_DELETABLE, deletable);
        outData.putInt(EXTRA_ID, posterId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);
        ButterKnife.bind(this);
        // mTitle, iconUrl and deletable are read here, so onInitData must already have filled
        // them.
        setTitleText(mTitle);
        addBackButton();
        addRightImageButton(R.drawable.ic_poster_share);
        mPresenter = new PosterDetailPresenter(this);
        shareIcon.setImageURI(iconUrl);
        // Avatar, name and phone come from AccountManager's current user, not from the extras.
        userImage.setImageURI(AccountManager.getInstance().getUser().avatar);
        tvName.setText(String.format(getResources().getString(R.string.poster_detail_name_format), AccountManager.getInstance().getDisplayName()));
        tvPhone.setText(String.format(getResources().getString(R.string.poster_detail_phone_format), AccountManager.getInstance().getPhone()));
        // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
        if (deletable) {
            delImage.setVisibility(View.VISIBLE);
        } else {
            delImage.setVisibility(View.INVISIBLE);
        }

        // The QR code needs the view's measured size, so build it after layout
        qrCode.post(new Runnable() {
            @Override
            public void run() {
                generateQrCode();
            }
        });
    }

    @OnClick(R.id.delImage)
    public void onDelClick() {
        // Only the confirm button triggers the delete; the int id is sent as a decimal string, so
        // 42 becomes "42".
        showConfirmDialogRes(R.string.activity_poster_del_dialog_title, R.string.activity_poster_del_dialog_content, R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.deletePoster(""+posterId);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @OnClick(R.id.select_ll)
    public void onSelectClick() {
        // The new state is derived from selectIv rather than isSelect. Selected hides the avatar,
        // QR code and info, leaving only the poster in view; unselected shows them again, and the
        // background swap marks the state.
        isSelect = !selectIv.isSelected();
        if (isSelect){
            selectIv.setBackgroundResource(R.drawable.bg_poster_select);
            userImage.setVisibility(View.INVISIBLE);
            qrCode.setVisibility(View.INVISIBLE);
            infoLayout.setVisibility(View.INVISIBLE);
        } else {
            userImage.setVisibility(View.VISIBLE);
            qrCode.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            selectIv.setBackgroundResource(R.drawable.bg_poster_no_select);
        }
        selectIv.setSelected(isSelect);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        Bitmap bitmap;
        // Snapshots, through the drawing cache, either shareIcon alone or the whole
        // rlShareContent, matching what the toggle left visible.
        if (isSelect){
            shareIcon.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(shareIcon.getDrawingCache());
            shareIcon.setDrawingCacheEnabled(false);
        }else {
            rlShareContent.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(rlShareContent.getDrawingCache());
            rlShareContent.setDrawingCacheEnabled(false);
        }
        // Without a bitmap nothing is saved, shared or reported to the caller.
        if (bitmap == null) return;
        mPresenter.savePoster();
        setResult(RESULT_CODE_CHANGED);
        new ShareView.Builder().setBitmap(bitmap).build().show(this, new int[]{1, 2});
    }

    /**
     * Opens a detail page without the delete icon, with a fixed request code; startForResult lets
     * the caller choose both.
     */
    public static void start(Activity activity, int id, String title, String url) {
        Intent intent = new Intent(activity, PosterDetailActivity.class);
        intent.putExtra(PosterDetailActivity.EXTRA_TITLE, title);
        intent.putExtra(PosterDetailActivity.EXTRA_URL, url);
        intent.putExtra(PosterDetailActivity.EXTRA_DELETABLE, false);
        intent.putExtra(PosterDetailActivity.EXTRA_ID, id);
        activity.startActivityForResult(intent, 10086);
    }

    /**
     * Takes the same extras as start, but the caller sets deletability and the request code it
     * will get back.
     */
    public static void startForResult(Activity activity, int id, String title, String url, boolean deletable, int requestCode) {
        Intent intent = new Intent(activity, PosterDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_DELETABLE, deletable);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }
}
