/*
 * Edits one customer record in a form and hands it to a presenter for saving. onCreate reads an
 * optional title and Customer from the intent. With a Customer the form is filled from it;
 * otherwise a new Customer is created, and either way that same object is overwritten on save.
 * Choice fields keep their label as view text and their stored code as the view's tag, set by
 * onOptionSelected or fillCustomerData and read back in onRightButtonClicked. Spare phones and
 * addresses are inflated rows inside two FoldViews, and avatar images go through CImageManager and
 * are uploaded before their URL replaces avatarUrl.
 */
package com.raldedor.jiebao.modules.customer.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.green.dao.Customer;
import com.elrinex.utils.context.ApplicationProxy;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.db.DBManager;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.customer.phone.PhoneImportActivity;
import com.raldedor.jiebao.utils.CImageManager;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.utils.time.TimeUtils;
import com.raldedor.jiebao.view.DialogBuilder;
import com.raldedor.jiebao.view.FoldView;
import com.raldedor.jiebao.view.citywheel.WheelViewBuilder;
import com.raldedor.uistore.ListTitleB;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建客户
 */
public class CustomerAddActivity extends ZJBaseFragmentActivity implements DialogBuilder.OnItemOptionListener, CImageManager.OnImageBackListener, CustomerAddContract.View {
    /**
     * Intent extra keys written by startForEdit and read in onCreate.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String DATA_EXTRA = "data";

    /**
     * Set as the activity result after a successful save; onActivityResult also accepts phone
     * import results only when they carry this code.
     */
    public static final int RESULT_CODE_SAVED = 0x101;

    @BindView(R.id.activity_add_customer_avatar_iv)
    public SimpleDraweeView mAvatarIv;

    @BindView(R.id.activity_add_customer_name_tv)
    public EditText mNameEt;
    @BindView(R.id.activity_add_customer_sex_tv)
    public TextView mSexTv;
    @BindView(R.id.activity_add_customer_birthday_tv)
    public TextView mBirthdayTv;
    @BindView(R.id.activity_add_customer_divide_tv)
    public TextView mDivideTv;
    @BindView(R.id.activity_add_customer_email_tv)
    public EditText mEmailEt;
    @BindView(R.id.activity_add_customer_phone_tv)
    public EditText mPhoneEt;
    @BindView(R.id.activity_add_customer_area_tv)
    public TextView mAreaTv;
    @BindView(R.id.activity_add_customer_location_et)
    public EditText mLocationEt;
    @BindView(R.id.activity_add_customer_postcode_tv)
    public EditText mPostCodeEt;
    @BindView(R.id.activity_add_customer_credentials_tv)
    public TextView mCredentialsTv;
    @BindView(R.id.activity_add_customer_id_number_tv)
    public EditText mIdNumberEt;
    @BindView(R.id.activity_add_customer_id_begin_date_tv)
    public TextView mIdBeginDateTv;
    @BindView(R.id.activity_add_customer_id_end_date_tv)
    public TextView mIdEndDateTv;
    /**
     * Its selected state, kept opposite to mIdEndDateTv's, decides whether the ID end date is
     * saved as the open-ended marker.
     */
    @BindView(R.id.activity_add_customer_id_end_date_indefinite_tv)
    public TextView mIdEndDateindefiniteTv;
    @BindView(R.id.activity_add_customer_shebao_tv)
    public TextView mShebaoTv;
    @BindView(R.id.activity_add_customer_marry_tv)
    public TextView mMarryTv;
    @BindView(R.id.activity_add_customer_content_et)
    public EditText mCententEt;

    /**
     * Header rows whose sub-title click appends a spare phone or spare address row.
     */
    @BindView(R.id.listTitleBPhone)
    public ListTitleB mAddPhoneTitle;
    @BindView(R.id.listTitleBAddress)
    public ListTitleB mAddAddressTitle;

    /**
     * Holds the spare phone rows; onRightButtonClicked skips the first two children and reads each
     * later child as a spare row, so rows must be appended after them.
     */
    @BindView(R.id.phone_fv)
    public FoldView mPhoneFv;
    @BindView(R.id.address_fv)
    public FoldView mAddressFv;

    /**
     * Screen title from the intent; when empty or absent, setupViews falls back to the default
     * title string.
     */
    public String title;
    /**
     * Created in onCreate; a successful saveCustomer leads back to onSaveFinished.
     */
    public CustomerAddContract.AbstractPresenter mPresenter;
    public DialogBuilder dialogBuilder;
    /**
     * Created anew each time an avatar source is picked and null until then, which
     * onActivityResult checks before forwarding results.
     */
    public CImageManager imageManager;
    /**
     * Shared by the main area row and every spare address row; setView picks which TextView
     * receives the chosen area.
     */
    public WheelViewBuilder areaPicker;

