/*
 * A pick-list screen that another activity opens for a result. The request code it is started with
 * also serves as the edit type, and that type picks the title and which string array the ListView
 * shows. Tapping a row returns the chosen string under editBackStringKey and finishes the screen.
 * For the card type it also stores the matching code in the static selectedCardTypeCode. edit_type
 * must be set before onCreate reaches initTypeSelection, because every switch in the class reads
 * it.
 */
package com.raldedor.jiebao.modules.customer.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class CustomerAddEditActivity extends ZJBaseFragmentActivity{

    // 编辑的类型
    public final static String editTypeKey = "EDIT_TYPE";
    // 选择编辑类型，获取到的字符串
    public final static String editBackStringKey = "EDIT_BACK_STRING";
    /**
     * The request code is also put in the extras as the edit type, so callers should pass
     * TYPE_SEX, TYPE_GROUP or TYPE_CARD. Any other value matches no switch case, so no title is
     * set and no adapter is attached.
     */
    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent(activity, CustomerAddEditActivity.class);
        intent.putExtra(editTypeKey, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
    // 选取类型：性别
    public final static int TYPE_SEX = 1;
    // 选取类型：分组
    public final static int TYPE_GROUP = 2;
    // 选取类型：证件类型
    public final static int TYPE_CARD = 3;

    // 证件类型名字
    public final static String cardTypeNames[] = { "身份证", "护照", "军官证", "驾驶证", "港澳通行证", "台胞证", "出生证明" };

    // 证件类型代码
    public final static String cardTypeCodes[] = { "01", "02", "03", "04", "05", "06", "07" };

    // 选择证件类型的代码
    public static String selectedCardTypeCode = "";

    /**
     * Filled in initTypeSelection. Row i of the list is sex[i], which onItemClick returns
     * unchanged.
     */
    public String[] sex = new String[2];
    /**
     * Stays null until initTypeSelection loads it from the resource array.
     */
    public String[] group = null;

    @BindView(R.id.act_edit_list)
    public ListView listView;

    // 编辑的类型
    public int edit_type;


    /**
     * Reads edit_type from whatever bundle the base class hands over, under the same key that
     * start and onSaveInstanceData use.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        edit_type = savedInstanceState.getInt(editTypeKey);
    }

    /**
     * Writes edit_type back under editTypeKey, so onInitData can read it again when the activity
     * is recreated.
     */
    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putInt(editTypeKey,edit_type);
    }
    /**
     * Both the sex and group arrays are filled whatever the type, so onItemClick can index either
     * one. Only the three known types get a title and a list.
     */
    private void initTypeSelection() {
        sex[0] = "男";
        sex[1] = "女";

        group = getResources().getStringArray(R.array.customer_group);

        switch(edit_type){

            case TYPE_SEX:
                setTitleText("性别");
                initListView();
                break;
            case TYPE_GROUP:
                setTitleText("分组");
                initListView();
                break;
            case TYPE_CARD:
                setTitleText("证件类型");
                initListView();
                break;
        }
    }

    public ItemAdapter mAdapter;

    /**
     * The adapter holds the very array that onItemClick indexes, so a row position is always a
     * valid index into it. The activity itself receives the item clicks.
     */
    private void initListView() {
        listView.setOnItemClickListener(this);
        mAdapter = new ItemAdapter();
        switch(edit_type){

            case TYPE_SEX:
                mAdapter.setItems(sex);
                break;
            case TYPE_GROUP:
                mAdapter.setItems(group);
                break;
            case TYPE_CARD:
                mAdapter.setItems(cardTypeNames);
                break;
        }
        listView.setAdapter(mAdapter);
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before
     * initTypeSelection. Otherwise listView is still null when initListView uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add_edit);
        ButterKnife.bind(this);

        initTypeSelection();

        addBackButton();
    }

    /**
     * For example, with TYPE_SEX tapping position 1 returns sex[1], "女", and closes the screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch(edit_type){

            case TYPE_SEX:
                setResult(RESULT_OK, (new Intent()).putExtra(editBackStringKey,sex[position]));
                finish();
                break;
            case TYPE_GROUP:
                setResult(RESULT_OK, (new Intent()).putExtra(editBackStringKey,group[position]));
                finish();
                break;
            case TYPE_CARD:
                setResult(RESULT_OK, (new Intent()).putExtra(editBackStringKey,cardTypeNames[position]));
                // cardTypeCodes runs parallel to cardTypeNames, so position 2 returns the third
                // name and stores code "03". The static field outlives finish() for the caller to
                // read, and nothing in this class resets it.
                selectedCardTypeCode = cardTypeCodes[position];
                finish();
                break;
        }
    }

    /**
     * Shows one string per row from the array set by setItems.
     */
    class ItemAdapter extends BaseAdapter {

        public String[] items;

        public void setItems(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // setItems must run before the adapter is attached, since this reads items.length.
            return items.length;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * On first inflation the row's TextView is stored as the view tag. Recycled rows take it
         * back from the tag instead of looking it up again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomerAddEditActivity.this).inflate(R.layout.item_edit_view, null);
                textView = (TextView) convertView.findViewById(R.id.item_edit_view_tv);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

            textView.setText(getItem(position));

            return convertView;
        }
    }
}
