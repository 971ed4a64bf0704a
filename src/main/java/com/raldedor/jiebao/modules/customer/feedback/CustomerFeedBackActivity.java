/*
 * Edits one follow-up record for a customer: a free-text description, a next follow-up time, an
 * optional reminder and a sale action, then posts them through CustomerFeedBackPresenter.
 * startForResult stores the customer and follow ids in static fields of BaseCustomerActivity and
 * passes the current values as extras. onInitData reads those extras into the saved* fields, which
 * serve both as starting values and as the baseline that confirmExit compares against. The
 * reminder is either relative (one hour or one day before nextAt, worked out at submit time) or a
 * custom absolute time from a date wheel. Sale actions load asynchronously and arrive in
 * onSaleActionsLoaded, which builds the picker and preselects an entry. All times are held in
 * seconds since the epoch.
 */
package com.raldedor.jiebao.modules.customer.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nordatec.wheelview.DateChooseWheelViewDialog;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.utils.time.TimeUtils;
import com.raldedor.jiebao.view.DialogBuilder;
import com.raldedor.uistore.ListOneE;

import java.util.List;

public class CustomerFeedBackActivity extends ZJBaseFragmentActivity implements CustomerFeedBackContract.View {

    /**
     * These keys are used both for the launch intent and for the saved-instance bundle;
     * EXTRA_REMIND_TIME carries the next follow-up time and EXTRA_NOTICE_TIME the remind time, as
     * startForResult and onSaveInstanceData write them.
     */
    public static final String EXTRA_REMIND_TIME = "extra_remind_time";
    public static final String EXTRA_NOTICE_TIME = "extra_notice_time";
    public static final String EXTRA_FEED_BACK_CONTENT = "extra_feed_back_content";
    public static final String EXTRA_SALE_ACTION_PERCENT = "extra_sale_action_percent";

    /**
     * Result code set only in onFeedBackSuccess.
     */
    public static final int RESULT_FEED_BACK_SUCCESS = 0x101;

    @BindView(R.id.loeNotice)
    public ListOneE loeNotice;

    @BindView(R.id.loeTime)
    public ListOneE loeTime;

    @BindView(R.id.etInput)
    public EditText etInput;

    @BindView(R.id.loeSaleAction)
    public ListOneE loeSaleAction;

    public DialogBuilder dialogBuilder;

    public CustomerFeedBackContract.AbstractPresenter mPresenter;

    /**
     * Description the screen opened with; confirmExit compares the edit box against it, so it is
     * not updated while typing.
     */
    public String mContent;

    /**
     * Values passed in at launch; they stay fixed and act as the baseline for confirmExit and for
     * the past-time check in onRightButtonClicked.
     */
    public long savedNextAt;
    public long savedRemindAt;
    public int saleActionPercent;

    /**
     * NOTICE_ONE_* and NOTICE_TYPE_* share the values 0 and 1, which are also the positions of the
     * matching entries in noticeOptions, so a chosen list index can be stored straight into
     * noticeType.
     */
    public static final int NOTICE_ONE_HOUR = 0x00;
    public static final int NOTICE_ONE_DAY = 0x01;
    public static final int NOTICE_TYPE_ONE_HOUR = 0x00;
    public static final int NOTICE_TYPE_ONE_DAY = 0x01;
    public static final int NOTICE_TYPE_CUSTOM = 0x2;
    /**
     * -1 means no reminder mode is chosen; 0 and 1 are relative to nextAt, and 2 means remindAt
     * was picked directly.
     */
    public int noticeType = -1;

    // Times in seconds
    public long nextAt;
    public long remindAt;

    /**
     * Null until the sale-action request succeeds; the picker and selectedSaleAction both refer
     * into this list.
     */
    public List<FeedBackResult.ListBean> saleActions = null;
    public OptionsPickerView saleActionPicker;
    public FeedBackResult.ListBean selectedSaleAction = null;

