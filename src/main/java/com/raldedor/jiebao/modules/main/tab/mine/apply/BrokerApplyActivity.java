/*
 * Collects a broker application from the user and hands it to BrokerApplyPresenter. The user types
 * a name and id card number, picks a region from a wheel filled from DBManager.areasByParent, and
 * taps submit. validateAndSubmit checks the three fields in order, then passes the shared account
 * object to the presenter, which posts it. On success the presenter calls showSuccessDialog, whose
 * button closes the page. The region listener and the validator both write into the same account
 * object, so a submit sends whatever was last typed and last picked.
 */
package com.raldedor.jiebao.modules.main.tab.mine.apply;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.green.dao.Areas;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.db.DBManager;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.UIUtils;
import com.raldedor.jiebao.view.citywheel.WheelViewBuilder;

import java.util.List;
import java.util.Map;

public class BrokerApplyActivity extends ZJBaseFragmentActivity implements BrokerApplyContract.View {

    @BindView(R.id.activity_broker_apply_name_et)
    EditText mNameEt;
    @BindView(R.id.activity_broker_apply_id_card_et)
    EditText mIdCardEt;
    @BindView(R.id.activity_broker_apply_region_tv)
    TextView mRegionTt;

    private WheelViewBuilder regionWheelBuilder;

    /**
     * One object for the page's whole life; each submit sends its current fields, and only the
     * region listener sets province, city and area.
     */
    private BrokerApplyResult.Data account = new BrokerApplyResult.Data();

    private BrokerApplyContract.AbstractPresenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BrokerApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_apply);

        // Must follow setContentView, because binding looks the views up in the window's content.
        ButterKnife.bind(this);

        // The presenter keeps this activity as its view so it can call showSuccessDialog later.
        mPresenter = new BrokerApplyPresenter(this);

        addBackButton();
        setTitleTextRes(R.string.activity_broker_apply_title);

        regionWheelBuilder = WheelViewBuilder.start(this);
        regionWheelBuilder.setOptionListener(regionListener);

        // Prefill name and id card for users whose identity is already verified
        if (AccountManager.getInstance().getUser().auth_status == 1) {
            mNameEt.setText(AccountManager.getInstance().getUser().member_name);
            mIdCardEt.setText(AccountManager.getInstance().getUser().id_card);
        }
    }

    @OnClick({R.id.activity_broker_apply_region_tv, R.id.activity_broker_submit_tv})
    public void onClicks(final View v) {
        switch (v.getId()) {
            case R.id.activity_broker_submit_tv:
                validateAndSubmit();
                break;
            case R.id.activity_broker_apply_region_tv:
                // Area data comes from a static map on DBManager; while it is still null the tap
                // does nothing and no picker appears.
                Map<String, List<Areas>> items = DBManager.areasByParent;
                if (items != null && regionWheelBuilder != null) {
                    regionWheelBuilder.putAllItems(items).show(2, 3, BrokerApplyActivity.this);
                }
                break;
        }
    }

    /**
     * Checks name, id card and region in that order and stops at the first empty one with that
     * field's toast, so each tap shows at most one hint. Region is judged by the displayed text,
     * not by the account fields.
     */
    private void validateAndSubmit() {
        String name = mNameEt.getText().toString().trim();
        String idCard = mIdCardEt.getText().toString().trim();
        String region = mRegionTt.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showLongToastRes(R.string.activity_broker_apply_no_name_hint);
            return;
        }
        // Name and id card are stored as each check passes, so a failed later check still leaves
        // them in account for the next try.
        account.name = name;
        if (TextUtils.isEmpty(idCard)) {
            showLongToastRes(R.string.activity_broker_apply_no_idcard_hint);
            return;
        }
        account.id_card = idCard;
        if (TextUtils.isEmpty(region)) {
            showLongToastRes(R.string.activity_broker_apply_no_region_hint);
            return;
        }
        mPresenter.submit(account);
    }

    // Shows the chosen region and keeps province, city and area for the request
    private WheelViewBuilder.OnItemOptionListener regionListener = new WheelViewBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int optionCount, String[] names, String[] codes) {
            // Only selections reported with optionCount 2 update the page; any other count is
            // ignored.
            if (optionCount == 2) {
                StringBuffer sb = new StringBuffer();
                // Joins the non-empty names with a space after each, e.g. names {"A", "B", ""}
                // give "A B "; null or empty entries are skipped.
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    if (name != null && name.length() > 0) {
                        sb.append(name);
                        sb.append(" ");
                    }
                }
                mRegionTt.setText(sb);
                // Account fields change only when both arrays hold exactly three entries, read as
                // province, city and area in that order.
                if (codes.length == 3 && names.length == 3) {
                    account.province = names[0];
                    account.city = names[1];
                    account.area = names[2];
                }
            }
        }
    };

    @Override
    public void showSuccessDialog() {
        showTipDialog("提交成功，工作人员会在1-2个工作日联系您", R.string.i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                UIUtils.dismissDialog();
                exitPage();
            }
        });
    }
}
