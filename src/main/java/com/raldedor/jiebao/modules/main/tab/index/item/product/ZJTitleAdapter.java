/*
 * Shows category tabs in a four-column grid and highlights the selected one. The selected id is
 * kept in AccountManager, not in the adapter. A tap stores the tapped category's id there and
 * reports it through OnChangeListener. setCurrentId stores an id and rebinds every tab, and
 * updateView compares each tab's id with the stored one. A tap does not rebind the grid itself, so
 * the highlight moves on the next rebind, such as one from setCurrentId.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class ZJTitleAdapter extends BaseVlayoutAdapter {
    public OnChangeListener listener;

    public void setCurrentId(String currentId){
        Log.e("lhf","setCurrentId =");
        AccountManager.getInstance().setCategoryId(currentId);
        this.notifyDataSetChanged();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // With auto-expand off, tabs in a short last row stay at one column's width.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_zj_item, null));
    }

    class ViewHolder extends BaseViewHolder<ZJResult.CategoryList> {

        public TextView tvTitle;
        public View view_indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            view_indicator = itemView.findViewById(R.id.view_indicator);
        }

        @Override
        public void onClick(View view, ZJResult.CategoryList object) {
            super.onClick(view, object);
            AccountManager.getInstance().setCategoryId(object.getCategory_id()+"");
            // The listener may be unset. When it is set, it receives the id as a string and type
            // 1, which is the only type this adapter passes.
            if (getListener(ZJTitleAdapter.this) != null){
                getListener(ZJTitleAdapter.this).onChange(object.getCategory_id()+"",1);
            }
        }

        @Override
        public void updateView(BaseViewHolder holder, ZJResult.CategoryList object, int position) {
            Log.e("lhf","data = "+ object);
            if (null == object) {
                return;
            }
            tvTitle.setText(object.getName());
            Log.e("lhf","postion ="+position+" ------id="+object.getCategory_id() +"  boole "+TextUtils.equals(AccountManager.getInstance().getCategoryId(), object.getCategory_id() + ""));
            // Ids are compared as strings, so a category id of 7 matches a stored "7". The
            // matching tab gets 15dp text and a visible indicator, and every other tab gets 14dp
            // text and no indicator.
            if (TextUtils.equals(AccountManager.getInstance().getCategoryId(), object.getCategory_id() + "")) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                view_indicator.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                view_indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the adapter's listener, which stays null until setListener is called.
     */
    public static OnChangeListener getListener(final ZJTitleAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }
    public interface OnChangeListener {
        public void onChange(String id, int type);
    };
}
