/*
 * Shows one journal entry. start launches the screen with the entry id in the intent, and
 * onInitData reads that id. onCreate binds the views, builds a JournalDetailPresenter and asks it
 * to fetch the entry. The presenter answers through showDetail, which fills in the author name,
 * the date with weekday, the avatar image and the content.
 */
package com.raldedor.jiebao.modules.journal.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class JournalDetailActivity extends ZJBaseFragmentActivity implements JournalDetailContract.View {
    /**
     * Key for the entry id, shared by start, onInitData and onSaveInstanceData.
     */
    public static final String EXTRA_ID = "extra_id";

    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.sdImg)
    public SimpleDraweeView mSimpleDraweeView;

    public String mID;
    public JournalDetailContract.AbstractPresenter mPresenter;

    public static void start(Context _context, String _journal_id) {
        // A null or empty id launches nothing, so the screen is never opened without an id to
        // fetch.
        if (TextUtils.isEmpty(_journal_id)) {
            return;
        }
        Intent intent = new Intent(_context, JournalDetailActivity.class);
        intent.putExtra(EXTRA_ID, _journal_id);
        _context.startActivity(intent);
    }

    @Override
    public void showDetail(JournalDetailResult result) {
        tvName.setText(result.data.creater);
        // Date and weekday are joined by two spaces into one line.
        tvDate.setText(result.data.created_at + "  " + result.data.week);
        mSimpleDraweeView.setImageURI(result.data.avatar);
        tvContent.setText(result.data.content);
    }

    @Override
    public void onInitData(Bundle arguments) {
        super.onInitData(arguments);
        mID = arguments.getString(EXTRA_ID);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Writes mID back under the same key that onInitData reads it from.
        outState.putString(EXTRA_ID, mID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.journal_detail_title);
        mPresenter = new JournalDetailPresenter(this);
        // Appending an empty string turns a null mID into the text "null" instead of passing null.
        mPresenter.fetchDetail(mID + "");
    }
}
