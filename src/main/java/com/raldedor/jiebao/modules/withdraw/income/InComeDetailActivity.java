/*
 * Shows the details of one income record: start packs the item into the intent, onInitData reads
 * it back, and onCreate binds the views and calls showDetails. showDetails sets the status icon
 * and text from the item's status, shows the amount, then adds one labelled row for each optional
 * field that has a value. onSaveInstanceData stores the item under the same key, so it is restored
 * when the activity is recreated.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.uistore.ListOneB;

import java.text.SimpleDateFormat;

public class InComeDetailActivity extends ZJBaseFragmentActivity {
    @BindView(R.id.activity_income_detail_icon)
    public ImageView statusIcon;
    @BindView(R.id.activity_income_detail_state_tv)
    public TextView stateTv;
    @BindView(R.id.activity_income_detail_money_tv)
    public TextView moneyTv;
    @BindView(R.id.activity_income_detail_content_ll)
    public LinearLayout contentLl;
    /**
     * Must be set before showDetails runs; in this class only onInitData assigns it.
     */
    public InComeResult.Item item;
    public final static String ITEM_KEY = "income_item";
    /**
     * create_at holds seconds, so it is multiplied by 1000 before formatting.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void showDetails() {
        // Only status values 1, 2 and 3 change the icon and state text; any other value leaves
        // them as the layout defines them.
        if (item.status == 1) {
            //处理中
            statusIcon.setImageResource(R.drawable.icon_wait_dingdan);
            stateTv.setText("处理中");
        } else if (item.status == 2) {
            //完成
            stateTv.setText("交易成功");
            statusIcon.setImageResource(R.drawable.icon_success_dingdan);
        } else if (item.status == 3) {
            //失败
            statusIcon.setImageResource(R.drawable.icon_fail_dingdan);
            stateTv.setText("交易失败");
        }

        moneyTv.setText(item.money);

        // One LayoutParams instance is shared by every row added below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each row object is created even when its field is empty, but only rows with text are
        // added, so a record with just a title and a remark shows two rows.
        ListOneB item1 = new ListOneB(this);
        if (!TextUtils.isEmpty(item.title)) {
            item1.setTitle("类型");
            item1.setTips(item.title);
            item1.setLayoutParams(layoutParams);
            contentLl.addView(item1);
        }

        ListOneB item2 = new ListOneB(this);
        if (!TextUtils.isEmpty(item.taxation)) {
            item2.setTitle("税费");
            item2.setTips(item.taxation);
            item2.setLayoutParams(layoutParams);
            contentLl.addView(item2);
        }

        ListOneB item3 = new ListOneB(this);
        if (!TextUtils.isEmpty(item.service_charge)) {
            item3.setTitle("手续费");
            item3.setTips(item.service_charge);
            item3.setLayoutParams(layoutParams);
            contentLl.addView(item3);
        }

        ListOneB item4 = new ListOneB(this);
        if (!TextUtils.isEmpty(item.reality_money)) {
            item4.setTitle("实际到账");
            item4.setTips(item.reality_money);
            item4.setLayoutParams(layoutParams);
            contentLl.addView(item4);
        }

        ListOneB item5 = new ListOneB(this);
        if (!TextUtils.isEmpty(item.arrival_account)) {
            item5.setTitle("到账账户");
            item5.setTips(item.arrival_account);
            item5.setLayoutParams(layoutParams);
            contentLl.addView(item5);
        }

        ListOneB item6 = new ListOneB(this);
        // A create_at of zero is treated as absent and its row is left out.
        if (item.create_at != 0) {
            item6.setTitle("创建时间");
            item6.setTips(dayFormat.format(item.create_at * 1000L));
            item6.setLayoutParams(layoutParams);
            contentLl.addView(item6);
        }

        ListOneB item7 = new ListOneB(this);
        if (!TextUtils.isEmpty(item.remark)) {
            item7.setTitle("备注");
            item7.setTips(item.remark);
            item7.setLayoutParams(layoutParams);
            contentLl.addView(item7);
        }
    }

    /**
     * The item goes through the intent as a Serializable extra under ITEM_KEY, so
     * InComeResult.Item must be serializable.
     */
    public static void start(Context context, InComeResult.Item item) {
        Intent intent = new Intent(context, InComeDetailActivity.class);
        intent.putExtra(ITEM_KEY, item);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the item under ITEM_KEY from the bundle given to onInitData; if the key is
        // missing, getSerializable returns null and item stays null.
        item = (InComeResult.Item) savedInstanceState.getSerializable(ITEM_KEY);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Saved under the same key start uses for the intent extra, so onInitData reads it the
        // same way.
        outState.putSerializable(ITEM_KEY, item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balanck_income_detail);
        // Binding must come before showDetails, which writes to the bound views and adds rows to
        // contentLl.
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.activity_income_detail_title);

        showDetails();
    }
}
