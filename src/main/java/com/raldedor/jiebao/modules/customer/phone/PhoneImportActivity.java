/*
 * Lets the user pick phone contacts and import them as customers, or, in single mode, tap one
 * contact and hand its name and number back to the caller. The activity is the view half of a
 * presenter pair: it asks for contacts permission, then has the presenter read contacts, and
 * results come back through showCustomers, showAllContacts, showSearchResult and showImportResult,
 * which fill the adapter or finish the page. Selection changes flow from the adapter into
 * selectChangeListener, which keeps the count label, the import button and the select-all toggle
 * in step. Focusing the search box enters a search mode that hides the sidebar, footer and title;
 * the completion button takes focus away and reloads the full list.
 */
package com.raldedor.jiebao.modules.customer.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.view.SideBar;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.uistore.ListTitleB;

import java.util.List;

public class PhoneImportActivity extends ZJBaseFragmentActivity implements PhoneContactContract.View {
    /**
     * Key for the single-select flag, used both in the launching intent built by start and in
     * saved instance state.
     */
    public static final String EXTRA_IS_SINGLE = "extra_is_single";
    // 是否为单选模式
    public boolean singleSelectMode;

    /**
     * Set both after a successful bulk import (no data) and after a single pick (with name and
     * mobile extras), so a caller tells the two apart by the extras.
     */
    public static final int RESULT_IMPORTED = 0x0101;
    /**
     * Matched in onRequestPermissionsResult to route the grant result back to reading contacts.
     */
    public static final int REQUEST_CONTACTS_PERMISSION = 0x01;

    @BindView(R.id.title)
    public ListTitleB mTitle;
    @BindView(R.id.contactList)
    public PullToRefreshListView mList;
    @BindView(R.id.fragment_message_bar)
    public SideBar mSideBar;
    @BindView(R.id.tvSelectNum)
    public TextView tvSelectNum;
    @BindView(R.id.btnImport)
    public Button btnImport;
    @BindView(R.id.rlBottom)
    public RelativeLayout footView;
    @BindView(R.id.ceSearch)
    public ClearEditText ceSearch;
    @BindView(R.id.tvSearchComplete)
    public TextView tvSearchComplete;
    @BindView(R.id.rlSearchContent)
    public RelativeLayout rlSearchContent;

    public PhoneContactAdapter mAdapter;

    public PhoneContactContract.AbstractPresenter mPresenter;

    /**
     * True while search mode is shown; it stops the focus listener from entering search mode again
     * and clearing the list a second time.
     */
    public boolean searching;

