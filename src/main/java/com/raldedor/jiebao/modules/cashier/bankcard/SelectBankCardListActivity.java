/*
 * Shows the user's bank cards in an overlay list and returns the one tapped to the caller. The
 * base list activity calls createContentView, createAdapter and createListPresenter. The presenter
 * loads the cards, and showBankCards fills the adapter. Tapping a card packs its id, number, name,
 * logo and type into the result intent with RESULT_SUCCESS. Tapping the add row opens
 * AddBankCardsActivity and reloads the list when that screen returns RESULT_SUCCESS.
 */
package com.raldedor.jiebao.modules.cashier.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.modules.bindcard.add.AddBankCardsActivity;

import java.util.List;

public class SelectBankCardListActivity extends ZJBaseListFragmentActivity<SelectBankCardListContract.AbstractPresenter> implements SelectBankCardListContract.View {
    /**
     * REQUEST_ADD_CARD and RESULT_SUCCESS share the value 0x101 but play different roles: one is
     * the request code for the add-card screen, the other the result code. onActivityResult checks
     * both.
     */
    public static final int REQUEST_ADD_CARD = 0x101;
    public static final int RESULT_SUCCESS = 0x101;
    public static final String EXTRA_BANK_CARD_ID = "extra_bank_card_id";
    public static final String EXTRA_BANK_CARD_NUM = "extra_bank_card_num";
    public static final String EXTRA_BANK_CARD_NAME = "extra_bank_card_name";
    public static final String EXTRA_BANK_CARD_LOGO = "extra_bank_card_logo";
    public static final String EXTRA_BANK_CARD_TYPE = "extra_bank_card_type";

    /**
     * initViews dereferences mAdapter, mContentView and rlContent, so it relies on createAdapter
     * and createContentView having run before it.
     */
    public SelectBankCardListAdapter mAdapter;
    public android.view.View mContentView;
    public RelativeLayout rlContent;


    @Override
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Override
    public void initViews() {
        hideNavigationBar();

        // The close button is looked up under the inflated content view, not the activity's whole
        // window.
        mContentView.findViewById(R.id.ivClose).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                exitPage();
            }
        });

        mAdapter.setAddCardListener(new SelectBankCardListAdapter.AddCardListener() {
            @Override
            public void onClick() {
                AddBankCardsActivity.start(SelectBankCardListActivity.this, REQUEST_ADD_CARD);
            }
        });

        // A tapped card ends the picker, and its fields travel back under the EXTRA_BANK_CARD_*
        // keys.
        mAdapter.setSelectListener(new SelectBankCardListAdapter.OnSelectBankCardItemClick() {
            @Override
            public void onSelect(SelectBankCardListResult.Item item) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_BANK_CARD_ID, item.id);
                intent.putExtra(EXTRA_BANK_CARD_NUM, item.card_num);
                intent.putExtra(EXTRA_BANK_CARD_NAME,item.bank_name);
                intent.putExtra(EXTRA_BANK_CARD_LOGO,item.bank_logo);
                intent.putExtra(EXTRA_BANK_CARD_TYPE, item.card_type);
                // setResult has to precede exitPage, or the caller would not receive the chosen
                // card.
                setResult(RESULT_SUCCESS, intent);
                exitPage();
            }
        });

        rlContent.startAnimation(getInAnimation());

    }


    @Override
    public android.view.View createContentView() {
        // Inflated without a parent; rlContent is captured here so initViews can animate it.
        mContentView = InflaterService.getInstance().inflate(this, R.layout.activity_select_bank_card_list, null);
        rlContent = (RelativeLayout) mContentView.findViewById(R.id.rlContent);
        return mContentView;
    }

    @Override
    public void showBankCards(List<SelectBankCardListResult.Item> cards) {
        // A null list is ignored by the adapter, which keeps showing the previous cards.
        mAdapter.setItems(cards);
    }

    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // Loads the first batch of cards as soon as the screen's data setup runs.
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the add-card screen reports success; a cancelled add leaves the
        // current list as it is.
        if (requestCode == REQUEST_ADD_CARD && resultCode == RESULT_SUCCESS) {
            refreshList();
        }
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in a field so showBankCards and initViews can reach the same adapter the list uses.
        mAdapter = new SelectBankCardListAdapter(this);
        return mAdapter;
    }

    @Override
    public SelectBankCardListContract.AbstractPresenter createListPresenter() {
        return new SelectBankCardListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.bankCardList;
    }


    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectBankCardListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
