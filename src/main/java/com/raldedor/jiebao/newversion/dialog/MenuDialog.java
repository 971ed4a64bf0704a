/*
 * Shows strings or items in a three-column grid inside a dialog with a cancel button, and reports
 * which entry was tapped or that cancel was pressed. setList hands the data to the adapter and
 * arms a one-shot layout listener. After the next layout, run() caps the list height at three
 * quarters of the screen or restores wrap-content. Item taps and cancel taps first close the
 * dialog when autoDismiss is set, then call the optional listener.
 */
package com.raldedor.jiebao.newversion.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.product.ScreenChildItem;
import com.raldedor.jiebao.newversion.AppAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MenuDialog {

    /**
     * Binds each entry to one text view. An entry that is not a ScreenChildItem, such as a String
     * from setItems, is shown through String.valueOf.
     */
    private static final class MenuAdapter extends AppAdapter<ScreenChildItem> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            public final TextView mTextView;

            public ViewHolder() {
                super(R.layout.menu_item);
                mTextView = findViewById(R.id.tv_menu_text);
            }

            @Override
            public void onBindView(int position) {
                // Reading the item as Object lets String entries pass through, and the instanceof
                // check below then picks the label for either kind.
                Object item = ((AppAdapter<?>) MenuAdapter.this).getItem(position);
                mTextView.setText(item instanceof ScreenChildItem
                        ? ((ScreenChildItem) item).name : String.valueOf(item));
                if (position == 0) {
                    MenuAdapter.this.getCount();
                } else {
                    MenuAdapter.this.getCount();
                }
            }
        }
    }

    public interface OnListener<T> {
        void onItemSelected(BaseDialog dialog, int position, T t);
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener, View.OnLayoutChangeListener, Runnable {
        public final RecyclerView mRecyclerView;
        public final ImageView cancelView;
        public final MenuAdapter mAdapter;
        public boolean autoDismiss = true;
        @Nullable
        public OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.menu_dialog);
            setAnimStyle(0);

            mRecyclerView = findViewById(R.id.rv_menu_list);
            cancelView = findViewById(R.id.tv_menu_cancel);
            setOnClickListener(cancelView);

            mAdapter = new MenuAdapter(getContext());
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRecyclerView.setAdapter(mAdapter);
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }

        /**
         * Resolves each string resource in argument order. With no arguments the result is an
         * empty grid.
         */
        public Builder setItemsRes(@StringRes int... ids) {
            List<String> data = new ArrayList<>(ids.length);
            for (int id : ids) {
                data.add(getString(id));
            }
            return setList(data);
        }

        public Builder setItems(String... items) {
            return setList(Arrays.asList(items));
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * item点击事件
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Closing comes before the callback, so the listener sees an already dismissed dialog.
            // With autoDismiss false the dialog stays open, and the listener has to close it.
            if (autoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            mListener.onItemSelected(getDialog(), position, mAdapter.getItem(position));
        }

        /**
         * item布局改变事件
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing the listener first makes the height check run once per setList call.
            // Otherwise the setLayoutParams in run() would cause another layout that triggers this
            // again.
            mRecyclerView.removeOnLayoutChangeListener(this);
            // Posted rather than run here, so the height change happens after the current layout
            // pass finishes.
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            // 当前RecyclerView的最大高度
            int maxHeight = getScreenHeight() / 4 * 3;
            if (mRecyclerView.getHeight() > maxHeight) {
                // 如果当前RecyclerView的高度大于最大高度，则将当前RecyclerView的高度设置为最大高度
                if (params.height != maxHeight) {
                    params.height = maxHeight;
                    mRecyclerView.setLayoutParams(params);
                }
            } else {
                if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRecyclerView.setLayoutParams(params);
                }
            }
        }

        public Builder setList(List items) {
            mAdapter.setData(items);
            // Each call arms the layout listener again, so replacing the data re-runs the height
            // check after the next layout.
            mRecyclerView.addOnLayoutChangeListener(this);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // Centered and vertically centered dialogs switch to the scale animation; other
            // gravities keep the style set in the constructor.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                // 居中显示时换用另一种动画
                Builder.this.setCancelText(null);
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            super.setGravity(gravity);
            return this;
        }

        /**
         * 取消按钮文本，此处不做处理
         */
        public Builder setCancelText(CharSequence text) {
            return Builder.this;
        }

        public Builder setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }

        ///////////////////////////////////////////////////////////////////////////////////////////

        @Override
        public void onClick(View v) {
            // Any registered click view dismisses the dialog when autoDismiss is set, but only the
            // cancel view reaches the listener.
            if (autoDismiss) {
                dismiss();
            }

            if (v == cancelView) {
                if (mListener == null) {
                    return;
                }
                mListener.onCancel(getDialog());
            }
        }
    }
}
