/*
 * Shows one category of messages in a pull-to-refresh list, with the title and type passed to
 * start. The category key goes to the presenter before the first refresh, and loaded pages come
 * back through showItems into the adapter. The right-hand title button asks the presenter to mark
 * the whole category read, and a successful reply returns as onMessageRead, which clears every
 * marker locally. Coming back from a detail screen redraws the list, so messages already opened
 * lose their marker.
 */
package com.raldedor.jiebao.modules.message.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.message.MessageResult;

import java.util.List;

public class MessageListActivity extends ZJBaseListFragmentActivity<MessageListPresenter> implements MessageListContract.View, View.OnClickListener {

    /**
     * Extra and saved-state keys; the *_LIST_KEY values are the category keys that the presenter
     * maps to server types.
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_TITLE_KEY = "message_title";
    public static final String SYS_MESSAGE_LIST_KEY = "sys_message_list";
    public static final String DEAL_MESSAGE_LIST_KEY = "deal_message_list";
    public static final String INSURANCE_MESSAGE_LIST_KEY = "insurance_message_list";
    public static final String INCREASE_MESSAGE_LIST_KEY = "increase_message_list";
    public static final String RECHARGE_MESSAGE_LIST_KEY = "recharge_message_list";
    public static final String XCX_MESSAGE_LIST_KEY = "xcx_message_list";

    public static void start(Activity ctx, String title, String type) {
        Intent intent = new Intent(ctx, MessageListActivity.class);
        intent.putExtra(MESSAGE_TITLE_KEY, title);
        intent.putExtra(MESSAGE_TYPE, type);
        // Request code 1; the caller gets RESULT_OK back because initViews sets it up front.
        ctx.startActivityForResult(intent, 1);
    }

    public PullToRefreshListView listView;
    public MessageAdapter adapter;
    public String mTitle;
    public String mType;

    @Override
    public void initViews() {
        addBackButton();
        setTitleText(mTitle);
        addRightTextButton(R.string.activity_message_title_right_text);
        getNavigationBar().setBottomLineVisible(View.GONE);
        // Set up front, so leaving by the back button still reports RESULT_OK to the launching
        // screen.
        setResult(RESULT_OK);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The navigation bar's bottom line shows only once the list has scrolled past its
                // first row.
                if(firstVisibleItem!=0){
                    getNavigationBar().setBottomLineVisible(View.VISIBLE);
                }else{

                    getNavigationBar().setBottomLineVisible(View.GONE);
                }

            }
        });
    }

    @Override
    public void showItems(List<MessageResult.Item> list) {
        adapter.setItems(list);
    }


    @Override
    public View createContentView() {
        View view = InflaterService.getInstance().inflate(getContext(), R.layout.activity_message_list, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onMessageRead() {
        // Sent by the presenter after the mark-read request succeeds.
        adapter.markAllRead();
    }


    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Uses the same keys as the extras in start and the writes in onSaveInstanceData, so this
        // bundle must carry them; createAdapter reads both fields afterwards.
        mTitle = savedInstanceState.getString(MESSAGE_TITLE_KEY);
        mType = savedInstanceState.getString(MESSAGE_TYPE);
    }


    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        savedInstanceState.putString(MESSAGE_TITLE_KEY,mTitle);
        savedInstanceState.putString(MESSAGE_TYPE,mType);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // Must run before refreshList, because getExtraParams reads the type for the first
        // request. mType must not be null, since the presenter switches on it.
        mPresenter.setTypeParam(mType);
        refreshList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Detail screens flip is_read on the tapped item, and redrawing here hides its marker.
        if(resultCode == RESULT_OK && adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }
    @Override
    public View onNoDataPageView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_message_list_no_data_title))
                .setSubTitle(getResources().getString(R.string.activity_message_list_no_data_subtitle))
                .setIcon(R.drawable.img_news_green)
                .build();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // Marks the category read on the server; the local list changes only when onMessageRead
        // arrives.
        mPresenter.markTypeRead(mType);
    }

    @Override
    public ListAdapter createAdapter() {
        // mType and mTitle must already be set by onInitData, or the adapter and its detail links
        // get nulls.
        adapter = new MessageAdapter(this,mType);
        adapter.setTitle(mTitle);
        return adapter;
    }

    @Override
    public int getListViewId() {
        return R.id.list_view;
    }

    @Override
    public MessageListPresenter createListPresenter() {
        return new MessageListPresenter(this);
    }

}
