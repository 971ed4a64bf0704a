/*
 * Shows a poster with the user's text drawn on it and lets the user save it to the gallery or
 * share it. The static start methods put a numeric type, a title and that type's strings into the
 * intent as extras. Type 1 carries six invitation strings, type 2 four good-news strings, and type
 * 3 those four plus three more. onInitData reads the same keys into fields and onSaveInstanceData
 * writes them back, so a key added to a start method must be handled in both switches. onCreate
 * passes a static base bitmap and the stored strings to ActInvitePreviewPresenter.drawInvite,
 * which calls showInviteImage with the drawn poster; save, share and onDestroy then use that
 * bitmap.
 */
package com.raldedor.jiebao.modules.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.wx.share.ShareView;

public class ActInvitePreviewActivity extends ZJBaseFragmentActivity implements ActInvitePreviewContract.View{

    /**
     * The type value selects the layout: 1 for the invitation, 2 for the short good-news poster
     * and 3 for the full one. The same value picks the fields in onInitData, onSaveInstanceData
     * and onCreate.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * The KEY_ constants hold strings that begin with "EXTRA_", not their own names. Extras and
     * saved state are keyed by those strings, so code that reads them must go through these
     * constants.
     */
    public static final String KEY_INVITE_NAME = "EXTRA_INVITE_NAME";

    public static final String KEY_INVITE_DATE = "EXTRA_INVITE_DATE";
    public static final String KEY_INVITE_TIME = "EXTRA_INVITE_TIME";
    public static final String KEY_INVITE_DURATION = "EXTRA_INVITE_DURATION";
    public static final String KEY_INVITE_ADDRESS = "EXTRA_INVITE_ADDRESS";
    public static final String KEY_INVITE_CONTENT = "EXTRA_INVITE_CONTENT";

    public static final String KEY_GOODNEWS_COMPANY_NAME = "EXTRA_GOODNEWS_COMPANY_NAME";
    public static final String KEY_GOODNEWS_NAME = "EXTRA_GOODNEWS_NAME";
    public static final String KEY_GOODNEWS_PRODUCT_NAME = "EXTRA_GOODNEWS_PRODUCT_NAME";
    public static final String KEY_GOODNEWS_PREMIUM_NAME = "EXTRA_GOODNEWS_PREMIUM_NAME";
    public static final String KEY_GOODNEWS_DACHENG = "EXTRA_GOODNEWS_DACHENG";
    public static final String KEY_GOODNEWS_NIANQI = "EXTRA_GOODNEWS_NIANQI";
    public static final String KEY_GOODNEWS_BIAOBAO = "EXTRA_GOODNEWS_BIAOBAO";


