/*
 * Screen that shows one customer, loaded by CustomerDetailPresenter, and lets the user call, send
 * a text, edit the profile, change the group and open the policy and prospectus records. start
 * puts the customer id and list position into the intent. onInitData reads them, and onCreate
 * binds the views, attaches the follow-record fragment and asks the presenter for the detail,
 * which comes back in showDetail. A group change goes from the dialog to onOptionSelected, then
 * presenter.updateGroup, then onInfoUpdated. After a saved edit or a group change, two local
 * broadcasts tell other screens to refresh.
 */
package com.raldedor.jiebao.modules.customer.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.green.dao.Customer;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;
import com.raldedor.jiebao.modules.customer.detail.followrecord.FollowRecordFragment;
import com.raldedor.jiebao.modules.customer.detail.policiesrecord.PoliciesRecordActivity;
import com.raldedor.jiebao.modules.customer.detail.prospectusrecord.ProspectusRecordActivity;
import com.raldedor.jiebao.modules.customer.feedback.CustomerFeedBackActivity;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;
import com.raldedor.jiebao.utils.CallManager;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.DialogBuilder;
import com.raldedor.jiebao.view.guideview.GuideView;
import com.raldedor.uistore.ListOneC;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：客户详情
 */
public class CustomerDetailActivity extends ZJBaseFragmentActivity implements CustomerDetailContract.View, DialogBuilder.OnItemOptionListener {

    /**
     * Local broadcast action sent after a saved edit or a group change.
     */
    public static final String ACTION_CUSTOMER_DETAIL_CHANGE = "customer_detail_change_receiver";
    /**
     * Request code for the edit screen. onActivityResult pairs it with
     * CustomerAddActivity.RESULT_CODE_SAVED to reload the detail.
     */
    public static final int REQUEST_EDIT_CUSTOMER = 1000;
    public static final String EXTRA_CUSTOMER_ID = "customer_id";
    public static final String EXTRA_CUSTOMER_POSITION = "customer_position";

    @BindView(R.id.avatar)
    public CustomerHeadPortraitView avatar;

    @BindView(R.id.tvName)
    public TextView nameTv;
    @BindView(R.id.tvAgeAndSex)
    public TextView ageAndSexTv;
    @BindView(R.id.tvFrom)
    public TextView fromTv;
    @BindView(R.id.btnCall)
    public Button callBtn;
    @BindView(R.id.btnSendMessage)
    public Button sendMessageBtn;

    @BindView(R.id.listOneC)
    public ListOneC groupView;

    @BindView(R.id.btn_Bottom)
    public Button bottomBtn;

    /**
     * Read in onInitData and passed to the presenter, the follow-record fragment and the record
     * screens.
     */
    public Long customerId;
    /**
     * List position given by the caller. It is handed to the avatar view together with the name
     * and image.
     */
    public int position;
    public CustomerDetailPresenter presenter;
    /**
     * The last detail that was shown. It stays null until showDetail gets non-null data, which is
     * why the click handlers check it first.
     */
    public CustomerDetailData data;
    /**
     * Group label picked in the dialog. onInfoUpdated applies it only after the presenter reports
     * that the update succeeded.
     */
    public String groupName;
    /**
     * Dialog index of the picked group. onInfoUpdated turns it into a group value with
     * CustomerDetailResult.getGroupIndex.
     */
    private int groupPosition;
    public List<String> groups = new ArrayList<>();
    /**
     * Created the first time the group dialog is shown and reused after that.
     */
    public DialogBuilder dialogBuilder;

    public FollowRecordFragment followRecordFragment;

