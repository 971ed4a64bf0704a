/*
 * Shows a user's card. The user id passed to start is kept across recreation, and a presenter
 * fetches that user's account and hands it to showAccount. showAccount fills the header and photo
 * strip and builds a vCard text. The vCard is kept in url and only drawn as a QR code when asked;
 * that dialog is created once in loadProfile and then reused. Taps go through onClicks, whose
 * share, call and message actions need the account from the last showAccount. Returning from the
 * profile editor with request code 257 reloads the card.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.MyProfileActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.image.ImageViewer;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.zxing.support.library.qrcode.QRCodeEncode;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends ZJBaseFragmentActivity implements MyCardCountract.View {
    /**
     * Key written into the launch intent by start and into saved state by onSaveInstanceData;
     * onInitData reads it back from the bundle it is given.
     */
    public static final String USER_MID_EXTRA = "user_mid";
    @BindView(R.id.activity_my_card_icon_iv)
    public SimpleDraweeView mIconIv;
    @BindView(R.id.activity_my_card_msg_ll)
    public LinearLayout mMsgLl;
    @BindView(R.id.activity_my_card_name_tv)
    public TextView mNameTv;
    @BindView(R.id.activity_my_card_auth_tv)
    public TextView mAuthTv;
    @BindView(R.id.activity_my_card_company_tv)
    public TextView mCompanyTv;
    @BindView(R.id.activity_my_card_desc_tv)
    public TextView mDescTv;
    @BindView(R.id.activity_my_card_photo_ll)
    public LinearLayout mPhotoLl;
    @BindView(R.id.activity_my_card_photo_num_tv)
    public TextView mPhotoNumTv;
    @BindView(R.id.activity_my_card_img_ll)
    public LinearLayout mPhotoImgLl;
    @BindView(R.id.activity_my_card_share_iv)
    public ImageView mShareIv;
    @BindView(R.id.line)
    public TextView footLine;
    /**
     * vCard text built by showAccount; it stays null until the first account arrives, and while
     * null showQrCode does nothing.
     */
    public String url;

    /**
     * Id of the card owner; loadProfile compares it with the signed-in user's id to tell whether
     * the viewer is looking at their own card.
     */
    public String mid = "";
    public Account.Data account;
    public MyCardCountract.AbstractPresenter mPresenter;
    /**
     * Rebuilt on each showPhotos call so that entry i matches the i-th thumbnail whose position is
     * handed to the image viewer.
     */
    public List<MediaResult> medias = new ArrayList<>();
    /**
     * Thumbnail edge of 90 dp, converted to pixels once; it is used both as the view size and as
     * the decode size of each photo.
     */
    public int photoSize = UIUtils.dip2px(ApplicationProxy.getInstance().getApplication(), 90);
    /**
     * Created in loadProfile and reused by every showQrCode call.
     */
    public Dialog dialog;

    public static void start(Context context, String mid) {
        Intent intent = new Intent(context, MyCardActivity.class);
        intent.putExtra(USER_MID_EXTRA, mid);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mid = savedInstanceState.getString(USER_MID_EXTRA);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        savedInstanceState.putString(USER_MID_EXTRA, mid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);

        // The presenter must exist before loadProfile runs, because loadProfile issues the first
        // request through it.
        mPresenter = new MyCardPresenter(this);

        loadProfile();
    }

    private void loadProfile() {
        hideNavigationBar();

        dialog = new Dialog(this, R.style.DialogFullScreenZoomAnim);

        // For anyone other than the signed-in user, the message row is shown and the share icon is
        // hidden; on your own card both keep the visibility set in the layout.
        if (!mid.equals(AccountManager.getInstance().getUser().mid)) {
            mMsgLl.setVisibility(View.VISIBLE);
            mShareIv.setVisibility(View.GONE);
        }

        // The result arrives later through showAccount.
        mPresenter.requestCardInfo(mid);
    }

    @Override
    public void showAccount(Account.Data account) {
        // Kept for the share, call and message actions in onClicks, which do nothing while it is
        // null.
        this.account = account;

        if (!TextUtils.isEmpty(account.avatar)) {
            mIconIv.setImageURI(account.avatar);
        }

        //简介
        if (TextUtils.isEmpty(account.self_sign)) {
            mDescTv.setText("这个人很懒什么也没留下");
        } else {
            mDescTv.setText(account.self_sign);
        }
        //公司、认证
        if (TextUtils.isEmpty(account.company)) {
            mCompanyTv.setText("暂无认证公司");
        } else {
            mCompanyTv.setText(account.company);
        }
        // Only statuses 0 and 1 are handled: unverified cards show the nickname and verified ones
        // the member name; any other value leaves the name and badge as they were.
        if (account.auth_status == 0) {
            mAuthTv.setText("未认证");
            mAuthTv.setBackgroundResource(R.drawable.bg_shape_orange);
            mNameTv.setText(account.nick_name);
        } else if (account.auth_status == 1) {
            mAuthTv.setText("已认证");
            mAuthTv.setBackgroundResource(R.drawable.bg_shape_green);
            mNameTv.setText(account.member_name);
        }
        //照片
        if (account.mien.size() > 0) {
            mPhotoLl.setVisibility(View.VISIBLE);
            mPhotoImgLl.setVisibility(View.VISIBLE);
            footLine.setVisibility(View.VISIBLE);
            showPhotos(mPhotoImgLl, account.mien);
            mPhotoNumTv.setText(account.mien.size() + "张");
        } else {
            mPhotoLl.setVisibility(View.GONE);
            mPhotoImgLl.setVisibility(View.GONE);
            footLine.setVisibility(View.GONE);
        }

        // Builds a vCard with name, mobile, share link, company, position and a work address made
        // by joining province, city, region and street with no separator; each line ends in a
        // space plus CRLF.
        url = "BEGIN:VCARD \r\n" +
                "FN:" + account.nick_name + " \r\n" +
                "TEL;CELL;VOICE:" + account.mobile + " \r\n" +
                "URL:" + account.share_url + " \r\n" +
                "ROLE:" + account.company + " \r\n" +
                "TITLE:" + account.member_position + " \r\n" +
                "ADR;WORK;POSTAL:" + account.company_province + account.company_city + account.company_region + account.company_address + " \r\n" +
                "END:VCARD";
    }

    private void showPhotos(LinearLayout linearLayout, List<String> photos) {
        // Clearing first stops a reload after editing from appending a second set of thumbnails.
        linearLayout.removeAllViews();

        // An empty list hides the container and leaves medias as it was.
        if (photos.size() == 0) {
            linearLayout.setVisibility(View.GONE);
            return;
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

        medias.clear();
        for (String photo : photos) {
            MediaResult mediaResult = new MediaResult();
            mediaResult.url = photo;
            mediaResult.type = "image";
            medias.add(mediaResult);
        }

        for (int i = 0; i < photos.size(); i++) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(photoSize, photoSize);
            layoutParams.rightMargin = UIUtils.dip2px(this, 28);
            // Copy of the loop index captured by the click listener, so tapping the third
            // thumbnail opens the viewer at position 2.
            final int position = i;
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //图片预览
                    ImageViewer.getInstance().init(MyCardActivity.this).withFileList(medias).withPosition(position).show();
                }
            });
            simpleDraweeView.setLayoutParams(layoutParams);
            simpleDraweeView.setBackgroundResource(R.color.white);
            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The controller built below replaces the one set here; passing in the old controller
            // lets Fresco reuse it.
            simpleDraweeView.setImageURI(photos.get(i));

            // Asks the pipeline to decode each photo at about the thumbnail size rather than at
            // full resolution.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photos.get(i)))
                    .setResizeOptions(new ResizeOptions(photoSize, photoSize))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);

            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            // Sets the scale type that the drawee hierarchy applies to the loaded image to FIT_XY,
            // which stretches it to fill the square.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            simpleDraweeView.setHierarchy(hierarchy);

            linearLayout.addView(simpleDraweeView);
        }
    }

    public void showQrCode() {
        // There is nothing to encode until showAccount has built the vCard.
        if (url == null) {
            return;
        }
        // The content view is set again on each call, on the same dialog made in loadProfile.
        dialog.setContentView(R.layout.dialog_home_page);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Removing the decor padding, together with the MATCH_PARENT width, lets the dialog span
        // the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        SimpleDraweeView codeView = dialog.findViewById(R.id.dialog_home_page_code_tv);
        // The QR bitmap is a 145 dp square on white, with a padding of 1 passed to the encoder.
        int width = UIUtils.dip2px(this, 145);
        QRCodeEncode.Builder builer = new QRCodeEncode.Builder();
        builer.setBackgroundColor(Color.parseColor("#ffffff"))
                .setWidth(width)
                .setHeight(width)
                .setPadding(1);
        Bitmap qrcode = builer.build().encode(url);
        codeView.setImageBitmap(qrcode);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload the card after the profile was edited
        if (requestCode == 257) {
            mPresenter.requestCardInfo(mid);
        }
    }

    @OnClick({R.id.activity_my_card_back_iv, R.id.activity_my_card_edit_iv, R.id.activity_my_card_share_iv, R.id.activity_my_card_qr_tv, R.id.activity_my_card_phone_tv, R.id.activity_my_card_note_tv})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.activity_my_card_back_iv:
                exitPage();
                break;
            case R.id.activity_my_card_edit_iv:
                MyProfileActivity.startForResult(this, 257);
                break;
            case R.id.activity_my_card_share_iv:
                // Sharing needs loaded account data, so the tap is ignored before showAccount has
                // run.
                if (account == null) {
                    break;
                }
                String title = "";
                // The title prefers the member name and falls back to the nickname, followed by a
                // fixed suffix; the text falls back to the same placeholder the card shows.
                if (!TextUtils.isEmpty(account.member_name)) {
                    title = account.member_name + "的个人名片";
                } else {
                    title = account.nick_name + "的个人名片";
                }
                String desp = "";
                if (!TextUtils.isEmpty(account.self_sign)) {
                    desp = account.self_sign;
                } else {
                    desp = "这个人很懒什么也没留下";
                }
                // The int array is passed to ShareView.show as it is.
                new ShareView.Builder()
                        .setTitle(title)
                        .setText(desp)
                        .setImageUrl(account.avatar)
                        .setUrl(account.share_url).build().show(this, new int[]{1, 2});
                break;
            case R.id.activity_my_card_qr_tv:
                showQrCode();
                break;
            case R.id.activity_my_card_phone_tv:
                // Asks for confirmation, with the number put into a string resource, then opens
                // the dialer with the number filled in; ACTION_DIAL does not place the call
                // itself.
                if (account != null && !TextUtils.isEmpty(account.mobile)) {
                    showConfirmDialog(String.format(getResources().getString(R.string.activity_my_card_phone_dialog), account.mobile), R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + account.mobile));
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dialIntent);
                        }
                    }, null);
                }
                break;
            case R.id.activity_my_card_note_tv:
                // Same confirmation flow, then opens an SMS compose screen addressed to the number
                // through the smsto scheme.
                if (account != null && !TextUtils.isEmpty(account.mobile)) {
                    showConfirmDialog(String.format(getResources().getString(R.string.activity_my_card_note_dialog), account.mobile), R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent messageIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + account.mobile));
                            startActivity(messageIntent);
                        }
                    }, null);
                }
                break;
        }
    }
}
