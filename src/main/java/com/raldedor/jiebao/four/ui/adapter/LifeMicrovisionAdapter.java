/*
 * Lists courses in one row style, showing each course's cover, title and view count.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;
import com.raldedor.jiebao.modules.main.tab.service.CourseResult;

public final class LifeMicrovisionAdapter extends AppAdapter<CourseResult.DataBean> {

    public LifeMicrovisionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Inflates fragment_service_course for every row and binds it from the course at that
     * position.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        public SimpleDraweeView sdvImg;
        public TextView tvTitle;
        public TextView tvPv;

        private ViewHolder() {
            super(R.layout.fragment_service_course);

            sdvImg = findViewById(R.id.sdvImg);
            tvTitle = findViewById(R.id.tvTitle);
            tvPv = findViewById(R.id.tvPv);
        }

        @Override
        public void onBindView(int position) {
            CourseResult.DataBean item = getItem(position);
            sdvImg.setImageURI(item.getCover());
            tvTitle.setText(item.getTitle());
            // The base_views count is followed by the cibofang string resource, so a count of 300
            // shows as "300" plus that text.
            tvPv.setText(item.getBase_views() + getContext().getString(R.string.cibofang));
        }
    }
}
