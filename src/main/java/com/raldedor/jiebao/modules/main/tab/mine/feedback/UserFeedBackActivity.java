/*
 * Shows the feedback form: a single-choice list of four fixed feedback types, a text box capped at
 * 200 characters with a live counter, and a submit button. The button is enabled only while the
 * box holds text, and a tap on it also needs a chosen type. The text and the type code then go to
 * the presenter, which calls onFeedbackSuccess to show a toast and close the page.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class UserFeedBackActivity extends ZJBaseFragmentActivity implements UserFeedBackCountract.View {
    @BindView(R.id.activity_user_feed_back_lv)
    public ListView mListView;
    @BindView(R.id.activity_user_feed_back_num_tv)
    public TextView mNumTv;
    @BindView(R.id.activity_user_feed_back_num_et)
    public EditText mNumEt;
    @BindView(R.id.activity_user_feed_back_submit_btn)
    public Button mSubmitBtn;
    @BindView(R.id.scroll)
    public ScrollView mScrollView;
    @BindView(R.id.linear)
    public LinearLayout mLinearLayout;

    public UserFeedBackCountract.AbstractPresenter mPresenter;
    public List<UserFeedBackResult.Data> feedbackTypes = new ArrayList<>();
    public UserFeedBackAdapter adapter;
    /**
     * Holds the chosen type code; it stays empty until a row is tapped, and submission is refused
     * while it is empty.
     */
    public String feedbackType = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, UserFeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed_back);
        ButterKnife.bind(this);
        mPresenter = new UserFeedBackPresenter(this);
        initView();
    }

    private void initView() {
        addBackButton();
        setTitleTextRes(R.string.activity_user_feed_back_title);

        // The button starts disabled because the box starts empty; the watcher below turns it on
        // once text appears.
        mSubmitBtn.setEnabled(false);
        mNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String textStr = s.toString();
                // The counter fills the string resource's format with the current length and the
                // 200 cap, for example 37 and 200 for 37 characters.
                String format = String.format(getResources().getString(R.string.activity_user_feed_back_max_set_num),
                        textStr.length(), 200);
                mNumTv.setText(format);// 最大限制
                if(textStr.length()>0){
                    if (textStr.length() > 200) {
                        // Dropping the last character edits the Editable and re-enters this
                        // watcher, so text over 200 is cut one character at a time, with a toast
                        // each round, until a pass at exactly 200 enables the button; for example,
                        // 203 characters take three trims.
                        s.replace(s.length()-1, s.length(), "");
                        showLongToastRes(R.string.activity_user_feed_back_max_num);
                    }else {
                        mSubmitBtn.setEnabled(true);
                    }
                }else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });

        // 默认的问题反馈类型
        feedbackTypes.add(new UserFeedBackResult.Data("投保流程问题", "1"));
        feedbackTypes.add(new UserFeedBackResult.Data("功能优化", "2"));
        feedbackTypes.add(new UserFeedBackResult.Data("新功能建议", "3"));
        feedbackTypes.add(new UserFeedBackResult.Data("其他", "4"));
        // The four fixed types, with codes 1 to 4, are the adapter's own list, so the isSelect
        // flags set on them are what the rows redraw from.
        adapter = new UserFeedBackAdapter(this, feedbackTypes, R.layout.view_user_feed_back);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one type
                // selected.
                for(UserFeedBackResult.Data data:feedbackTypes){
                    data.isSelect = false;
                }
                feedbackTypes.get(position).isSelect = true;
                feedbackType = feedbackTypes.get(position).feedback_type;
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // 滑动
        mNumEt.setOnTouchListener(new View.OnTouchListener() {
            // This counts raw motion events rather than taps; a plain tap delivers a down and an
            // up, so every second event scrolls the form to the bottom and focuses the box.
            public int clickCount = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clickCount ++;
                if (clickCount == 2) {
                    clickCount = 0;
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    mNumEt.setFocusable(true);
                    mNumEt.setFocusableInTouchMode(true);
                    mNumEt.requestFocus();
                }
                // Returning false leaves the event to the EditText, so normal cursor placement and
                // typing still happen.
                return false;
            }
        });
    }

    @OnClick({R.id.activity_user_feed_back_submit_btn})
    public void onClicks(View view) {
        if(TextUtils.isEmpty(feedbackType)){
            showLongToastRes(R.string.activity_user_feed_back_issue_type);
            return;
        }
        // The text is sent as typed; the watcher has already limited its length to 200.
        mPresenter.submitFeedback(feedbackType, mNumEt.getText().toString());
    }

    @Override
    public void onFeedbackSuccess() {
        showShortToastRes(R.string.activity_user_feed_back_success);
        exitPage();
    }
}
