/*
 * Lets the user choose which phone number and which address of one customer to use, then returns
 * that customer to the caller. The customer arrives as a Serializable intent extra. bindCustomer
 * fills the header views and builds one checkable row for the main phone plus one per spare phone,
 * and does the same for addresses. It then presets the use fields to the main values. Each row's
 * click handler selects only its own check view in the shared list and writes its values into the
 * use fields of the same customer object, which onOkClick returns under the key info with
 * RESULT_OK.
 */
package com.raldedor.jiebao.modules.customer.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.customer.add.SpareAddress;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;

import java.util.ArrayList;
import java.util.List;

public class CustomerDifSelectActivity extends ZJBaseFragmentActivity {
    /**
     * Key for the incoming customer passed by start; the result uses a different key, info.
     */
    public static final String EXTRA_DATA = "DATA_EXTRA";

    @BindView(R.id.avatar)
    public CustomerHeadPortraitView avatar;
    @BindView(R.id.tvName)
    public TextView nameTv;
    @BindView(R.id.tvSex)
    public TextView sexTv;
    @BindView(R.id.tvGroup)
    public TextView groupTv;
    @BindView(R.id.tvPhoneTitle)
    public TextView phoneTitleTv;
    @BindView(R.id.addPhoneLayout)
    public LinearLayout addPhoneLayout;
    @BindView(R.id.tvAddressTitle)
    public TextView addressTitleTv;
    @BindView(R.id.addAddressLayout)
    public LinearLayout addAddressLayout;

    /**
     * Created only when the customer has spare entries. The add-item methods and their click
     * handlers need the list to exist, so rows are added only after it is created.
     */
    public List<TextView> phoneCheckViews = null;
    public List<TextView> addressCheckViews = null;

    /**
     * Shared by all row click handlers; the use fields they set on it are what onOkClick returns.
     */
    public CustomerDetailData customer;

    public static void start(Activity act, int requestCode, CustomerDetailData data) {
        Intent intent = new Intent(act, CustomerDifSelectActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("客户资料");
        addBackButton();
        setContentView(R.layout.activity_dif_select_customer);
        // If the extra is missing this is null, and bindCustomer returns at once, leaving the
        // views as laid out.
        customer = (CustomerDetailData) getIntent().getSerializableExtra(EXTRA_DATA);

        bindCustomer(customer);
    }

    private void bindCustomer(CustomerDetailData model) {
        if (model == null)
            return;

        avatar.setIcon(model.name, model.img, 1);
        nameTv.setText(model.name);
        sexTv.setText(model.getSex());
        String[] groups = getResources().getStringArray(R.array.customer_group);
        // Turns group into an index that wraps every 3. For example, group 0 (unset) and 1 give 0,
        // 3 gives 2 and 4 gives 0.
        int index = Math.max(0, model.group - 1) % 3;
        groupTv.setText(groups[index]);

        // With no spare phones there is nothing to choose, so the section is hidden and useMobile
        // keeps the main number assigned below.
        if (model.spareMobile == null || model.spareMobile.isEmpty()) {
            phoneTitleTv.setVisibility(View.GONE);
            addPhoneLayout.setVisibility(View.GONE);
        } else {
            phoneCheckViews = new ArrayList<>();
            // The main-number row starts checked, which matches the default useMobile set at the
            // end of this method.
            addPhoneItem("常用手机", model.mobile, true);
            for (String phone : model.spareMobile) {
                addPhoneItem("备用手机", phone, false);
            }
        }

        if (model.spareAddress == null || model.spareAddress.isEmpty()) {
            addressTitleTv.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.GONE);
        } else {
            addressCheckViews = new ArrayList<>();
            // The main address row starts checked; its text shows the province followed by the
            // address.
            addAddressItem("常用地址", model.province, model.address, model.postcode, true);
            for (SpareAddress address : model.spareAddress) {
                addAddressItem("备用地址", address.province, address.address, address.postcode, false);
            }
        }

        // Set after the rows are built, so pressing OK without any tap returns the main phone and
        // address. These assignments overwrite any use values already on the incoming object.
        model.useMobile = model.mobile;
        model.useAddress = model.address;
        model.useProvince = model.province;
        model.usePostCode = model.postcode;
    }

    /**
     * Inflates one phone row without attaching it, fills in the label and number, and adds the
     * row's check view to phoneCheckViews so one click can clear the others. isChecked sets only
     * the starting selection.
     */
    private void addPhoneItem(String title, final String phone, boolean isChecked) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.dif_select_customer_phone_item, null, false);
        TextView titleTv = (TextView) convertView.findViewById(R.id.phoneTitleTv);
        titleTv.setText(title);
        TextView numTv = (TextView) convertView.findViewById(R.id.phoneNumTv);
        numTv.setText(phone);
        TextView checkTv = (TextView) convertView.findViewById(R.id.checkTv);
        checkTv.setSelected(isChecked);
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like radio buttons: the tapped view is selected and every other view is
                // cleared. For example, with a main number and two spares, tapping the second
                // spare selects list index 2 and clears indexes 0 and 1.
                for (TextView view : phoneCheckViews) {
                    if (v.equals(view))
                        view.setSelected(true);
                    else
                        view.setSelected(false);
                }
                // The number captured for this row; tapping the main row writes model.mobile back.
                customer.useMobile = phone;
            }
        });
        phoneCheckViews.add(checkTv);
        addPhoneLayout.addView(convertView);
    }

    /**
     * Builds an address row the same way addPhoneItem builds a phone row. The three captured
     * values are written together, so province, address and postcode always come from one row.
     */
    private void addAddressItem(String title, final String province, final String address, final String postcode, boolean isChecked) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.dif_select_customer_address_item, null, false);
        TextView titleTv = (TextView) convertView.findViewById(R.id.titleTv);
        titleTv.setText(title);
        TextView addressTv = (TextView) convertView.findViewById(R.id.addressTv);
        addressTv.setText(province + address);
        TextView checkTv = (TextView) convertView.findViewById(R.id.checkTv);
        checkTv.setSelected(isChecked);
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView view : addressCheckViews) {
                    if (v.equals(view))
                        view.setSelected(true);
                    else
                        view.setSelected(false);
                }
                customer.useProvince = province;
                customer.useAddress = address;
                customer.usePostCode = postcode;
            }
        });
        addressCheckViews.add(checkTv);
        addAddressLayout.addView(convertView);
    }

    /**
     * Returns the customer with any changes made by row taps; if no row was tapped, its use fields
     * hold the main values from bindCustomer.
     */
    @OnClick({R.id.ok_tv})
    public void onOkClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("info", customer);
        setResult(RESULT_OK, intent);
        finish();
    }
}
