/*
 * Renders the course list of the service tab as a vlayout section. onCreateLayoutHelper lays the
 * rows out as a one-column grid, onCreateViewHolder inflates fragment_service_course, and
 * updateView shows each CourseResult.DataBean's cover, title and view count. A tap by a logged-in
 * user raises the shown count by one and opens the course video in NewsVideoActivity.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.course;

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
import com.raldedor.jiebao.modules.main.tab.service.CourseResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class ServiceCourseAdapter extends BaseVlayoutAdapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One span per row, no auto-expand, and a top margin of 10 above the section.
        GridLayoutHelper helper = new GridLayoutHelper(1);
        helper.setAutoExpand(false);
        helper.setMarginTop(10);
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(),
                R.layout.fragment_service_course,
                null));
        return holder;
    }

    class ViewHolder extends BaseViewHolder<CourseResult.DataBean> {
        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdvImg;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvPv)
        public TextView tvPv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, CourseResult.DataBean item, int position) {
            if (item == null) {
                return;
            }
            sdvImg.setImageURI(item.getCover());
            tvTitle.setText(item.getTitle());
            // The count is followed by the cibofang string resource; every bind takes the number
            // from base_views in the data.
            tvPv.setText(item.getBase_views() + getContext().getString(R.string.cibofang));
        }

        @Override
        public void onClick(View view, CourseResult.DataBean data) {
            // super.onClick runs before any check. After it, a tap that NoDoubleClickUtils reports
            // as a fast double click is dropped before the login check is reached.
            super.onClick(view, data);
            // The login check comes before the null check, so a logged-out tap always calls
            // openLogin(true), even when data is null.
            if (!NoDoubleClickUtils.isFastDoubleClick()) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                if (data == null){
                    return;
                }
                if (tvPv != null) {
                    // Only the label changes; data keeps its old base_views, so a later rebind
                    // shows the old count again. If base_views is numeric, the + 1 is evaluated
                    // before string concatenation, so 41 shows as 42.
                    tvPv.setText(data.getBase_views() + 1 + getContext().getString(R.string.cibofang));
                }
                // The id is turned into a String by concatenating it with an empty string.
                NewsVideoActivity.start(getContext(),data.getId() + "",//课程id
                        data.getVideo_url(),//课程地址
                        data.getCover()); //封面
            }
        }
    }
}
