/*
 * Lays out the latest-course items as a two-column grid with 15dp top, left and right margins.
 * Each cell shows a cover, a title and a type badge chosen from the item: the audio icon, the
 * video icon, or none. Taps are debounced and require login. They then open the course URL with
 * mid appended, titled with the course name.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.classlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 最新课程列表
 */
public class StudyClassAdapter extends BaseVlayoutAdapter {
    /**
     * Used only to convert dp to pixels in onCreateLayoutHelper.
     */
    public Context mContext;

    public StudyClassAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Converts dp to pixels and truncates: at density 3.0 it gives 45 px, and at 1.5 it gives
        // 22 px from 22.5.
        int space15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, mContext.getResources().getDisplayMetrics());
        gridLayoutHelper.setMarginTop(space15);
        gridLayoutHelper.setMarginLeft(space15);
        gridLayoutHelper.setMarginRight(space15);
        // With an odd item count, the last cell keeps single-column width instead of stretching
        // across the row.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_study_class, null));
    }

    class ViewHolder extends BaseViewHolder<StudyResult.ClassListItem> {
        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdvImg;
        @BindView(R.id.ivType)
        public ImageView ivType;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view, StudyResult.ClassListItem item) {
            // Base handling runs first; the debounce and login checks below apply only to opening
            // the course.
            super.onClick(view, item);


            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }

            H5Activity.start(getContext(), item.class_name, H5Activity.appendMid(item.class_url));
        }

        @Override
        public void updateView(BaseViewHolder holder, StudyResult.ClassListItem item, final int position) {
            if (item == null) {
                return;
            }

            sdvImg.setImageURI(item.class_cover);
            tvTitle.setText(item.class_name);

            // Audio is tested first, so an item that reports both audio and video gets the audio
            // badge.
            if(item.isAudio()) {
                ivType.setBackgroundResource(R.mipmap.icon_curriculum_vf);
            }else if(item.isVideo()) {
                ivType.setBackgroundResource(R.mipmap.icon_curriculum_video);
            }else {
                // Clearing the background matters because holders are reused; without it a
                // recycled cell would keep the previous item's badge.
                ivType.setBackgroundResource(0);
            }
        }
    }
}
