/*
 * Screen that fetches grouped entries through BaikeHomePresenter and renders each group as a
 * titled grid of icon tiles appended to rootView. onCreate sets the layout, title and back button,
 * then creates the presenter and calls loadData, and the presenter calls showItems back with the
 * groups. Clicking a tile opens either a web page or a native list screen, depending on the tile's
 * type. The title is read from the bundle in onInitData and written back in onSaveInstanceData
 * under the same EXTRA_TITLE key that start puts in the intent.
 */
package com.raldedor.jiebao.modules.baike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.baike.list.BaikeListActivity;

import java.util.List;

public class BaikeHomeActivity extends ZJBaseFragmentActivity implements BaikeHomeContract.View {

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String TYPE_WEB = "web";
    public static final String TYPE_NATIVE = "native";
    @BindView(R.id.llRootLayout)
    public LinearLayout rootView;

    public BaikeHomePresenter mPresenter;
    public String mTitle;

    public static void start(Context cxt, String title) {
        Intent intent = new Intent(cxt, BaikeHomeActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        cxt.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mTitle = savedInstanceState.getString(EXTRA_TITLE);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(EXTRA_TITLE, mTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bai_ke);

        setTitleText(mTitle);
        addBackButton();

        mPresenter = new BaikeHomePresenter(this);
        // Loading starts only after the layout and title are set; the results arrive later through
        // showItems.
        mPresenter.loadData();
    }

    @Override
    public void showItems(List<BaikeHomeResult.Item> items) {
        // Null or empty results add nothing. Every call appends groups below any already shown
        // rather than replacing them.
        if (items == null || items.isEmpty())
            return;

        for (int i = 0; i < items.size(); i++) {
            addGroupView(items.get(i));
        }
    }

    private void addGroupView(BaikeHomeResult.Item item) {
        View view = LayoutInflater.from(BaikeHomeActivity.this).inflate(R.layout.activity_bai_ke_group, null);
        TextView groupTitleTv = view.findViewById(R.id.baike_model_tv);
        groupTitleTv.setText(item.title);

        GridLayout gridLayout = view.findViewById(R.id.baike_grid);

        if (item.childNode != null && !item.childNode.isEmpty()) {
            // When a group has fewer children than the grid has columns, blank ChildItems are
            // appended so that the single row fills its width. For example, 2 children in a
            // 4-column grid get 2 blanks. This changes the result's own list.
            if (item.childNode.size() < gridLayout.getColumnCount()) {
                // 添加空填充
                int padCount = gridLayout.getColumnCount() - item.childNode.size();
                for (int i = 0; i < padCount; i++) {
                    // An outer BaikeHomeResult is created only because ChildItem is an inner class
                    // and needs an enclosing instance.
                    BaikeHomeResult.ChildItem me = new BaikeHomeResult().new ChildItem();
                    item.childNode.add(me);
                }
            }

            // The row count rounds up, so 5 children in 4 columns gives ceil(1.25) = 2 rows.
            int rowCount = (int) Math.ceil(item.childNode.size() * 1f / gridLayout.getColumnCount());
            gridLayout.setRowCount(rowCount);
            for (int i = 0; i < item.childNode.size(); i++) {
                addChildItemView(gridLayout, item.childNode.get(i));
            }
        }

        rootView.addView(view);
    }

    private void addChildItemView(GridLayout gridLayout, BaikeHomeResult.ChildItem item) {
        View view = LayoutInflater.from(BaikeHomeActivity.this).inflate(R.layout.activity_bai_ke_group_item, null);
        SimpleDraweeView iconSv = view.findViewById(R.id.icon_sv);
        iconSv.setImageURI(item.imgUrl);

        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(item.title);

        // Tiles without an id, including the padding blanks, are made INVISIBLE: they keep their
        // grid cell but show nothing and get no listener or tag.
        if (TextUtils.isEmpty(item.id)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setOnClickListener(createItemClickListener());
            view.setTag(item);
        }

        // An undefined start with span 1 and weight 1 lets the grid place tiles in order and share
        // the space equally across columns and rows.
        GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
        GridLayout.Spec colSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
        gridLayout.addView(view, params);
    }

    private View.OnClickListener createItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the ChildItem from the view tag, so a tile only acts on clicks when the
                // tag was set together with the listener.
                if (v.getTag() == null)
                    return;

                BaikeHomeResult.ChildItem item = (BaikeHomeResult.ChildItem) v.getTag();
                // The type is compared case-insensitively, and a type other than web or native
                // makes the click do nothing.
                if (TYPE_WEB.equalsIgnoreCase(item.type)) {
                    // Web tiles open redirectUrl with an empty title, while native tiles open the
                    // list screen with the tile's title and id.
                    H5Activity.start(BaikeHomeActivity.this, "", item.redirectUrl);
                } else if (TYPE_NATIVE.equalsIgnoreCase(item.type)) {
                    BaikeListActivity.start(BaikeHomeActivity.this, item.title, item.id);
                }
            }
        };
    }
}
