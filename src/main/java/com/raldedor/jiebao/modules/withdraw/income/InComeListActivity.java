/*
 * Shows the user's income records in a list, with a drop-down filter panel of categories. The
 * presenter from createListPresenter fetches the records, and showIncomeList passes them to the
 * InComeAdapter built in createAdapter. It also shows the right title button only when some
 * records came back. That button opens or closes the filter panel by fading a background layer and
 * sliding a grid of categories, and isOpen records which way the panel is heading. Picking a
 * category saves its index as selectedIndex for the highlight and as the presenter's type, then
 * reloads the list.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrinex.utils.UIUtils;
import com.elrinex.utils.safe.InflaterService;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.List;

public class InComeListActivity extends ZJBaseListFragmentActivity<InComePresenter> implements InComeContract.View{
    public TextView rightTitleView;
    public GridView gridView;
    public LinearLayout bgLayout;
    public RelativeLayout listLayout;

    /**
     * Grid labels. A label's index is both the highlighted cell in WhereAdapter and the type value
     * sent to the presenter.
     */
    public String[] titles = new String[]{"全部" ,"推广费" , "活动奖励"   , "其他" , "提现" , "退款"};
    /**
     * Index into titles of the highlighted category. It starts at 0 to match the "0" type set in
     * initData3.
     */
    public int selectedIndex = 0;

    public WhereAdapter whereAdapter;
    /**
     * Set before any animation starts, so it holds the state the panel is moving to, not how it
     * currently looks.
     */
    public boolean isOpen = false;     // 全部按钮是否被点击展开

    public InComeAdapter adapter;

    /**
     * Starts with no extras, so the filter always begins at the first category.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InComeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_income_title);
        // Kept hidden until a load returns at least one record.
        rightTitleView = addRightTextButton(R.string.activity_income_right_title01);
        rightTitleView.setVisibility(View.GONE);
    }

    @Override
    public View createContentView() {
        // The panel views are bound here so the listeners below and the animation methods can
        // reach them.
        View rootView = InflaterService.getInstance().inflate(getContext(), R.layout.activity_income_list, null);
        bgLayout = rootView.findViewById(R.id.act_withdraw_list_bg);
        gridView = rootView.findViewById(R.id.act_withdraw_list_grid_view);
        listLayout = rootView.findViewById(R.id.act_withdraw_list_layout);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position doubles as the filter type. Tapping the third cell gives
                // selectedIndex 2 and type "2", and the reload runs with that type.
                selectedIndex = position;
                mPresenter.setType(String.valueOf(position));
                refreshList();
                // Besides collapsing, this resets the button label and flips its selected state.
                hideFilterPanel();
            }
        });

        // Tapping the dimmed background around the grid closes the panel without changing the
        // filter.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterPanel();
            }
        });
        return rootView;
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // The default "0" matches selectedIndex 0, the first title, so the first load and the
        // highlight agree.
        mPresenter.setType("0");
        refreshList();
    }

    @Override
    public InComePresenter createListPresenter() {
        return new InComePresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.list_view;
    }

    @Override
    public View onNoDataPageView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_in_come_list_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in a field so showIncomeList can push new records straight to it.
        adapter = new InComeAdapter(this);
        return adapter;
    }


    @Override
    public void showIncomeList(List<InComeResult.Item> items) {
        // The list must be non-null here. The button appears only when there is something to
        // filter.
        if (items.isEmpty()){
            rightTitleView.setVisibility(View.GONE);
        }else{
            rightTitleView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
    }


    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // The selected state and label track whether the panel is meant to be open. The panel's
        // isOpen flag decides which way it moves.
        rightTitleView.setSelected(!rightTitleView.isSelected());
        if (rightTitleView.isSelected()){
            rightTitleView.setText(R.string.activity_income_right_title02);
        }else {
            rightTitleView.setText(R.string.activity_income_right_title01);
        }

        // Visibility is cleared only after the fade-out ends, so it still reads VISIBLE while
        // collapsing; isOpen is used instead.
        if (isOpen) {
            collapseFilterPanel();
        } else {
            expandFilterPanel();
        }
    }

    /**
     * Used when the panel is dismissed from inside it, by a grid cell or the background, rather
     * than by the right button. It collapses the panel and puts back the button's closed label.
     */
    public void hideFilterPanel() {
        collapseFilterPanel();
        rightTitleView.setText(R.string.activity_income_right_title01);
        rightTitleView.setSelected(!rightTitleView.isSelected());
    }

    /**
     * The list layout is made visible before animating so the fade-in and slide can be seen. The
     * background goes to full alpha and the grid back to offset 0, over 250 ms.
     */
    public void expandFilterPanel() {
        isOpen = true;
        listLayout.setVisibility(View.VISIBLE);
        if (isOpen) {
            ViewPropertyAnimator.animate(bgLayout).setDuration(250).alpha(1).start();
            ViewPropertyAnimator.animate(gridView).setDuration(250).translationY(0).start();
        }
        // The grid adapter is created on the first open. Later opens redraw it so the highlight
        // follows selectedIndex.
        refreshWhereAdapter();
    }

    public void collapseFilterPanel() {
        // Cleared at once, before the 250 ms fade, so a click during the fade reads the panel as
        // closed and opens it again.
        isOpen = false;
        ViewPropertyAnimator.animate(bgLayout).setDuration(250).alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the panel was reopened before the fade finished, isOpen is true again and the
                // layout must stay visible.
                if (!isOpen) {
                    listLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
        // Slides the grid up by UIUtils.dip2px(this, 150) pixels over the same 250 ms as the
        // background fade.
        ViewPropertyAnimator.animate(gridView).setDuration(250).translationY(-UIUtils.dip2px(this, 150)).start();
    }


    private void refreshWhereAdapter() {
        // The grid has no adapter until the panel is first opened.
        if (null == whereAdapter) {
            whereAdapter = new WhereAdapter();
            gridView.setAdapter(whereAdapter);
        } else {
            whereAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Supplies the category labels to the filter grid, one cell per title, and draws the cell at
     * selectedIndex as selected.
     */
    class WhereAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public String getItem(int i) {
            return titles[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv;
            // A recycled cell carries its TextView in its tag, so findViewById runs only when a
            // cell is first inflated.
            if (view == null) {
                view = LayoutInflater.from(InComeListActivity.this).inflate(R.layout.item_income_list_screen, null);
                tv = view.findViewById(R.id.item_ins_list_where_tv);
                view.setTag(tv);
            } else {
                tv = (TextView) view.getTag();
            }
            tv.setText(getItem(i));

            // Background and colour are set on every bind, because a recycled cell may have been
            // the selected one before.
            if (selectedIndex == i) {
                tv.setBackgroundResource(R.drawable.bg_in_come_select_item);
                tv.setTextColor(ContextCompat.getColor(InComeListActivity.this, R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.bg_in_come_no_select_item);
                tv.setTextColor(ContextCompat.getColor(InComeListActivity.this, R.color.c_font_c));
            }
            return view;
        }

    }


}
