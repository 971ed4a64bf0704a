/*
 * Shows study icons in a four-column grid inside a vlayout list and handles taps on them.
 * onCreateLayoutHelper sets the grid spacing, onCreateViewHolder inflates one holder per item, and
 * the holder's updateView casts each item to StudyResult.Icon to fill in its image and title. A
 * tap first goes through the base click handling, then a fast double-click check, then a login
 * check. Only after those does it open the examination page or the icon's web page.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.icon;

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
import com.raldedor.jiebao.modules.train.examination.ExaminationActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class StudyIconAdapter extends BaseVlayoutAdapter {

    /**
     * Used to convert dp to pixels and to start the web page. The examination branch uses the
     * holder's own getContext instead.
     */
    private Context mContext;

    public StudyIconAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // Converts 15dp to pixels using the screen density, e.g. 45 px at a density of 3.0. The
        // same value serves as the column gap and as the left and right padding.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
        gridLayoutHelper.setHGap(offset);
        gridLayoutHelper.setPaddingLeft(offset);
        gridLayoutHelper.setPaddingRight(offset);
        // With auto-expand off, a last row with fewer than four icons keeps the normal column
        // width instead of stretching to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_study_icon, null));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Null data returns early and leaves the recycled views showing whatever they held before.
         */
        protected void bindData(BaseViewHolder viewHolder, StudyResult.Icon data, int position) {
            if (data == null) {
                return;
            }
            sdvImg.setImageURI(data.pic);
            tvTitle.setText(data.name);
        }

        @Override
        public void onClick(View v, Object item) {
            handleClick(v, (StudyResult.Icon) item);
        }

        /**
         * super.onClick runs first, so the base click handling happens even when the tap is then
         * dropped as a double click or stopped by the login check.
         */
        public void handleClick(View view, StudyResult.Icon item) {
            super.onClick(view, item);
            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // A logged-out user is sent to login, and the icon's target is not opened.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(false);
                return;
            }
            // Key "3" opens the examination page; other icons open their web page
            switch (item.key) {
                case "3":
                    ExaminationActivity.start(getContext());
                    AppMobclickAgent.onEvent(getContext(), "examIcon_click");
                    break;
                default:
                    // The icon URL goes through appendMid before the page opens, and the icon name
                    // is passed along with it.
                    String url = H5Activity.appendMid(item.url);
                    H5Activity.start(mContext, item.name, url);
                    break;
            }
        }

        @Override
        protected void updateView(BaseViewHolder viewHolder, Object data, int position) {
            bindData(viewHolder, (StudyResult.Icon) data, position);
        }
    }
}