    /**
     * 申请权限
     */
    private void requestContactsPermission() {
        // Below API 23 permissions are granted at install time, so contacts are read straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // When the user has refused before, a toast points them to settings and the
                // request is made again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    // 提示用户需要申请权限
                    showShortToast("请在设置中赋予示例应用读取通讯录权限");
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                            REQUEST_CONTACTS_PERMISSION);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                            REQUEST_CONTACTS_PERMISSION);
                }
            } else {
                mPresenter.readContacts(getUniqueId());
            }
        } else {
            mPresenter.readContacts(getUniqueId());
        }
    }

    /**
     * 进入搜索模式
     */
    private void showSearchMode() {
        // Set first so further focus events on the search box are ignored by searchFocusListener.
        searching = true;
        // 显示完成按钮
        tvSearchComplete.setVisibility(View.VISIBLE);
        // 清空输入
        ceSearch.setText("");
        // 显示键盘
        SoftInputUtils.showSoftInput(this, ceSearch);
        // 隐藏侧边栏
        mSideBar.setVisibility(View.GONE);
        // 隐藏底部
        footView.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);

        // 清空列表
        mAdapter.clear();
    }

    /**
     * 恢复常规模式
     */
    private void restoreNormalMode() {
        searching = false;
        // 隐藏完成按钮
        tvSearchComplete.setVisibility(View.GONE);
        // 隐藏键盘
        SoftInputUtils.hideSoftInput(this, ceSearch);
        // 显示侧边栏
        mSideBar.setVisibility(View.VISIBLE);
        // 显示底部
        if (!singleSelectMode) {
            footView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
        }

        // 加载列表
        mPresenter.loadContacts();
    }

    /**
     * 列表项选择状态改变
     */
    public PhoneContactAdapter.SelectChangeListener selectChangeListener = new PhoneContactAdapter.SelectChangeListener() {
        @Override
        public void onSelectChanged(int count) {
            tvSelectNum.setText(String.format(getResources().getString(R.string.activity_phone_contact_import_num), count));
            // Import is enabled only while at least one row is checked.
            if (count == 0) {
                btnImport.setEnabled(false);
            } else {
                btnImport.setEnabled(true);
            }
            // Guarded so an empty contact list, where 0 selected equals 0 total, does not flip the
            // label. With 5 contacts, 5 selected shows the cancel-all label and 4 selected shows
            // the select-all label.
            if (mPresenter.getContactCount() > 0) {
                if (mPresenter.getContactCount() == count) {
                    mTitle.setSubTitle(getResources().getString(R.string.activity_phone_contact_cancel_select_all));
                } else {
                    mTitle.setSubTitle(getResources().getString(R.string.activity_phone_contact_select_all));
                }
            }
        }
    };

    /**
     * 搜索框焦点变化时
     */
    public View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only the first gain of focus outside search mode switches modes.
            if (hasFocus && !searching) {
                showSearchMode();
            }
        }
    };

    /**
     * 全选点击
     */
    public View.OnClickListener selectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The subtitle text itself holds the toggle state: the select-all label selects every
            // row and swaps to the cancel label, the cancel label clears every row and swaps back;
            // any other text does nothing.
            if (TextUtils.equals(getResources().getString(R.string.activity_phone_contact_select_all), mTitle.getSubTitle())) {
                mTitle.setSubTitle(getResources().getString(R.string.activity_phone_contact_cancel_select_all));
                mAdapter.selectAll(true);
            } else if (TextUtils.equals(getResources().getString(R.string.activity_phone_contact_cancel_select_all), mTitle.getSubTitle())) {
                mTitle.setSubTitle(getResources().getString(R.string.activity_phone_contact_select_all));
                mAdapter.selectAll(false);
            }
        }
    };

    /**
     * 单选条目回调
     */
    public PhoneContactAdapter.SelectSingleListener singleSelectListener = new PhoneContactAdapter.SelectSingleListener() {
        @Override
        public void onSingleSelect(PhoneContactData contactData) {
            Intent intent = new Intent();
            // The caller reads the contact back under the keys name and mobile.
            intent.putExtra("name", contactData.name);
            intent.putExtra("mobile", contactData.mobile);
            setResult(RESULT_IMPORTED, intent);
            exitPage();
        }
    };

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Keeps the mode across activity recreation.
        outState.putBoolean(EXTRA_IS_SINGLE, singleSelectMode);
    }

    @Override
    public void onInitData(Bundle saveInstance) {
        super.onInitData(saveInstance);
        singleSelectMode = saveInstance.getBoolean(EXTRA_IS_SINGLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact_import);
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_phone_contact_import_title);
        mAdapter = new PhoneContactAdapter(this);
        mAdapter.setSelectChangeListener(selectChangeListener);
        // A tap returns one contact at once, so the select-all title and the import footer are
        // hidden.
        if (singleSelectMode) {
            // 如果是单选模式
            mAdapter.setSingleSelect(true);
            mAdapter.setSelectSingleListener(singleSelectListener);
            mTitle.setVisibility(View.GONE);
            footView.setVisibility(View.GONE);
        }
        mList.setAdapter(mAdapter);
        // Pull-to-refresh is switched off; the list is filled only through the presenter.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);
        mTitle.setOnSubTitleClickListener(selectAllListener);
        mPresenter = new PhoneContractPresenter(this);
        // 添加搜索框焦点变化时的回调
        ceSearch.setOnFocusChangeListener(searchFocusListener);
        ceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search and Go keys all run the filter on the current text.
                if (actionId== EditorInfo.IME_ACTION_DONE ||
                        actionId== EditorInfo.IME_ACTION_SEARCH ||
                        actionId==EditorInfo.IME_ACTION_GO){
                    // 过滤
                    mPresenter.filterContacts(v.getText().toString());
                    SoftInputUtils.hideSoftInput(getContext(), ceSearch);
                }
                // Returning false lets the editor's default action handling still run.
                return false;
            }
        });
        // 获取权限
        requestContactsPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            // Only the first result is checked, which is READ_CONTACTS since it is first in the
            // requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.readContacts(getUniqueId());
            } else {
                showShortToast("请在设置中赋予示例应用读取通讯录权限");
            }
        }
    }

    @OnClick(R.id.btnImport)
    public void onClickImport() {
        // The loading dialog is shown only for large selections, where building params and
        // importing take time.
        if (mAdapter.hasTooManyItems()) {
            showLoadingDialog();
        }
        List<PhoneContactParam> params = mAdapter.getSelectedParams();
        // With nothing selected, the dialog opened above is closed and no import starts.
        if (params.isEmpty()) {
            // 没有选择条目时，点击“导入通讯录”无效果
            closeLoadingDialog();
        } else {
            mPresenter.importContacts(params);
        }
    }

    @OnClick(R.id.tvSearchComplete)
    public void onSearchComplete() {
        // Making the container focusable and taking focus pulls focus off the search box, so the
        // next tap on it fires the focus listener and enters search mode again.
        rlSearchContent.setFocusable(true);
        rlSearchContent.setFocusableInTouchMode(true);
        rlSearchContent.requestFocus();
        restoreNormalMode();
    }

    @Override
    public void showCustomers(final CustomerData customerData) {
        mSideBar.setShowSpecialPlace(false);
        // The sidebar is rebuilt only when there are section keys; otherwise the previous bar
        // stays.
        if (!customerData.getSectionKeys().isEmpty()) {
            mSideBar.setBar(customerData.getSectionKeys());
            mSideBar.invalidate();
            mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onLetterChanged(String s) {
                    // Maps the touched letter to the list position where that section begins.
                    mList.getRefreshableView().setSelection(customerData.getSectionIndexes().get(s));
                }
            });
        }
        mAdapter.setItems(customerData.getCustomers());
        closeLoadingDialog();
    }

    /**
     * 通讯录导入结果
     */
    @Override
    public void showImportResult(boolean success) {
        // Closed on failure too; a failed import leaves the page open with no message.
        closeLoadingDialog();
        if (success) {
            showShortToastRes(R.string.activity_phone_contact_import_success);
            // 刷新客户数据
            CustomerManager.getInstance().refresh();
            setResult(RESULT_IMPORTED);
            exitPage();
        }
    }

    @Override
    public void showAllContacts(List<PhoneContactData> datas) {
        mAdapter.setItems(datas);
    }

    /**
     * 显示过滤（搜索）的条目
     *
     * @param datas 条目列表
     */
    @Override
    public void showSearchResult(List<PhoneContactData> datas) {
        // An empty result still clears the list after the toast.
        if (datas.isEmpty()) {
            showShortToastRes(R.string.activity_phone_import_search_no_data);
        }
        mAdapter.setItems(datas);
    }

    /**
     * 导入通讯录
     *
     * @param activity   当前的activity
     * @param singleMode 是否是单选模式，true：单选模式（点击条目时返回该联系人），false：多选模式
     */
    public static void start(Activity activity, boolean singleMode, int requestCode) {
        Intent intent = new Intent(activity, PhoneImportActivity.class);
        intent.putExtra(EXTRA_IS_SINGLE, singleMode);
        // The result arrives in the caller's onActivityResult under requestCode, with
        // RESULT_IMPORTED as the result code.
        activity.startActivityForResult(intent, requestCode);
    }
}