    private static final String EXTRA_CURRENT_NEXT_AT = "extra_current_next_at";
    private static final String EXTRA_CURRENT_REMIND_AT = "extra_current_remind_at";
    private static final String EXTRA_CURRENT_NOTICE_TYPE = "extra_current_notice_type";
    private static final String EXTRA_CURRENT_SALE_ACTION_INDEX = "extra_current_sale_action_index";
    /**
     * Index of the sale action chosen before recreation, kept until onSaleActionsLoaded can apply
     * it; -1 means none.
     */
    private int restoredSaleActionIndex = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Missing keys fall back to 0 or an empty string, meaning no time, percent or text was
        // passed.
        savedNextAt = savedInstanceState.getLong(EXTRA_REMIND_TIME, 0);
        savedRemindAt = savedInstanceState.getLong(EXTRA_NOTICE_TIME, 0);
        mContent = savedInstanceState.getString(EXTRA_FEED_BACK_CONTENT, "");
        saleActionPercent = savedInstanceState.getInt(EXTRA_SALE_ACTION_PERCENT, 0);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putLong(EXTRA_REMIND_TIME, savedNextAt);
        outState.putLong(EXTRA_NOTICE_TIME, savedRemindAt);
        outState.putString(EXTRA_FEED_BACK_CONTENT, mContent);
        outState.putInt(EXTRA_SALE_ACTION_PERCENT, saleActionPercent);
        // The current working values go under separate keys so that unsaved edits do not overwrite
        // the launch baseline stored above.
        outState.putLong(EXTRA_CURRENT_NEXT_AT, nextAt);
        outState.putLong(EXTRA_CURRENT_REMIND_AT, remindAt);
        outState.putInt(EXTRA_CURRENT_NOTICE_TYPE, noticeType);
        // If the list has not loaded yet, the index restored earlier is passed on again, so a
        // second recreation does not lose it.
        outState.putInt(EXTRA_CURRENT_SALE_ACTION_INDEX, selectedSaleAction != null && saleActions != null
                ? saleActions.indexOf(selectedSaleAction) : restoredSaleActionIndex);
    }

    // Puts back the values the user picked before the activity was recreated
    private void restoreWorkingState(Bundle state) {
        // The current fields act as defaults, so a missing key keeps the value that onCreate
        // already derived from the launch extras.
        nextAt = state.getLong(EXTRA_CURRENT_NEXT_AT, nextAt);
        remindAt = state.getLong(EXTRA_CURRENT_REMIND_AT, remindAt);
        noticeType = state.getInt(EXTRA_CURRENT_NOTICE_TYPE, noticeType);
        restoredSaleActionIndex = state.getInt(EXTRA_CURRENT_SALE_ACTION_INDEX, -1);
        if (nextAt > 0) {
            loeTime.setTips(TimeUtils.formatSeconds(nextAt, "yyyy年MM月dd日 HH时mm分"));
        }
        if (noticeType == NOTICE_TYPE_ONE_HOUR) {
            loeNotice.setTips(getResources().getString(R.string.customer_feed_back_activity_time_one_hour));
        } else if (noticeType == NOTICE_TYPE_ONE_DAY) {
            loeNotice.setTips(getResources().getString(R.string.customer_feed_back_activity_time_one_day));
        } else if (noticeType == NOTICE_TYPE_CUSTOM && remindAt > 0) {
            loeNotice.setTips(TimeUtils.formatSeconds(remindAt, "yyyy年MM月dd日 HH时mm分"));
        }
    }

    public static void startForResult(Activity activity
            , long customerId, int followId, String content
            , int salePercent, long nextAt, long remindAt, int requestCode) {

        // The ids go into shared static fields rather than the intent; onRightButtonClicked reads
        // them back and rejects a negative customerId.
        BaseCustomerActivity.followId = followId;
        BaseCustomerActivity.customerId = customerId;
        Intent intent = new Intent(activity, CustomerFeedBackActivity.class);
        intent.putExtra(EXTRA_REMIND_TIME, nextAt);
        intent.putExtra(EXTRA_NOTICE_TIME, remindAt);
        intent.putExtra(EXTRA_FEED_BACK_CONTENT, content);
        intent.putExtra(EXTRA_SALE_ACTION_PERCENT, salePercent);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_feed_back);
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_customer_feed_back_title);
        addRightTextButton(R.string.activity_customer_feed_back_title_right_btn);

        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(onItemOptionListener);
        mPresenter = new CustomerFeedBackPresenter(this);
        // The request is sent before the time fields are filled; the list is applied later in
        // onSaleActionsLoaded.
        mPresenter.loadSaleActions();
        if (savedNextAt > 0) {
            loeTime.setTips(TimeUtils.formatSeconds(savedNextAt, "yyyy年MM月dd日 HH时mm分"));
        }
        if (savedRemindAt > 0) {
            // The remind mode is inferred from the gap. With nextAt 90000 and remindAt 86400 the
            // difference is 3600, so one hour is shown; a gap of 86400 means one day; any other
            // gap is shown as a custom absolute time.
            if (savedNextAt - savedRemindAt == 60 * 60) {
                noticeType = NOTICE_TYPE_ONE_HOUR;
                loeNotice.setTips(getResources().getString(R.string.customer_feed_back_activity_time_one_hour));
            } else if (savedNextAt - savedRemindAt == 60 * 60 * 24) {
                noticeType = NOTICE_TYPE_ONE_DAY;
                loeNotice.setTips(getResources().getString(R.string.customer_feed_back_activity_time_one_day));
            } else {
                noticeType = NOTICE_TYPE_CUSTOM;
                loeNotice.setTips(TimeUtils.formatSeconds(savedRemindAt, "yyyy年MM月dd日 HH时mm分"));
            }
        }
        // The working values start equal to the baseline, so confirmExit sees no change until the
        // user picks a time.
        this.nextAt = savedNextAt;
        this.remindAt = savedRemindAt;
        // The key is present only in a bundle written by onSaveInstanceData; the restored values
        // then override the noticeType and times inferred above.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CURRENT_NEXT_AT)) {
            restoreWorkingState(savedInstanceState);
        }
        // mContent is normalised to an empty string so the comparison in confirmExit never meets
        // null.
        if (!TextUtils.isEmpty(mContent)) {
            etInput.setText(mContent);
        } else {
            this.mContent = "";
        }

    }

    @Override
    public void onBackClicked(View v) {
        confirmExit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK is consumed on both down and up, so the default finish never runs; confirmExit runs
        // only on ACTION_DOWN, giving one dialog per press.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    confirmExit();
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // Asks for confirmation before leaving when anything was changed
    private void confirmExit() {
        // The sale action and the notice mode are not part of this comparison; only the text and
        // the two times count as changes.
        if (TextUtils.equals(etInput.getText(), mContent)
                && savedRemindAt == remindAt
                && savedNextAt == nextAt) {
            exitPage();
        } else {
            showConfirmDialog(getResources().getString(R.string.customer_feed_back_activity_finish_dialog_content)
                    , R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitPage();
                        }
                    }, null);
        }
    }

    @OnClick(R.id.loeNotice)
    public void onClickNotice() {
        // Type 1 tags this list so that onItemOptionListener can tell its selections apart.
        dialogBuilder.setStringOptionsArray(1, noticeOptions)
                .done().show();
    }

    @OnClick(R.id.loeTime)
    public void onClickTime() {
        showRemindPicker(1);
    }


    public DialogBuilder.OnItemOptionListener onItemOptionListener = new DialogBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int type, String value, int index) {
            // 1 is the option type used for the notice list
            if (type == 1) {
                // The list index is stored as noticeType directly, which relies on noticeOptions
                // matching the NOTICE_TYPE_* values.
                noticeType = index;
                switch (index) {
                    case NOTICE_ONE_DAY:
                    case NOTICE_ONE_HOUR:
                        loeNotice.setTips(value);
                        break;
                    case NOTICE_TYPE_CUSTOM:
                        // Picker type 0 makes applyTimeTips write remindAt instead of nextAt; the
                        // tip is set there once a date is chosen.
                        showRemindPicker(0);
                        break;
                }
            }
        }
    };

    private void showRemindPicker(final int type) {
        DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(CustomerFeedBackActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void onDateChosen(String time, boolean LongOrShort) {
                applyTimeTips(type, time);
            }
        }, 20);
        dateChooseDialog.setDialogTitle("下次提醒时间");
        dateChooseDialog.showDialog();
    }

    // type 0 sets the remind time, type 1 the next follow-up time
    private void applyTimeTips(int type, String time) {
        // The picker text is parsed to milliseconds and divided by 1000 to match the seconds used
        // everywhere else; the tip is then re-formatted in the display pattern.
        long seconds = TimeUtils.parseTime(time, "yyyy-MM-dd HH:mm") / 1000L;
        String timeTips = TimeUtils.formatSeconds(seconds, "yyyy年MM月dd日 HH时mm分");
        if (type == 0) {
            this.remindAt = seconds;
            loeNotice.setTips(timeTips);
        } else if (1 == type) {
            nextAt = seconds;
            loeTime.setTips(timeTips);
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        if(BaseCustomerActivity.customerId < 0){
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_1);
            return;
        }
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_2);
            return;
        }
        long now = System.currentTimeMillis() / 1000L;

        // Checks run in order and stop at the first failure with a toast; a time equal to the
        // current second is rejected on its own.
        if(nextAt == now){
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_6);
            return;
        }

        // A past nextAt is rejected only when it differs from the launch value, so an unchanged
        // earlier time can be resubmitted.
        if(nextAt != savedNextAt && nextAt > 0 && nextAt < now){
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_7);
            return;
        }

        // A relative reminder needs a base time, so one-hour or one-day mode with no nextAt is
        // refused.
        if (noticeType > -1 && noticeType != NOTICE_TYPE_CUSTOM && nextAt == 0) {
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_3);
            return;
        }
        String stageId = "";
        // follow_id is sent as an empty string unless followId is positive.
        if(BaseCustomerActivity.followId > 0 ) {
            stageId = stageId + BaseCustomerActivity.followId;
        }
        // Relative reminders are turned into an absolute time here: nextAt 200000 in one-day mode
        // gives remindAt 200000 - 86400 = 113600. This overwrites remindAt even if the submit is
        // refused afterwards.
        if(noticeType == NOTICE_TYPE_ONE_HOUR){
            remindAt = nextAt - 60 * 60;
        }else if(noticeType == NOTICE_TYPE_ONE_DAY){
            remindAt = nextAt - 60 * 60 * 24;
        }
        // A reminder already in the past is refused; remindAt 0 means no reminder and passes.
        if (remindAt > 0 && remindAt < now) {
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_4);
            return;
        }
        // A reminder may not fall after the follow-up time; with no nextAt this check is skipped.
        if (nextAt > 0 && remindAt > nextAt) {
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_5);
            return;
        }

        // The sale action is required, so nothing is sent until the list has loaded and an entry
        // has been set.
        if (selectedSaleAction == null) {
            showShortToastRes(R.string.activity_customer_feed_back_submit_error_8);
            return;
        }

        // Unset times are sent as empty strings rather than 0, and the sale action is sent as its
        // id.
        mPresenter.submitFeedBack(
                BaseCustomerActivity.customerId + ""
                , stageId
                , etInput.getText().toString()
                , nextAt > 0 ? nextAt + "" : ""
                , remindAt > 0 ? remindAt + "" : ""
                , selectedSaleAction.id);
    }

    @Override
    public void onFeedBackSuccess() {
        // setResult is called before exitPage; listeners are then told through
        // BaseCustomerActivity.notifyFeedBackChanged and a local broadcast with the action
        // feed_back_success_receiver.
        setResult(RESULT_FEED_BACK_SUCCESS);
        exitPage();
        BaseCustomerActivity.notifyFeedBackChanged();
        Intent intent = new Intent("feed_back_success_receiver");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onSaleActionsLoaded(FeedBackResult.DataBean data) {
        // A null data is ignored, which leaves the picker unset, so onClickSaleAction does
        // nothing.
        if (data != null) {
            saleActions = data.list;

            // The picker is built once and reused; a later load only replaces its items.
            if (saleActionPicker == null) {
                saleActionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the row in saleActions, which this listener reads at
                        // selection time, so it sees the latest list.
                        selectedSaleAction = saleActions.get(options1);
                        loeSaleAction.setTips(selectedSaleAction.name);
                    }
                }).build();

            }
            saleActionPicker.setPicker(saleActions);

            // Preselects the entry whose percent matches the one passed to startForResult, if any.
            int index = findSaleActionIndex(saleActions, saleActionPercent);
            // A restored index wins over the percent match and is cleared after use, so a later
            // reload falls back to the percent.
            if (restoredSaleActionIndex > -1 && restoredSaleActionIndex < saleActions.size()) {
                index = restoredSaleActionIndex;
                restoredSaleActionIndex = -1;
            }
            if (index > -1) {
            saleActionPicker.setSelectOptions(index);
            selectedSaleAction = saleActions.get(index);
            loeSaleAction.setTips(selectedSaleAction.name);
            }
        }

    }

    // Returns -1 when no sale action has the given percent
    private int findSaleActionIndex(List<FeedBackResult.ListBean> saleActions, int percent) {
        // When several entries share a percent, the first one wins; with the default percent 0, an
        // entry with percent 0 is preselected.
        for (int i = 0; i < saleActions.size(); i++) {
            if (saleActions.get(i).percent == percent) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The order must match NOTICE_TYPE_ONE_HOUR, NOTICE_TYPE_ONE_DAY and NOTICE_TYPE_CUSTOM, since
     * the chosen index becomes noticeType.
     */
    public static final String[] noticeOptions = new String[]{
            "提前一小时"
            , "提前一天"
            , "自定义"
    };

    @OnClick(R.id.loeSaleAction)
    public void onClickSaleAction() {
        // The keyboard is hidden first so it does not cover the picker; before the list loads, a
        // tap only hides the keyboard.
        SoftInputUtils.hideSoftInput(this, etInput);
        if (saleActionPicker != null) {
            saleActionPicker.show();
        }
    }

}