    public static void start(Context context, long customerId, int position) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_CUSTOMER_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Reads the id and position with the same keys that start and onSaveInstanceData write.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        customerId = savedInstanceState.getLong(EXTRA_CUSTOMER_ID);
        position = savedInstanceState.getInt(EXTRA_CUSTOMER_POSITION);
    }

    /**
     * Saves the id and position so that onInitData can restore them when the activity is
     * recreated.
     */
    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putLong(EXTRA_CUSTOMER_ID, customerId);
        bundle.putInt(EXTRA_CUSTOMER_POSITION, position);
    }

    /**
     * Views are bound before the presenter is created, so showDetail always finds its views. The
     * fragment is attached before loading starts, and the guide runs last, once the layout is in
     * place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);

        ButterKnife.bind(this);
        setTitleTextRes(R.string.activity_customer_detail_title);
        addBackButton();

        presenter = new CustomerDetailPresenter(this);

        showFollowRecord();
        presenter.loadDetail(customerId);

        showGuideIfNeeded();
    }

    /**
     * Reuses the fragment if one exists. commitAllowingStateLoss lets the replace go ahead even
     * after the state has been saved, instead of throwing.
     */
    private void showFollowRecord() {
        if (followRecordFragment == null) {
            followRecordFragment = FollowRecordFragment.newInstance(customerId);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_followRecord, followRecordFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the three-step guide only while the stored flag is true, then sets it to false so the
     * guide appears once. The first two steps point at the same info view, each with its own
     * image.
     */
    private void showGuideIfNeeded() {
        if (SPUtils.isCustomerDetailGuideShown()) {
            new GuideView.Builder(this)
                    .addGuideTarget(findViewById(R.id.rl_customerInfo), R.drawable.img_guide_khxq)
                    .addGuideTarget(findViewById(R.id.rl_customerInfo), R.drawable.img_guide_khxq2)
                    .addGuideTarget(findViewById(R.id.listOneC), R.drawable.img_guide_khxq3)
                    .show();

            SPUtils.setCustomerDetailGuideShown(false);
        }
    }

    /**
     * Null data is ignored and keeps what is on screen. The age and sex line has four cases: both
     * known gives the combined format, only sex or only age uses the single format, and neither
     * leaves the text unchanged. For example, sex 2 with age 0 shows only "女".
     */
    @Override
    public void showDetail(CustomerDetailData data) {
        if (data == null) {
            return;
        }

        this.data = data;
        avatar.setIcon(data.name, data.img, position);
        nameTv.setText(data.name);
        if (!TextUtils.isEmpty(data.getSex()) && data.age > 0) {
            ageAndSexTv.setText(getString(R.string.activity_customer_detail_age_sex, data.age, data.getSex()));
        } else if (!TextUtils.isEmpty(data.getSex())) {
            ageAndSexTv.setText(getString(R.string.activity_customer_detail_age_or_sex, data.getSex()));
        } else if (data.age > 0) {
            ageAndSexTv.setText(getString(R.string.activity_customer_detail_age_or_sex, String.valueOf(data.age)));
        }
        fromTv.setText(getString(R.string.activity_customer_detail_from, data.source));
        // Maps group to an array index: 0 (unset) and 1 give 0, 3 gives 2, and 4 wraps to 0.
        groupView.setTips(getResources().getStringArray(R.array.customer_group)[Math.max(0, data.group - 1) % 3]);

        // A signed customer, group 3, hides the arrow. INVISIBLE keeps the arrow's space in the
        // layout. This matches onClickGroupView refusing the group dialog.
        if (data.isSignCustomer()) {
            groupView.getRightImageView().setVisibility(View.INVISIBLE);
        } else {
            groupView.getRightImageView().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing until a detail with a mobile number is loaded. The callbacks are left empty,
     * and CallManager also depends on the result and permission calls forwarded below.
     */
    @OnClick(R.id.btnCall)
    public void callPhone() {
        if (this.data == null || TextUtils.isEmpty(this.data.mobile)) {
            return;
        }

        CallManager.getInstance().callPhone(this, this.data.mobile, new CallManager.PhoneCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onCallStarted() {
            }
        });
    }

    @OnClick(R.id.btn_Bottom)
    public void onClickBottomBtn() {
        ProductHomeActivity.launch(this);
    }

    // 编辑客户资料
    @OnClick(R.id.rl_customerInfo)
    public void onClickCustomerInfo() {
        // Copies the loaded detail field by field into a Customer entity for the edit screen. If
        // the detail has not arrived yet, an empty Customer is sent.
        Customer customer = new Customer();
        if (data != null) {
            customer.setId(data.id);
            customer.setGroup(data.group);
            customer.setName(data.name);
            customer.setMobile(data.mobile);
            customer.setImg(data.img);
            customer.setAge(data.age);
            customer.setSex(data.sex);
            customer.setSource(data.source);
            customer.setCard_type(data.card_type);
            customer.setId_card(data.id_card);
            customer.setEmail(data.email);
            customer.setProvince(data.province);
            customer.setAddress(data.address);
            customer.setRemarks(data.remarks);
            customer.setCardEnd(data.cardEnd);
            customer.setMarry(data.marry);
            customer.setInitial(data.isSocSec);
            customer.setCardStart(data.cardStart);
            customer.setSpareAddress(data.spareAddress);
            customer.setPostcode(data.postcode);
            customer.setSpareMobile(data.spareMobile);
            customer.setBirthday(data.birthday);
        }
        // The result of the edit screen comes back in onActivityResult under
        // REQUEST_EDIT_CUSTOMER.
        CustomerAddActivity.startForEdit(this, REQUEST_EDIT_CUSTOMER, "客户资料", customer);
    }

    // 修改客户分组
    @OnClick(R.id.listOneC)
    public void onClickGroupView() {
        // The dialog opens only after the detail is loaded and only for customers who are not
        // signed.
        if (data != null && !data.isSignCustomer()) {
            showGroupDialog();
        }
    }

    @OnClick(R.id.fl_policiesRecord)
    public void onClickPoliciesRecord() {
        PoliciesRecordActivity.start(this, customerId);
    }

    @OnClick(R.id.fl_prospectusRecord)
    public void onClickProspectusRecord() {
        ProspectusRecordActivity.start(this, customerId);
    }

    // 发送短信
    @OnClick(R.id.btnSendMessage)
    public void sendMessage() {
        // Uses the same guard as callPhone, so without a mobile number nothing is started.
        if (this.data == null || TextUtils.isEmpty(this.data.mobile)) {
            return;
        }

        // The smsto: URI opens the messaging app with this number already filled in.
        startActivityForResult(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.data.mobile)), 101);
    }

    /**
     * Every result is passed to CallManager first. A saved edit reloads the detail and sends both
     * refresh broadcasts. A successful feedback is passed on to the fragment and the detail is
     * reloaded as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_EDIT_CUSTOMER && resultCode == CustomerAddActivity.RESULT_CODE_SAVED) {
            presenter.loadDetail(customerId);

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CUSTOMER_DETAIL_CHANGE));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broad_cast_intent_filter_upload_customer_home"));
        } else if (requestCode == FollowRecordFragment.REQUEST_CODE_FEEDBACK && resultCode == CustomerFeedBackActivity.RESULT_FEED_BACK_SUCCESS) {
            followRecordFragment.onActivityResult(requestCode, resultCode, data);
            presenter.loadDetail(customerId);
        }
    }

    /**
     * CallManager gets the permission results so it can go on with a call that was waiting for
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Acts only when a group was picked in the dialog. It updates data.group through
     * getGroupIndex, so that isSignCustomer and later dialogs see the new group before any reload.
     */
    @Override
    public void onInfoUpdated() {
        if (!TextUtils.isEmpty(groupName)) {
            groupView.setTips(groupName);
            if (data != null) {
                data.group = CustomerDetailResult.getGroupIndex(groupPosition);
            }

            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CUSTOMER_DETAIL_CHANGE));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broad_cast_intent_filter_upload_customer_home"));
        }
    }

    //分组
    private void showGroupDialog() {
        // Created lazily, with this activity as the option listener, so a choice comes back in
        // onOptionSelected.
        if (dialogBuilder == null) {
            dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
            dialogBuilder.setListener(this);
        }
        // The options come from the same customer_group array that showDetail uses. The 1 is the
        // owner id that the listener receives.
        if (data != null) {
            dialogBuilder.setStringOptionsArray(1, getResources().getStringArray(R.array.customer_group)).done().show();
        }
    }

    /**
     * Stores the label and index before calling the presenter, because onInfoUpdated reads them
     * when the update finishes.
     */
    @Override
    public void onOptionSelected(int ownerId, String text, int position) {
        groupName = text;
        groupPosition = position;
        presenter.updateGroup(customerId, CustomerDetailResult.getGroupIndex(position));
    }
}
