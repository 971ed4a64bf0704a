/*
 * Shows one message's title, send time and body, marks it read on the server, and reports
 * RESULT_OK to the caller once that succeeds. start packs the item, page title and list type into
 * extras. onInitData reads the same three keys from the bundle it is given, and onSaveInstanceData
 * writes them back. onCreate binds the views, builds the presenter and calls populateContent. When
 * the item has a url, the list type decides whether a tappable trailing phrase is added that opens
 * the url in H5Activity.
 */
package com.raldedor.jiebao.modules.message.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinex.utils.StringUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.message.MessageResult;

import java.text.SimpleDateFormat;

public class MessageDetailActivity extends ZJBaseFragmentActivity implements MessageDetailContract.View {

    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String EXTRA_DATA = "EXTRA_MSG_DATA";
    public static final String EXTRA_TITLE = "EXTRA_MSG_TITLE";
    @BindView(R.id.activity_message_detail_title_tv)
    public TextView mTitleTv;
    @BindView(R.id.activity_message_detail_time_tv)
    public TextView mTimeTv;
    @BindView(R.id.activity_message_detail_content_tv)
    public TextView mContentTv;

    public String title;
    public MessageResult.Item data;
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public MessageDetailContract.AbstractPresenter mPresenter;
    public String type;

    private void populateContent() {
        addBackButton();
        setTitleText(title);
        mTitleTv.setText(data.title);
        // create_at is read as seconds and multiplied into milliseconds. For example, "1600000000"
        // is formatted as 1600000000000 ms. A non-numeric string makes Long.valueOf throw.
        mTimeTv.setText(format.format(Long.valueOf(data.create_at) * 1000));
        //根据消息类型和链接决定是否追加可点击的文字
        String extend_string = "";
        // increase_message_list gets the handle-now phrase. deal_message_list and sys_message_list
        // get the view-details phrase. Each case applies only when url is present, and any other
        // type leaves the body plain. The sys_message_list check uses isNotBlank, so a
        // whitespace-only url adds nothing there.
        if (TextUtils.isEmpty(data.url) == false && type.equalsIgnoreCase("increase_message_list")) {
            extend_string = " 立即处理>>";
        } else if ((TextUtils.isEmpty(data.url) == false && type.equalsIgnoreCase("deal_message_list"))
                || (StringUtils.isNotBlank(data.url) && "sys_message_list".equalsIgnoreCase(type))) {
            extend_string = " 查看详情>>";
        }
        if (TextUtils.isEmpty(extend_string)) {
            mContentTv.setText(data.text);
        } else {
            setClickableContent(mContentTv, data, extend_string);
        }

        // Runs on every display, including after recreation, because onCreate calls
        // populateContent each time.
        mPresenter.markRead(data.msg_id);
    }


    /**
     * Uses request code 1. The caller's onActivityResult sees RESULT_OK only after the read
     * request succeeds. The item goes in as a Serializable extra, matching the getSerializable
     * cast in onInitData.
     */
    public static void start(Activity activity, MessageResult.Item data, String title, String type) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("MESSAGE_TYPE",type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        data = (MessageResult.Item) bundle.getSerializable(EXTRA_DATA);
        title = bundle.getString(EXTRA_TITLE);
        type = bundle.getString(MESSAGE_TYPE);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putSerializable(EXTRA_DATA, data);
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(MESSAGE_TYPE,type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        mPresenter = new MessageDetailPresenter(this);
        populateContent();
    }

    @Override
    public void onReadSuccess() {
        // If the read request fails or the user leaves first, the result stays at the default
        // RESULT_CANCELED.
        setResult(RESULT_OK);
    }


    /**
     * The span covers exactly the appended phrase. For a 3-character body and the 7-character "
     * 查看详情>>", it spans offsets 3 to 10. The url is carried on the view's tag and read back in
     * onClick. LinkMovementMethod is needed for the span to receive taps.
     */
    private void setClickableContent(TextView textView, MessageResult.Item mItem, String extend_string) {
        SpannableString spannable = new SpannableString(mItem.text + extend_string);
        spannable.setSpan(new MessageDetailActivity.CustomerClickableSpan(),
                mItem.text.length(), mItem.text.length() + extend_string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
        textView.setTag(mItem.url);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the tagged url with an empty title and draws the phrase without an underline.
     */
    class CustomerClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.start(MessageDetailActivity.this, "", (String) widget.getTag());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
