/*
 * Shows the signed-in user's business card and handles its actions. initView looks up every view
 * and registers the clickable ones, and initData then fills those views from the user that
 * AccountManager holds. onClick sends each tap by view id: the format and edit buttons open an H5
 * profile page for the user's mid, share opens a share sheet, and the customer-service number
 * opens the dialer. Every action except dialing first requires a login. initData writes into the
 * fields that initView assigns, so it relies on initView having run first.
 */
package com.raldedor.jiebao.four.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.view.click.tracker.ViewClickTracker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.app.AppActivity;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareView;

public class CallingCardActivity extends AppActivity {
    public ImageView bgImage;
    public RelativeLayout topLayout;
    public SimpleDraweeView avatar;
    public TextView name;
    public TextView position;
    public TextView age;
    public TextView good;
    public TextView section;
    public LinearLayout middleLayout;
    public TextView jobNumber;
    public TextView phoneNumber;
    public TextView mailbox;
    public TextView declaration;
    public TextView customerService;
    public SimpleDraweeView qrCode;
    public TextView toggleButton;
    public TextView editButton;
    public TextView shareButton;



    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed; for example "123" becomes the URI "tel:123". The context is
     * cast to Activity to start it.
     */
    public void callPhone(String cellPhone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + cellPhone));
        ((Activity) getContext()).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calling_card;
    }

    @Override
    public void initData() {
        // getUser can return null when no one is signed in; every view then keeps the content its
        // layout gives it.
        Account.Data user = AccountManager.getInstance().getUser();
        if(user != null){
            name.setText(user.member_name);
            good.setText(user.good_at);
            // Appending "" turns the value into a String, so a null field shows as the text "null"
            // instead of leaving the view blank.
            section.setText(user.company + "");
            position.setText(user.member_position+ "");
            // The year count gets a suffix, so a service_year of 5 shows as "5年".
            age.setText(user.service_year +"年");
            jobNumber.setText(user.work_no);
            phoneNumber.setText(user.mobile);
            qrCode.setImageURI(user.qr_code);
            avatar.setImageURI(user.avatar);
            mailbox.setText(user.email+ "");
            // A null or empty declaration is shown as an empty string.
            declaration.setText(TextUtils.isEmpty(user.personal_declar)?"":user.personal_declar);
            customerService.setText(user.service_tel+ "");
        }
    }

    @Override
    public void initView() {
        bgImage = findViewById(R.id.iv_bg);
        topLayout = findViewById(R.id.tv_top);
        avatar = findViewById(R.id.sd_avatar);
        name = findViewById(R.id.tv_name);
        position = findViewById(R.id.tv_position);
        age = findViewById(R.id.tv_age);
        good = findViewById(R.id.tv_good);
        section = findViewById(R.id.tv_section);
        middleLayout = findViewById(R.id.ll_middle);
        jobNumber = findViewById(R.id.tv_job_number);
        phoneNumber = findViewById(R.id.tv_phone_number);
        mailbox = findViewById(R.id.tv_mailbox);
        declaration = findViewById(R.id.tv_declaration);
        customerService = findViewById(R.id.tv_customer_service);
        qrCode = findViewById(R.id.iv_qr_code);
        toggleButton = findViewById(R.id.tv_toggle);
        editButton = findViewById(R.id.tv_edit);
        shareButton = findViewById(R.id.tv_share);
        // These four views send their taps to onClick; the other views are display only.
        setOnClickListener(toggleButton, editButton, shareButton, customerService);
    }

    @Override
    public void onClick(View view) {
        // 记录点击事件
        ViewClickTracker.trackClick(this, view);
        switch (view.getId()) {
            case R.id.tv_toggle: // 点击"切换版式"按钮
                // Each of the first three branches stops here when nobody is signed in and opens
                // the login screen instead, so getUser() below is only reached while logged in.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }

                // Opens the page that NetworkConfig.getH5EditProfile builds for the user's mid,
                // with an empty title.
                H5Activity.start(
                        getContext(),
                        "",
                        NetworkConfig.getH5EditProfile(AccountManager.getInstance().getUser().mid)
                );
                break;
            case R.id.tv_edit: // 点击“编辑名片”按钮
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }

                // Opens the page that NetworkConfig.getH5DetailProfile builds for the user's mid,
                // with an empty title.
                H5Activity.start(
                        getContext(),
                        "",
                        NetworkConfig.getH5DetailProfile(AccountManager.getInstance().getUser().mid)
                );

                break;
            case R.id.tv_share: // 点击“分享”按钮
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                // The share title is "我是" followed by the member name, and the avatar URL is used
                // as the share image.
                share("我是" + AccountManager.getInstance().getUser().member_name, AccountManager.getInstance().getUser().avatar);
                break;
            case R.id.tv_customer_service:
                // Dials whatever text the view currently shows, which initData set from
                // service_tel.
                callPhone(customerService.getText().toString());
                break;
        }
    }

    public void share(String title, String imageUrl){
        // The shared link is built from the mid that AccountManager.getMid returns, not from the
        // user object's mid field.
        String shareUser = NetworkConfig.getShareUser(AccountManager.getInstance().getMid());
        // Both listener callbacks are empty, so finishing or cancelling a share has no further
        // effect here.
        new ShareView.Builder()
                .setTitle(title)
                .setText("“示例公司，因为专业 所以懂你")
                .setUrl(shareUser)
                .setImageUrl(imageUrl)
                .setListener(new ShareView.ShareListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build()
                .show(this, new int[]{1, 2});
    }
}
