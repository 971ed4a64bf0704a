/*
 * Supplies a two-column vlayout grid of module tiles, each showing a module image and name.
 * BaseViewHolder's onClick is overridden so taps go to openModule. That method runs the base click
 * handling, then a double-tap guard and a login check, then opens the module URL in H5Activity.
 * The constructor's context is used only to turn the 15dp spacing into pixels when the layout
 * helper is built.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.module;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.study.StudyResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class StudyModuleAdapter extends BaseVlayoutAdapter {

    /**
     * Must be non-null before onCreateLayoutHelper runs, since it supplies the display metrics.
     */
    private Context mContext;

    public StudyModuleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper helper = new GridLayoutHelper(2);
        // Converts 15dp to pixels for the current density. For example, at density 2.0 this gives
        // 30px, and the int cast drops any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15, mContext.getResources().getDisplayMetrics());
        // The same value sets the gap between the two columns and the left and right padding, so
        // the outer and inner spacing match.
        helper.setHGap(margin);
        helper.setPaddingLeft(margin);
        helper.setPaddingRight(margin);
        // With auto-expand off, a lone tile in a last row keeps its single-column width instead of
        // stretching across the row.
        helper.setAutoExpand(false);
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_study_module, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v, Object data) {
            // The data passed in must be a ModuleListItem; the cast fails for any other type.
            openModule(v, (StudyResult.ModuleListItem) data);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object data, int position) {
            bindModule(holder, (StudyResult.ModuleListItem) data, position);
        }

        protected void bindModule(BaseViewHolder holder, StudyResult.ModuleListItem data, int position) {
            if (data == null) {
                return;
            }

            sdvImg.setImageURI(data.module_img);
            tvTitle.setText(data.module_name);

        }

        public void openModule(View v, StudyResult.ModuleListItem module) {
            // The base click handling runs before the guards, so it still happens even when the
            // tap is then dropped as a double tap or for login.
            super.onClick(v, module);

            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // A logged-out user is sent to login and this tap does not open the module.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            H5Activity.start(getContext(), module.module_name, H5Activity.appendMid(module.module_url));
        }
    }
}