    /**
     * Dialog type ids passed to DialogBuilder and compared by equality in onOptionSelected to tell
     * which list a choice came from.
     */
    public final int OPTION_UPDATE_AVATAR = 1;
    public final int OPTION_SEX = 2;
    public final int OPTION_GROUP = 4;
    public final int OPTION_CREDENTIALS = 8;
    public final int OPTION_SHEBAO = 16;
    public final int OPTION_MARRY = 32;
    /**
     * Order matters: onOptionSelected treats index 0 as the album and index 1 as the camera.
     */
    public final String[] AVATAR_SOURCES = new String[]{"本地相册", "拍照"};
    /**
     * Each OptionItem pairs a label with the code stored in the customer; the list index equals
     * the selectedIndex the dialog reports.
     */
    public List<DialogBuilder.OptionItem> sexOptions = new ArrayList<>();
    public List<DialogBuilder.OptionItem> groupOptions = new ArrayList<>();
    public List<DialogBuilder.OptionItem> credentialsOptions = new ArrayList<>();
    public List<DialogBuilder.OptionItem> shebaoOptions = new ArrayList<>();
    public List<DialogBuilder.OptionItem> marryOptions = new ArrayList<>();


    /**
     * Never null after setupViews; the save handler writes every field into this object before
     * passing it on.
     */
    public Customer customer;
    /**
     * Changes only when an upload completes, so saving before that stores the previous value,
     * which starts as the loaded customer's image or empty.
     */
    public String avatarUrl = "";

    /**
     * Built lazily on first use and shared by the birthday and ID start date rows; the target
     * TextView is passed to show each time.
     */
    public TimePickerView birthdayPicker = null;
    public TimePickerView idEndDatePicker = null;
    /**
     * Same pattern the save handler parses dates with, and the pattern the open-ended marker
     * "0000-00-00" follows.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    {
        // Runs at construction, before onCreate, so group labels are read through the
        // application's resources. Sex and group codes are Integers; credential, social insurance
        // and marriage codes are Strings, and the save handler casts each tag to that type.
        sexOptions.add(new DialogBuilder.OptionItem("男", 1));
        sexOptions.add(new DialogBuilder.OptionItem("女", 2));

        groupOptions.add(new DialogBuilder.OptionItem(ApplicationProxy.getInstance().getApplication().getString(R.string.customer_group_one), 1));
        groupOptions.add(new DialogBuilder.OptionItem(ApplicationProxy.getInstance().getApplication().getString(R.string.customer_group_two), 2));
        groupOptions.add(new DialogBuilder.OptionItem(ApplicationProxy.getInstance().getApplication().getString(R.string.customer_group_three), 3));

        credentialsOptions.add(new DialogBuilder.OptionItem("身份证", "01"));
        credentialsOptions.add(new DialogBuilder.OptionItem("护照", "02"));
        credentialsOptions.add(new DialogBuilder.OptionItem("军官证", "03"));
        credentialsOptions.add(new DialogBuilder.OptionItem("驾驶证", "04"));
        credentialsOptions.add(new DialogBuilder.OptionItem("港澳通行证", "05"));
        credentialsOptions.add(new DialogBuilder.OptionItem("台胞证", "06"));
        credentialsOptions.add(new DialogBuilder.OptionItem("出生证明", "07"));

        shebaoOptions.add(new DialogBuilder.OptionItem("有社保", "1"));
        shebaoOptions.add(new DialogBuilder.OptionItem("无社保", "0"));

        marryOptions.add(new DialogBuilder.OptionItem("未婚", "10"));
        marryOptions.add(new DialogBuilder.OptionItem("已婚", "20"));
        marryOptions.add(new DialogBuilder.OptionItem("丧偶", "30"));
        marryOptions.add(new DialogBuilder.OptionItem("离异", "40"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        mPresenter = new CustomerAddPresenter(this);
        title = getIntent().getStringExtra(TITLE_EXTRA);
        // Null when launched through startForResult, which puts no extras.
        customer = (Customer) getIntent().getSerializableExtra(DATA_EXTRA);
        setupViews();
    }

    /**
     * Must run after ButterKnife.bind and after customer is read from the intent, since it fills
     * the bound views from that customer.
     */
    public void setupViews() {
        addBackButton();
        if (TextUtils.isEmpty(title)) {
            setTitleTextRes(R.string.activity_customer_add_title);
        } else {
            setTitleText(title);
        }
        // This right text button is the save trigger handled by onRightButtonClicked.
        addRightTextButton(R.string.activity_customer_add_right_title);

        mAddPhoneTitle.setTitle("常用手机");
        mAddPhoneTitle.setSubTitle("添加");
        mAddPhoneTitle.setOnSubTitleClickListener(onAddPhoneClickListener);
        mAddPhoneTitle.setSubTitleDrawable(R.drawable.icon_jia_kehu);

        mAddAddressTitle.setTitle("常用地址");
        mAddAddressTitle.setSubTitle("添加");
        mAddAddressTitle.setOnSubTitleClickListener(onAddAddressClickListener);
        mAddAddressTitle.setSubTitleDrawable(R.drawable.icon_jia_kehu);

        // The area row's tag is the TextView to fill; onClicks hands that tag to areaPicker, the
        // same way spare address rows do.
        findViewById(R.id.activity_add_customer_area_rl).setTag(mAreaTv);

        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);

