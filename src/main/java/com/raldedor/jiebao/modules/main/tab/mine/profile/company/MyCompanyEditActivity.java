/*
 * Edits the company address: a three-level area picker fills the region row and the account's area
 * ids and names, and a text field holds the street address. The account comes in under
 * ACCOUNT_DATA and is changed in place as the user picks. The right title button calls submit,
 * which checks both inputs and writes the street address. It then returns the account with
 * RESULT_OK under the same key, where MyCompanyActivity reads it as its location result.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.db.DBManager;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.view.citywheel.WheelViewBuilder;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.uistore.ListOneC;

public class MyCompanyEditActivity extends ZJBaseFragmentActivity {

    @BindView(R.id.activity_my_company_location_tv)
    public ListOneC mLocationTv;// 选择地址

    @BindView(R.id.activity_my_company_address_et)
    public ClearEditText mAddressEt;// 详细地址

    public Account.Data account;

    public WheelViewBuilder wheelViewBuilder;

    public static final String ACCOUNT_DATA = "account_data";

    public WheelViewBuilder.OnItemOptionListener itemOptionListener = new WheelViewBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int level, String[] selected, String[] selectedId) {
            if (level == 2) {

                // Joins the non-empty names, each followed by a space, e.g. {"A", "B", "C"} gives
                // "A B C "; submit trims the trailing space.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i] != null && selected[i].length() > 0) {
                        sb.append(selected[i]);
                        sb.append(" ");
                    }
                }

                mLocationTv.setTips(sb.toString());
                // Ids and names are copied only when both arrays have exactly three entries;
                // otherwise only the row text changes.
                if (selectedId.length == 3 && selected.length == 3) {
                    account.province = selectedId[0];
                    account.city = selectedId[1];
                    account.county = selectedId[2];

                    account.company_province = selected[0];
                    account.company_city = selected[1];
                    account.company_region = selected[2];
                }

            }
        }
    };

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Read under the key that start uses for the extra and that onSaveInstanceData writes.
        account = (Account.Data) bundle.get(ACCOUNT_DATA);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putSerializable(ACCOUNT_DATA, account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_company_edit);
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_company_edit_title);

        addRightTextButton(R.string.activity_company_location_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // 初始化控件
        initView();
    }

    private void initView() {
        // 选择区域
        if (account != null) {
            // Shows the three area names joined without separators, unlike the spaced text the
            // picker sets.
            mLocationTv.setTips(account.company_province + account.company_city +
                    account.company_region); //公司地址
            if (!TextUtils.isEmpty(account.company_address)) {
                mAddressEt.setText(account.company_address);
                // Puts the cursor after the existing text.
                mAddressEt.setSelection(account.company_address.length()); //详细地址
            }
        }
        // 地址选择器初始化
        wheelViewBuilder = WheelViewBuilder.start(this);
        wheelViewBuilder.setOptionListener(itemOptionListener);
        mLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示省市区三级
                if (DBManager.areasByParent != null && wheelViewBuilder != null) {
                    wheelViewBuilder.putAllItems(DBManager.areasByParent)
                            .show(2, 3, MyCompanyEditActivity.this);
                }
            }
        });
    }

    public static void start(Activity activity, Account.Data data, int requestCode) {
        Intent intent = new Intent(activity, MyCompanyEditActivity.class);
        intent.putExtra(ACCOUNT_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }

    public void submit() {
        String location = mLocationTv.getTips().toString().trim();
        String address = mAddressEt.getText().toString().trim();

        // The check runs against the row text, so text set from the incoming account passes even
        // if no new area was picked.
        if (TextUtils.isEmpty(location)) {
            showLongToastRes(R.string.activity_company_edit_no_area);
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showLongToastRes(R.string.activity_company_edit_no_address);
            return;
        }
        // The account already holds any picked area, so only the street address is added here.
        account.company_address = address;

        Intent data = new Intent();
        data.putExtra(ACCOUNT_DATA, account);
        // The result goes back to the caller that opened this screen with startActivityForResult,
        // under its request code.
        setResult(RESULT_OK, data);
        exitPage();
    }
}
