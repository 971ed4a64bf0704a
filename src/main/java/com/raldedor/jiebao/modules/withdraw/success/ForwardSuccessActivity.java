/*
 * Shows the result screen after a withdrawal. start packs the type, amount, method label and
 * detail into Intent extras, and onInitData reads them back into fields. onCreate renders those
 * fields, padding the amount to two decimals and choosing a tip string by type. onSaveInstanceData
 * writes the same four keys, so the same reader can restore the fields. The Complete button leaves
 * the page.
 */
package com.raldedor.jiebao.modules.withdraw.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

/**
 * 提现成功
 *
 */

public class ForwardSuccessActivity extends ZJBaseFragmentActivity {
    /**
     * These keys are shared by start, onInitData and onSaveInstanceData, so renaming one in only
     * one place stops that value from being passed or restored.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_MONEY = "extra_money";
    public static final String EXTRA_FORWARD_TYPE = "extra_forward_type";
    public static final String EXTRA_DETAIL = "extra_detail";

    @BindView(R.id.tvMoney) public TextView tvMoney;
    @BindView(R.id.tvForwardType) public TextView tvForwardType;
    @BindView(R.id.tvForwardDetail) public TextView tvForwardDetail;
    @BindView(R.id.tvTips) public TextView tvTips;

    public int mType; // 1 微信, 2 银行卡
    public String money;
    public String forwardType;
    public String detail;

    public static void start(Context context, int type, String money, String forwardType, String detail) {
        Intent i = new Intent(context, ForwardSuccessActivity.class);
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_MONEY, money);
        i.putExtra(EXTRA_FORWARD_TYPE, forwardType);
        i.putExtra(EXTRA_DETAIL, detail);
        context.startActivity(i);
    }

    @Override
    public void onInitData(Bundle intent) {
        super.onInitData(intent);

        // getInt yields 0 when the key is absent, and 0 matches neither tip branch in onCreate.
        mType = intent.getInt(EXTRA_TYPE);
        money = intent.getString(EXTRA_MONEY);
        forwardType = intent.getString(EXTRA_FORWARD_TYPE);
        detail = intent.getString(EXTRA_DETAIL);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);

        bundle.putInt(EXTRA_TYPE, mType);
        bundle.putString(EXTRA_MONEY, money);
        bundle.putString(EXTRA_FORWARD_TYPE, forwardType);
        bundle.putString(EXTRA_DETAIL, detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forward_success);
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.forward_success_activity_title);

        // Only a single-digit fraction is padded: "12.5" splits into "12" and "5" and becomes
        // "12.50", while "12" and "12.50" stay as they are.
        if (!TextUtils.isEmpty(money)) {
            String[] arr = money.split("\\.");
            // 只有一位小数时补齐为两位
            if (arr.length > 1 && arr[1].length() == 1) {
                money += "0";
            }
        }
        tvMoney.setText("¥" + money);
        tvForwardType.setText(forwardType);
        tvForwardDetail.setText(detail);

        // Any type other than 1 or 2 leaves tvTips with whatever text the layout gives it.
        if (mType == 1) {
            tvTips.setText(R.string.forward_success_activity_type_wechat);
        } else if (mType == 2) {
            tvTips.setText(R.string.forward_success_activity_type_bank);
        }
    }

    @OnClick(R.id.btnComplete)
    public void onComplete() {
        exitPage();
    }
}