        // Area choices come back through areaSelectListener.
        areaPicker = WheelViewBuilder.start(this);
        areaPicker.setOptionListener(areaSelectListener);
        // A new customer gets an empty Customer so the save handler can always write into it.
        if (customer == null) {
            customer = new Customer();
        } else {
            fillCustomerData(customer);
        }
    }

    /**
     * 数据填充
     */
    private void fillCustomerData(Customer customer) {

        // Sets both the image and avatarUrl so that saving without a new upload keeps the current
        // image.
        mAvatarIv.setImageURI(customer.getImg());
        this.avatarUrl = customer.getImg();

        mNameEt.setText(customer.getName());

        String sexNmae = "";

        // Only the label is set here, not the tag, so when editing, the save handler leaves the
        // sex unchanged unless a new one is picked.
        for (DialogBuilder.OptionItem item : sexOptions) {
            if (customer.getSex().equals(item.tag)) {
                sexNmae = item.title;
                break;
            }
        }
        mSexTv.setText(sexNmae);

        mBirthdayTv.setText(customer.getBirthday());

        // Both text and tag are set so an unchanged group is saved back as the same code instead
        // of 0.
        for (DialogBuilder.OptionItem item : groupOptions) {
            if (item.tag.equals(customer.getGroup())) {
                mDivideTv.setText(item.title);
                mDivideTv.setTag(item.tag);
                break;
            }
        }
        // Clearing the arrow also blocks regrouping, because onClicks opens the group dialog only
        // while the right-hand drawable is present.
        if (customer.getGroup() == 3) {
            mDivideTv.setCompoundDrawables(null, null, null, null);
        }


        mPhoneEt.setText(customer.getMobile());

        // Each stored spare number gets its own editable row, in stored order.
        if (customer.getSpareMobile() != null && !customer.getSpareMobile().isEmpty()) {
            for (String phone : customer.getSpareMobile()) {
                addSparePhoneView(phone);
            }
        }

        // The stored province text goes back into the area label as is; the save handler reads it
        // from the same label after trimming.
        mAreaTv.setText(customer.getProvince());

        mLocationEt.setText(customer.getAddress());

        mPostCodeEt.setText(customer.getPostcode());

        if (customer.getSpareAddress() != null && !customer.getSpareAddress().isEmpty()) {
            for (SpareAddress address : customer.getSpareAddress()) {
                addSpareAddressView(address);
            }
        }

        // The raw stored code is kept as the tag and saved back unchanged unless a new type is
        // picked; getCredentialTypeName turns codes such as "1", "01" or "idcard" into the label.
        mCredentialsTv.setTag(customer.getCard_type());
        mCredentialsTv.setText(getCredentialTypeName(customer.getCard_type()));

        mIdNumberEt.setText(customer.getId_card());
        mIdBeginDateTv.setText(customer.getCardStart());

        // "0000-00-00" is the marker the save handler writes for an open-ended card and selects
        // that toggle here; an empty value leaves both toggles unselected, which saves an empty
        // end date.
        if ("0000-00-00".equalsIgnoreCase(customer.getCardEnd())) {
            mIdEndDateindefiniteTv.setSelected(true);
        } else if (!TextUtils.isEmpty(customer.getCardEnd())) {
            mIdEndDateTv.setSelected(true);
            mIdEndDateTv.setText(customer.getCardEnd());
        }

        // Tags are set only when a code matches, so an unknown code leaves the tag null and null
        // is saved.
        for (DialogBuilder.OptionItem item : shebaoOptions) {
            if (item.tag.equals(customer.getInitial())) {
                mShebaoTv.setText(item.title);
                mShebaoTv.setTag(item.tag);
                break;
            }
        }

        for (DialogBuilder.OptionItem item : marryOptions) {
            if (item.tag.equals(customer.getMarry())) {
                mMarryTv.setText(item.title);
                mMarryTv.setTag(item.tag);
                break;
            }
        }

        mEmailEt.setText(customer.getEmail());

        mCententEt.setText(customer.getRemarks());

    }

    /**
     * 添加时用此方法启动
     */
    public static void startForResult(Activity activity, int requestCode) {
        // Puts no extras, so onCreate sees a null customer and setupViews shows the default title.
        activity.startActivityForResult(new Intent(activity, CustomerAddActivity.class), requestCode);
    }

    /**
     * 编辑时用此方法启动
     */
    public static void startForEdit(Activity activity, int requestCode, String title, Customer customer) {
        // The customer travels as a Serializable extra, and the title replaces the default screen
        // title.
        Intent intent = new Intent(activity, CustomerAddActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(DATA_EXTRA, customer);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * ButterKnife binds these ids on the fixed layout; spare address rows forward their area
     * clicks here by hand because they are inflated after binding.
     */
    @OnClick({R.id.activity_customer_add_avatar_rl, R.id.activity_add_customer_phone_iv,
            R.id.activity_add_customer_sex_rl, R.id.activity_add_customer_divide_rl,
            R.id.activity_add_customer_credentials_rl, R.id.activity_add_customer_area_rl,
            R.id.activity_add_customer_marry_rl, R.id.activity_add_customer_shebao_rl,
            R.id.activity_add_customer_birthday_rl, R.id.activity_add_customer_id_begin_date_rl,
            R.id.activity_add_customer_id_end_date_tv, R.id.activity_add_customer_id_end_date_indefinite_tv})
    public void onClicks(View v) {
        switch (v.getId()) {
            // Nothing happens until DBManager.areasByParent is loaded. The clicked view's tag must
            // be the target TextView, set in setupViews or addSpareAddressView.
            case R.id.activity_add_customer_area_rl: {
                // 省市区
                if (DBManager.areasByParent != null) {
                    if (areaPicker != null) {
                        areaPicker.setView((View) v.getTag());
                        areaPicker.putAllItems(DBManager.areasByParent).show(2, 3, this);
                    }
                }
                break;
            }
            case R.id.activity_add_customer_birthday_rl: {
                //生日
                if (null == birthdayPicker) {
                    initBirthdayPicker();
                }
                birthdayPicker.show(mBirthdayTv);
                break;
            }
            case R.id.activity_add_customer_credentials_rl: {
                //证件类型
                dialogBuilder.setItemOptions(OPTION_CREDENTIALS, credentialsOptions).done().show();
                break;
            }
            // getCompoundDrawables returns left, top, right and bottom; index 2 is the right arrow
            // that fillCustomerData removes for group 3.
            case R.id.activity_add_customer_divide_rl: {
                //分组
                if (mDivideTv.getCompoundDrawables() != null && mDivideTv.getCompoundDrawables()[2] != null)
                    dialogBuilder.setItemOptions(OPTION_GROUP, groupOptions).done().show();
                break;
            }
            case R.id.activity_add_customer_id_begin_date_rl: {
                //证件开始日期
                if (null == birthdayPicker) {
                    initBirthdayPicker();
                }
                birthdayPicker.show(mIdBeginDateTv);
                break;
            }
            // The clicked view is itself the target, so the picker callback can also mark it
            // selected.
            case R.id.activity_add_customer_id_end_date_tv: {
                //证件截止日期
                if (null == idEndDatePicker) {
                    initIdEndDatePicker();
                }
                idEndDatePicker.show(v);
                break;
            }
            // Choosing open-ended unselects the end date and resets its text, so the save handler
            // writes "0000-00-00".
            case R.id.activity_add_customer_id_end_date_indefinite_tv: {
                mIdEndDateindefiniteTv.setSelected(true);
                mIdEndDateTv.setSelected(false);
                mIdEndDateTv.setText("选择有效期");
                break;
            }
            case R.id.activity_add_customer_marry_rl: {
                // 婚姻状况
                dialogBuilder.setItemOptions(OPTION_MARRY, marryOptions).done().show();
                break;
            }
            // The chosen number arrives in onActivityResult under REQUEST_PICK_PHONE.
            case R.id.activity_add_customer_phone_iv: {
                //打开手机通讯录
                PhoneImportActivity.start(this, true, REQUEST_PICK_PHONE);
                break;
            }
            case R.id.activity_add_customer_sex_rl: {
                //性别
                dialogBuilder.setItemOptions(OPTION_SEX, sexOptions).done().show();
                break;
            }
            case R.id.activity_add_customer_shebao_rl: {
                //社保
                dialogBuilder.setItemOptions(OPTION_SHEBAO, shebaoOptions).done().show();
                break;
            }
            case R.id.activity_customer_add_avatar_rl: {
                //头像
                dialogBuilder.setStringOptionsArray(OPTION_UPDATE_AVATAR, AVATAR_SOURCES).done().show();
                break;
            }
        }
    }

    private void initBirthdayPicker() {
        //时间选择器
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The picked date is written into whichever TextView was passed to show, formatted
            // with dateFormat.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(dateFormat.format(date));
            }
        }).isDialog(true).build();
        // Must follow build, since applyPickerLayout reads the built picker's container and
        // dialog.
        applyPickerLayout(birthdayPicker);
    }

    private void initIdEndDatePicker() {
        //时间选择器
        idEndDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(dateFormat.format(date));
                // Picking a date makes the fixed end date the active choice, the reverse of the
                // open-ended click.
                v.setSelected(true);
                mIdEndDateindefiniteTv.setSelected(false);
            }
        }).isDialog(true).build();
        applyPickerLayout(idEndDatePicker);
    }

    /**
     * 保存
     */
    @Override
    public void onRightButtonClicked(View view) {
        // Checks run in order and the first failure shows a toast and returns before customer is
        // touched: name, phones, postcodes, spare addresses, then ID dates.
        super.onRightButtonClicked(view);

        String name = mNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showLongToastRes(R.string.activity_customer_add_name_error);
            return;
        }

        String phone = mPhoneEt.getText().toString().trim();

        String sparePhones = "";

        // Spare rows are joined with commas and blank ones are skipped, so rows "a", "" and "b"
        // give "a,b".
        if (mPhoneFv.getChildCount() > 2) {
            for (int i = 2; i < mPhoneFv.getChildCount(); i++) {
                View child = mPhoneFv.getChildAt(i);
                String phoneText = ((EditText) child.findViewById(R.id.activity_add_customer_phone_tv)).getText().toString().trim();
                if (!TextUtils.isEmpty(phoneText)) {
                    if (!TextUtils.isEmpty(sparePhones)) {
                        sparePhones += ",";
                    }
                    sparePhones += phoneText;
                }
            }
        }

        // The main number is required: with both empty the phone error shows, and with only spare
        // numbers the spare phone error shows instead.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(sparePhones)) {
            showLongToastRes(R.string.activity_customer_add_phone_error);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showLongToastRes(R.string.activity_customer_add_spare_phone_error);
            return;
        }


        String province = mAreaTv.getText().toString().trim();
        String address = mLocationEt.getText().toString().trim();
        String postcode = mPostCodeEt.getText().toString().trim();

        // Only length is checked: a non-empty postcode shorter than six characters is refused.
        if (!TextUtils.isEmpty(postcode) && postcode.length() < 6) {
            showLongToastRes(R.string.activity_customer_add_postcode_error);
            return;
        }

        List<SpareAddress> list = new ArrayList<>();
        if (mAddressFv.getChildCount() > 2) {
            for (int i = 2; i < mAddressFv.getChildCount(); i++) {
                SpareAddress spareAddress = new SpareAddress();
                View child = mAddressFv.getChildAt(i);
                TextView provinceTV = child.findViewById(R.id.activity_add_customer_area_tv);
                EditText addressEt = child.findViewById(R.id.activity_add_customer_location_et);
                EditText postcodeTV = child.findViewById(R.id.activity_add_customer_postcode_tv);
                spareAddress.province = provinceTV.getText().toString().trim();
                spareAddress.address = addressEt.getText().toString().trim();
                spareAddress.postcode = postcodeTV.getText().toString().trim();
                // Spare postcodes follow the same rule, and one bad row stops the whole save.
                if (!TextUtils.isEmpty(spareAddress.postcode) && spareAddress.postcode.length() < 6) {
                    showLongToastRes(R.string.activity_customer_add_postcode_error);
                    return;
                }
                // Rows for which isNotEmpty returns false are dropped rather than saved.
                if (spareAddress.isNotEmpty()) {
                    list.add(spareAddress);
                }
            }
        }

        // Spare addresses are refused while the main area, street and postcode are all empty.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(address) && TextUtils.isEmpty(postcode) && !list.isEmpty()) {
            showLongToastRes(R.string.activity_customer_add_spare_address_error);
            return;
        }


        String cardStart = mIdBeginDateTv.getText().toString().trim();

        String cardEnd = "";

        // The selected toggle decides the end date; with neither selected it stays empty.
        if (mIdEndDateTv.isSelected()) {
            cardEnd = mIdEndDateTv.getText().toString().trim();
        } else if (mIdEndDateindefiniteTv.isSelected()) {
            cardEnd = "0000-00-00";
        }

        // The current time is read once and used for both date checks.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        if (!TextUtils.isEmpty(cardStart)) {

            Calendar begin = Calendar.getInstance();
            begin.setTimeInMillis(TimeUtils.parseTime(cardStart, "yyyy-MM-dd"));
            // A start date later than the current moment is refused.
            boolean isBigger = now.before(begin);
            if (isBigger) {
                showLongToastRes(R.string.activity_customer_add_id_begin_date_error);
                return;
            }

        }

        if (!TextUtils.isEmpty(cardEnd) && !"0000-00-00".equalsIgnoreCase(cardEnd)) {

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(TimeUtils.parseTime(cardEnd, "yyyy-MM-dd"));
            // An end date earlier than the current moment is refused; the open-ended marker skips
            // this check.
            boolean isNormal = now.after(date);
            if (isNormal) {
                showLongToastRes(R.string.activity_customer_add_id_end_date_error);
                return;
            }

        }

        customer.setImg(avatarUrl);
        customer.setName(name);

        // The tag is an Integer from sexOptions; with no tag the customer's existing sex is kept.
        if (mSexTv.getTag() != null) {
            customer.setSex((Integer) mSexTv.getTag());
        }
        customer.setBirthday(mBirthdayTv.getText().toString().trim());
        // With no tag, no group was picked or loaded and group is saved as 0.
        // fillCustomerData sets both the text and the tag.
        if (mDivideTv.getTag() != null) {
            customer.setGroup((Integer) mDivideTv.getTag());
        } else {
            customer.setGroup(0);
        }
        customer.setMobile(phone);
        // Spare numbers go in as the comma-joined string built above, while fillCustomerData reads
        // them back as a list from getSpareMobile.
        customer.setSubmitSpareMobile(sparePhones);
        customer.setProvince(province);
        customer.setAddress(address);
        customer.setPostcode(postcode);
        customer.setSpareAddress(list);
        // Null when no type was ever picked or loaded.
        customer.setCard_type((String) mCredentialsTv.getTag());
        customer.setId_card(mIdNumberEt.getText().toString().trim());
        customer.setCardStart(mIdBeginDateTv.getText().toString().trim());
        customer.setCardEnd(cardEnd);
        customer.setInitial((String) mShebaoTv.getTag());
        customer.setMarry((String) mMarryTv.getTag());
        customer.setEmail(mEmailEt.getText().toString().trim());
        customer.setRemarks(mCententEt.getText().toString().trim());
        // On success the presenter calls back onSaveFinished.
        mPresenter.saveCustomer(customer);
    }

    @Override
    public void onResult(CImageManager.LocalFile file) {
        // requestType 1 is set by onOptionSelected for avatar picks; other request types are
        // ignored here.
        if (imageManager.requestType == 1) {
            //upload avatar
            final File imageFile = new File(file.path);
            // A missing file ends the flow without any message.
            if (!imageFile.exists()) {
                return;
            }

            // Two steps: fetch an upload token for "image", then upload the file with it; onError
            // does nothing, so a failed token request leaves avatarUrl as it was.
            FileUploadHelper.requestUploadToken("image", new FileUploadHelper.UploadTokenCallback() {
                @Override
                public void onSuccess(String token) {
                    // A null key is passed to put; the stored URL is taken from the "url" field of
                    // the response, not from the key.
                    FileUploadHelper.backupUploadManager.put(imageFile, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                try {
                                    // If "url" is missing, the exception is printed and avatarUrl
                                    // keeps its previous value, which is shown again.
                                    avatarUrl = response.getString("url");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mAvatarIv.setImageURI(avatarUrl);
                            } else {
                                // Failed uploads are only logged; the form keeps the old avatar.
                                XLog.e("upload err :" + info.error);
                            }
                        }
                    }, null);
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * 手机联系人
     */
    public static final int REQUEST_PICK_PHONE = 0x101;
    /**
     * Set by a spare row's import button just before launching PhoneImportActivity, so the number
     * returned under REQUEST_PICK_AVATAR goes into that row.
     */
    public EditText pendingPhoneField;
    /**
     * 备用号码的手机联系人
     */
    public static final int REQUEST_PICK_AVATAR = 0x01;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image manager sees every result first, before the request code switch.
        if (null != imageManager)
            imageManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code used by spare phone rows; the number goes into pendingPhoneField.
            case REQUEST_PICK_AVATAR: {
                // 返回手机联系人电话
                if (resultCode == RESULT_CODE_SAVED) {
                    // Accepted only when the import returns RESULT_CODE_SAVED; any other result
                    // code leaves the field unchanged.
                    pendingPhoneField.setText(data.getStringExtra("mobile"));
                }
                break;
            }
            case REQUEST_PICK_PHONE: {
                // 返回手机联系人电话
                if (resultCode == RESULT_CODE_SAVED) {
                    // Fills the main phone field under the same result-code rule.
                    mPhoneEt.setText(data.getStringExtra("mobile"));
                }
                break;
            }
        }
    }

    @Override
    public void onOptionSelected(int type, String title, int selectedIndex) {
        if (type == OPTION_UPDATE_AVATAR) {
            // A fresh manager per pick, cropping to 1:1 at 200 by 200; requestType 1 is what
            // onResult checks before uploading.
            imageManager = new CImageManager.Builder().setAspectX(1).setAspectY(1)
                    .setOutputX(200).setOutputY(200).setRequestType(1)
                    .build(this);
            imageManager.setOnImageBackListener(this);

            // Indexes follow AVATAR_SOURCES order.
            if (selectedIndex == 0) {
                // 本地相册
                imageManager.start(18);
            } else if (selectedIndex == 1) {
                // 拍照
                imageManager.start(16);
            }

        } else if (type == OPTION_SEX) {
            //性别
            mSexTv.setText(title);
            // Text and tag are stored together so the save handler reads the code, not the label;
            // selectedIndex indexes the same list that was shown.
            mSexTv.setTag(sexOptions.get(selectedIndex).tag);
        } else if (type == OPTION_GROUP) {
            //分组
            mDivideTv.setText(title);
            mDivideTv.setTag(groupOptions.get(selectedIndex).tag);
        } else if (type == OPTION_CREDENTIALS) {
            //证件类型
            mCredentialsTv.setText(title);
            mCredentialsTv.setTag(credentialsOptions.get(selectedIndex).tag);
        } else if (type == OPTION_SHEBAO) {
            //社保
            mShebaoTv.setText(title);
            mShebaoTv.setTag(shebaoOptions.get(selectedIndex).tag);
        } else if (type == OPTION_MARRY) {
            //婚姻状况
            mMarryTv.setText(title);
            mMarryTv.setTag(marryOptions.get(selectedIndex).tag);
        }
    }

    private void applyPickerLayout(TimePickerView picker) {
        // Stretches the picker to full width at the bottom of its dialog container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        params.leftMargin = 0;
        params.rightMargin = 0;

        picker.getDialogContainerLayout().setLayoutParams(params);

        // The window may be null, so the animation and gravity are applied only when it exists.
        Window window = picker.getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 常用手机
     */
    private void addSparePhoneView(String phone) {

        // Inflated without a parent and appended to the end of mPhoneFv, after the first two
        // children the save handler skips.
        final View phoneView = LayoutInflater.from(getContext()).inflate(R.layout.customer_add_spare_phone, null, false);

        ListTitleB listTitleB = (ListTitleB) phoneView.findViewById(R.id.listTitleBPhone);
        listTitleB.setSubTitleColor(ContextCompat.getColor(getContext(), R.color.text_color_red));
        // The row is passed along with the listener, and onRemovePhoneClickListener removes the
        // view found in the clicked view's tag.
        listTitleB.setOnSubTitleClickListener(onRemovePhoneClickListener, phoneView);
        listTitleB.setSubTitleDrawable(R.drawable.icon_jian_kehu);

        // Remembers this row's field before launching the import, since one request code serves
        // every spare row.
        phoneView.findViewById(R.id.activity_add_customer_phone_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开手机通讯录
                pendingPhoneField = (EditText) phoneView.findViewById(R.id.activity_add_customer_phone_tv);
                PhoneImportActivity.start(CustomerAddActivity.this, true, REQUEST_PICK_AVATAR);
            }
        });

        // Null for a new empty row from the add button.
        if (phone != null) {
            ((EditText) phoneView.findViewById(R.id.activity_add_customer_phone_tv)).setText(phone);
        }
        mPhoneFv.addView(phoneView);
    }

    public View.OnClickListener onAddPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Adding is refused only once the view holds more than five children, so with five
            // children a sixth is still added.
            if (mPhoneFv.getChildCount() > 5) {
                showLongToastRes(R.string.activity_customer_add_spare_phone_num_error);
                return;
            }
            addSparePhoneView(null);
        }
    };
    public View.OnClickListener onRemovePhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Removes the row held in the clicked view's tag; the save handler then sees one row
            // fewer.
            mPhoneFv.removeView((View) v.getTag());
        }
    };


    /**
     * 常用地址
     */
    public View.OnClickListener onAddAddressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Same limit as phones: adding stops once more than five children are present.
            if (mAddressFv.getChildCount() > 5) {
                showLongToastRes(R.string.activity_customer_add_spare_address_num_error);
                return;
            }
            addSpareAddressView(null);

        }
    };
    public View.OnClickListener onRemoveAddressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mAddressFv.removeView((View) v.getTag());
        }
    };
    private void addSpareAddressView(SpareAddress spareAddress) {
        final View addressView = LayoutInflater.from(getContext()).inflate(R.layout.customer_add_spare_address, null, false);

        ListTitleB listTitleB = (ListTitleB) addressView.findViewById(R.id.listTitleBAddress);
        listTitleB.setSubTitleColor(ContextCompat.getColor(getContext(), R.color.text_color_red));
        listTitleB.setOnSubTitleClickListener(onRemoveAddressClickListener, addressView);
        listTitleB.setSubTitleDrawable(R.drawable.icon_jian_kehu);

        // Same tag rule as the main area row, pointing at this row's own TextView.
        addressView.findViewById(R.id.activity_add_customer_area_rl).setTag(addressView.findViewById(R.id.activity_add_customer_area_tv));

        addressView.findViewById(R.id.activity_add_customer_area_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the shared area case in onClicks, which opens areaPicker for this row.
                onClicks(v);
            }
        });


        // Filled only when restoring a stored spare address.
        if (spareAddress != null) {
            ((TextView) addressView.findViewById(R.id.activity_add_customer_area_tv)).setText(spareAddress.province);
            ((EditText) addressView.findViewById(R.id.activity_add_customer_location_et)).setText(spareAddress.address);
            ((TextView) addressView.findViewById(R.id.activity_add_customer_postcode_tv)).setText(spareAddress.postcode);
        }
        mAddressFv.addView(addressView);
    }

    /**
     * Called by the presenter after saveCustomer succeeds; the shared customer data is refreshed
     * before leaving.
     */
    @Override
    public void onSaveFinished() {
        // 刷新客户数据
        CustomerManager.getInstance().refresh();

        // Tells the caller the customer changed; the request code sent by startForResult or
        // startForEdit comes back with it.
        setResult(RESULT_CODE_SAVED);
        exitPage();
    }

    /**
     * Image errors are ignored, so the avatar stays as it was.
     */
    @Override
    public void onImageError(String msg) {

    }


    private String getCredentialTypeName(String type) {
        // Matches one- and two-digit codes and some text codes, ignoring case, so "02", "2" and
        // "PASSPORT" all give the passport label.
        if ("1".equalsIgnoreCase(type) || "01".equalsIgnoreCase(type) || "idcard".equalsIgnoreCase(type)) {
            return "身份证";
        }
        if ("2".equalsIgnoreCase(type) || "02".equalsIgnoreCase(type) || "passport".equalsIgnoreCase(type)) {
            return "护照";
        }
        if ("3".equalsIgnoreCase(type) || "03".equalsIgnoreCase(type)) {
            return "军官证";
        }
        if ("4".equalsIgnoreCase(type) || "04".equalsIgnoreCase(type)) {
            return "驾驶证";
        }
        if ("5".equalsIgnoreCase(type) || "05".equalsIgnoreCase(type)) {
            return "港澳通行证";
        }
        if ("6".equalsIgnoreCase(type) || "06".equalsIgnoreCase(type)) {
            return "台胞证";
        }
        if ("7".equalsIgnoreCase(type) || "07".equalsIgnoreCase(type)) {
            return "出生证明";
        }
        // Unknown or null codes give an empty label, while the raw code stays in the tag.
        return "";
    }


    public WheelViewBuilder.OnItemOptionListener areaSelectListener = new WheelViewBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int type, String[] names, String[] ids) {
            switch (type) {
                // 2 is the type passed to show in onClicks.
                case 2: {
                    StringBuffer buffer = new StringBuffer();
                    // Non-empty names are joined with a trailing space, so names "A", "B" and null
                    // give "A B ", and the save handler trims the end.
                    for (int i = 0; i < names.length; i++) {
                        if (names[i] != null && names[i].length() > 0) {
                            buffer.append(names[i]);
                            buffer.append(" ");
                        }
                    }
                    // getView is the TextView set by setView in onClicks, so the text lands in the
                    // row that opened the picker.
                    if (areaPicker.getView() != null) {
                        ((TextView) (areaPicker.getView())).setText(buffer.toString());
                    }
                    buffer.setLength(0);
                    break;
                }
            }
        }
    };
}