    /**
     * The caller supplies the type, so passing anything but 1 makes onInitData read a different
     * key set. The presenter reads the six strings by position in this order: name, date, time,
     * duration, address, content.
     */
    public static void startInvite(Context context, int type, String title, String name, String date
            , String time, String duration, String address, String content) {
        Intent intent = new Intent(context, ActInvitePreviewActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(KEY_INVITE_NAME, name);
        intent.putExtra(KEY_INVITE_DATE, date);
        intent.putExtra(KEY_INVITE_TIME, time);
        intent.putExtra(KEY_INVITE_DURATION, duration);
        intent.putExtra(KEY_INVITE_ADDRESS, address);
        intent.putExtra(KEY_INVITE_CONTENT, content);
        context.startActivity(intent);
    }

    /**
     * Carries the four strings that type 2 draws. productName follows the '成功出单：' label on the
     * poster, and premiumName is wrapped as '保费：' + value + '元'.
     */
    public static void startGoodNews(Context context, int type, String title, String companyName,
                                     String goodNewsName, String productName, String premiumName) {
        Intent intent = new Intent(context, ActInvitePreviewActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(KEY_GOODNEWS_COMPANY_NAME, companyName);
        intent.putExtra(KEY_GOODNEWS_NAME, goodNewsName);
        intent.putExtra(KEY_GOODNEWS_PRODUCT_NAME, productName);
        intent.putExtra(KEY_GOODNEWS_PREMIUM_NAME, premiumName);
        context.startActivity(intent);
    }

    /**
     * Adds the three strings that only type 3 reads. If this is called with type 2, onInitData
     * skips those three and the presenter draws the shorter layout.
     */
    public static void startGoodNewsFull(Context context, int type, String title, String companyName,
                                         String goodNewsName, String productName, String premiumName,
                                         String dacheng, String nianqi, String biaobao) {
        Intent intent = new Intent(context, ActInvitePreviewActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(KEY_GOODNEWS_COMPANY_NAME, companyName);
        intent.putExtra(KEY_GOODNEWS_NAME, goodNewsName);
        intent.putExtra(KEY_GOODNEWS_PRODUCT_NAME, productName);
        intent.putExtra(KEY_GOODNEWS_PREMIUM_NAME, premiumName);
        intent.putExtra(KEY_GOODNEWS_DACHENG, dacheng);
        intent.putExtra(KEY_GOODNEWS_NIANQI, nianqi);
        intent.putExtra(KEY_GOODNEWS_BIAOBAO, biaobao);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // onCreate reads type and title, so they must be filled from this bundle before it runs. A
        // missing type reads as 0, which matches no case, so no strings load and onCreate draws
        // nothing.
        type = savedInstanceState.getInt(EXTRA_TYPE);
        title = savedInstanceState.getString(EXTRA_TITLE);

        switch (type){
            case 1:
                inviteName = savedInstanceState.getString(KEY_INVITE_NAME);
                inviteDate = savedInstanceState.getString(KEY_INVITE_DATE);
                inviteTime = savedInstanceState.getString(KEY_INVITE_TIME);
                inviteDuration = savedInstanceState.getString(KEY_INVITE_DURATION);
                inviteAddress = savedInstanceState.getString(KEY_INVITE_ADDRESS);
                inviteContent = savedInstanceState.getString(KEY_INVITE_CONTENT);
                break;

            case 2:
                goodNewsCompanyName = savedInstanceState.getString(KEY_GOODNEWS_COMPANY_NAME);
                goodNewsName = savedInstanceState.getString(KEY_GOODNEWS_NAME);
                goodNewsProductName = savedInstanceState.getString(KEY_GOODNEWS_PRODUCT_NAME);
                goodNewsPremiumName = savedInstanceState.getString(KEY_GOODNEWS_PREMIUM_NAME);
                break;

            // Repeats the case 2 reads and adds three keys, so it has to stay in step with case 2
            // and with onSaveInstanceData.
            case 3:
                goodNewsCompanyName = savedInstanceState.getString(KEY_GOODNEWS_COMPANY_NAME);
                goodNewsName = savedInstanceState.getString(KEY_GOODNEWS_NAME);
                goodNewsProductName = savedInstanceState.getString(KEY_GOODNEWS_PRODUCT_NAME);
                goodNewsPremiumName = savedInstanceState.getString(KEY_GOODNEWS_PREMIUM_NAME);
                goodNewsDacheng = savedInstanceState.getString(KEY_GOODNEWS_DACHENG);
                goodNewsNianqi = savedInstanceState.getString(KEY_GOODNEWS_NIANQI);
                goodNewsBiaobao = savedInstanceState.getString(KEY_GOODNEWS_BIAOBAO);
                break;
        }
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        // Uses the same keys and switch as onInitData, so a restored screen gets back the same
        // type and strings. A type outside 1 to 3 saves only the type and the title.
        savedInstanceState.putInt(EXTRA_TYPE, type);
        savedInstanceState.putString(EXTRA_TITLE, title);
        switch (type){
            case 1:
                savedInstanceState.putString(KEY_INVITE_NAME, inviteName);
                savedInstanceState.putString(KEY_INVITE_DATE, inviteDate);
                savedInstanceState.putString(KEY_INVITE_TIME, inviteTime);
                savedInstanceState.putString(KEY_INVITE_DURATION, inviteDuration);
                savedInstanceState.putString(KEY_INVITE_ADDRESS, inviteAddress);
                savedInstanceState.putString(KEY_INVITE_CONTENT, inviteContent);
                break;

            case 2:
                savedInstanceState.putString(KEY_GOODNEWS_COMPANY_NAME, goodNewsCompanyName);
                savedInstanceState.putString(KEY_GOODNEWS_NAME, goodNewsName);
                savedInstanceState.putString(KEY_GOODNEWS_PRODUCT_NAME, goodNewsProductName);
                savedInstanceState.putString(KEY_GOODNEWS_PREMIUM_NAME, goodNewsPremiumName);
                break;

            case 3:
                savedInstanceState.putString(KEY_GOODNEWS_COMPANY_NAME, goodNewsCompanyName);
                savedInstanceState.putString(KEY_GOODNEWS_NAME, goodNewsName);
                savedInstanceState.putString(KEY_GOODNEWS_PRODUCT_NAME, goodNewsProductName);
                savedInstanceState.putString(KEY_GOODNEWS_PREMIUM_NAME, goodNewsPremiumName);
                savedInstanceState.putString(KEY_GOODNEWS_DACHENG, goodNewsDacheng);
                savedInstanceState.putString(KEY_GOODNEWS_NIANQI, goodNewsNianqi);
                savedInstanceState.putString(KEY_GOODNEWS_BIAOBAO, goodNewsBiaobao);
                break;
        }
    }

    /*activity_invite*/
    public String inviteName = null;
    public String inviteDate = null;
    public String inviteTime = null;
    public String inviteDuration = null;
    public String inviteAddress = null;
    public String inviteContent = null;

    /*goodnews*/
    public String goodNewsCompanyName = null;
    public String goodNewsName = null;
    public String goodNewsProductName = null;
    public String goodNewsPremiumName = null;
    public String goodNewsDacheng = null;
    public String goodNewsNianqi = null;
    public String goodNewsBiaobao = null;

    /**
     * Starts at -1 and is replaced in onInitData. Only 1, 2 and 3 lead to a drawn poster.
     */
    public int type = -1;
    public String title = null;
    @BindView(R.id.ivInviteImg)
    public ImageView ivInviteImg = null;

    /**
     * Holds the poster that showInviteImage received and stays null until the presenter calls
     * back. Save and share read it, and onDestroy recycles it.
     */
    public Bitmap bitmap = null;
    public ActInvitePreviewPresenter presenter = null;

    /**
     * Writes the current poster to the system gallery. The title is the current time in
     * milliseconds, as text, and the description is a fixed string. The toast follows once the
     * call returns.
     */
    @OnClick(R.id.flSave)
    public void onClickSave(){
        MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, ""+ System.currentTimeMillis() , "示例活动邀请函");
        showShortToastRes(R.string.activity_invitation_preview_save);
    }

    @OnClick(R.id.flShare)
    public void onClickShare(){
        // The share sheet gets the result of Bitmap.createBitmap on the current poster, not the
        // field itself. The int array is passed to show as given.
        new ShareView.Builder()
                .setBitmap(Bitmap.createBitmap(bitmap))
                .build()
                .show(this, new int[]{1, 2});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter below calls showInviteImage within drawInvite, and that sets ivInviteImg,
        // so the layout and its views must be in place before the switch runs.
        setContentView(R.layout.activity_invite_preview);
        addBackButton();
        setTitleText(title);
        presenter = new ActInvitePreviewPresenter(this);
        // Type 1 draws on ActInviteDetailActivity.posterBitmap, and types 2 and 3 draw on
        // ActGoodNewsDetailActivity.posterBitmap, so those static fields must hold a bitmap at
        // this point. Argument order must match the indexes the presenter reads; for example, the
        // third good-news string becomes the text after '成功出单：'.
        switch (type){
            case 1:
                presenter.drawInvite(ActInviteDetailActivity.posterBitmap,
                        type, inviteName, inviteDate, inviteTime, inviteDuration, inviteAddress, inviteContent);
                break;

            case 2:
                presenter.drawInvite(ActGoodNewsDetailActivity.posterBitmap,
                        type, goodNewsCompanyName, goodNewsName, goodNewsProductName, goodNewsPremiumName);
                break;

            case 3:
                presenter.drawInvite(ActGoodNewsDetailActivity.posterBitmap,
                        type, goodNewsCompanyName, goodNewsName, goodNewsProductName, goodNewsPremiumName
                        , goodNewsDacheng, goodNewsNianqi, goodNewsBiaobao);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRecycled check stops a second recycle. The field is then set to null, so a later
        // read sees null rather than a recycled bitmap.
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public void showInviteImage(Bitmap img) {
        // Keeps the same bitmap that the view shows, so save and share act on exactly what is on
        // screen.
        bitmap = img;
        ivInviteImg.setImageBitmap(bitmap);
    }
}
