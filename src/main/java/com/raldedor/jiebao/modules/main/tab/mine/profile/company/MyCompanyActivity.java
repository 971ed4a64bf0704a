/*
 * Shows and edits the company part of a user's account: company, job rank, company address and
 * join date. The account arrives under ACCOUNT_MESSAGE and is shown in four list rows, and each
 * row opens a picker screen or a date picker. Results come back through onActivityResult or the
 * date listener. These update the row text and the local account, then pass the change to the
 * presenter's updateAccount; onUpdateSuccess only shows a toast. Company, rank and date send a
 * fresh Account.Data holding only the changed field, while the address sends the whole account
 * returned by the edit screen.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList.CompanyRankListActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList.CompanyRankResult;
import com.raldedor.uistore.ListOneC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
    我的所在公司
 */
public class MyCompanyActivity extends ZJBaseFragmentActivity implements MyCompanyCountract.View {
    @BindView(R.id.activity_my_company_company_tv)
    public ListOneC mCompanyTv;// 选择公司
    @BindView(R.id.activity_my_company_location_tv)
    public ListOneC mLocationTv;// 选择地址
    @BindView(R.id.activity_my_company_rank_tv)
    public ListOneC mRankTv; // 会员职级
    @BindView(R.id.activity_my_company_time_tv)
    public ListOneC mTimeTv;// 加入时间


    /**
     * Created in onCreate as a MyProfilePresenter bound to this view; the date listener also
     * reaches it through getPresenter.
     */
    public MyCompanyCountract.AbstractPresenter mPresenter;

    public static final String ACCOUNT_MESSAGE = "account_message";

    /**
     * Request codes passed to the picker screens; onActivityResult tells the three results apart
     * by them.
     */
    public static final int REQUEST_COMPANY = 1;
    public static final int REQUEST_RANK = 2;
    public static final int REQUEST_LOCATION = 3;
    public static final int REQUEST_CODE_EXTRA = 260;

    public Account.Data account;

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Uses the same key that start puts the extra under and onSaveInstanceData writes, so the
        // three must stay in step.
        account = (Account.Data) bundle.get(ACCOUNT_MESSAGE);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putSerializable(ACCOUNT_MESSAGE, account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked; each branch runs whenever data is non-null.
        switch (requestCode) {
            case REQUEST_COMPANY: {
                if (data != null) {
                    // Company and rank send a fresh Account.Data holding only the changed id. The
                    // local account also takes the new id.
                    Account.Data mu = new Account.Data();
                    // Both list pickers return their choice as a serialized CompanyRankResult.Data
                    // under "list_params".
                    CompanyRankResult.Data da = (CompanyRankResult.Data) data.getSerializableExtra("list_params");
                    mCompanyTv.setTips(da.name);
                    mu.companys = da.id;
                    account.companys = da.id;
                    mPresenter.updateAccount(mu);
                }
                break;
            }
            case REQUEST_RANK: {
                if (data != null) {
                    Account.Data mu = new Account.Data();
                    CompanyRankResult.Data da = (CompanyRankResult.Data) data.getSerializableExtra("list_params");
                    mRankTv.setTips(da.name);
                    mu.member_positions = da.id;
                    account.member_positions = da.id;
                    mPresenter.updateAccount(mu);
                }
                break;
            }
            case REQUEST_LOCATION: {
                if (null != data) {
                    // The edit screen returns the whole account with new address fields, so it
                    // replaces the local copy and is sent whole, not as a single-field update.
                    Account.Data da = (Account.Data) data.getSerializableExtra(MyCompanyEditActivity.ACCOUNT_DATA);
                    // The parts are joined with no separator, e.g. "A", "B", "C", "D" shows as
                    // "ABCD", matching showAccountInfo.
                    mLocationTv.setTips(da.company_province + da.company_city + da.company_region + da.company_address);
                    account = da;
                    mPresenter.updateAccount(account);
                }
                break;
            }
        }
    }

    @OnClick({R.id.activity_my_company_company_tv, // 选择公司
            R.id.activity_my_company_location_tv, // 地址
            R.id.activity_my_company_rank_tv, // 会员职级
            R.id.activity_my_company_time_tv // 加入时间
    })
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.activity_my_company_company_tv: // 选择公司
                // 跳转到公司列表界面
                CompanyRankListActivity.start(this, R.string.activity_company_rank_title01, REQUEST_COMPANY, mCompanyTv.getTips().toString().trim());
                break;
            case R.id.activity_my_company_location_tv: // 选择城市
                // 跳转到地址修改页面
                MyCompanyEditActivity.start(this, account, REQUEST_LOCATION);
                break;
            case R.id.activity_my_company_rank_tv: // 会员职级
                // 跳转到会员职级修改页面
                CompanyRankListActivity.start(this, R.string.activity_company_rank_title02, REQUEST_RANK, mRankTv.getTips().toString().trim());
                break;
            case R.id.activity_my_company_time_tv: // 选择时间
                // 时间选择
                showTimePicker(mTimeTv);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company);
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.activity_my_company_title);

        // Must exist before any row is tapped, since every update path calls it.
        mPresenter = new MyProfilePresenter(this);

        showAccountInfo();
    }

    public static void start(Activity activity, Account.Data data, int requestCode) {
        Intent intent = new Intent(activity, MyCompanyActivity.class);
        intent.putExtra(ACCOUNT_MESSAGE, data);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Expects account to be non-null; each row keeps its layout default when its field is empty.
     */
    private void showAccountInfo() {
        if (!TextUtils.isEmpty(account.company)) {
            mCompanyTv.setTips(account.company);
        }
        if (!TextUtils.isEmpty(account.join_at)) {
            mTimeTv.setTips(account.join_at); //加入时间
        }
        if (!TextUtils.isEmpty(account.member_position)) {
            mRankTv.setTips(account.member_position); //会员职级
        }

        // The address row is filled only when the street part is set, even if province, city and
        // region are present.
        if (!TextUtils.isEmpty(account.company_address)) {
            mLocationTv.setTips(account.company_province + account.company_city +
                    account.company_region + account.company_address); //详细地址
        }
    }

    @Override
    public void onUpdateSuccess(Account.Data data) {
        // The returned data is not used; the local account was already changed when the choice was
        // made.
        showShortToastRes(R.string.activity_company_updata_success);
    }

    private String formatDate(Date date) {
        // The pattern gives a four-digit year and a two-digit month and day, joined by hyphens; a
        // new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void showTimePicker(final ListOneC listItem) {
        // The listener updates the row, then the local account, then calls the presenter, sending
        // only join_at.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listItem.setTips(formatDate(date));

                Account.Data data = new Account.Data();
                data.join_at = formatDate(date);
                account.join_at = data.join_at;
                getPresenter(MyCompanyActivity.this).updateAccount(data);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "").setContentTextSize(16).setTextColorCenter(Color.parseColor("#7d7e80"))
                .setTextColorOut(Color.parseColor("#7d7e80"))
                .build();
        // The picker opens on the current date, not on the stored join date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Static accessor that the anonymous date listener uses to reach the presenter of the given
     * activity.
     */
    public static MyCompanyCountract.AbstractPresenter getPresenter(MyCompanyActivity activity) {
        return activity.mPresenter;
    }
}
