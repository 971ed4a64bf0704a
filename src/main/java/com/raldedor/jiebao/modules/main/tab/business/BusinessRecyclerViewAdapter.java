/*
 * Binds a list of EventData records to rows of the item_list_article layout, one ViewHolder per
 * row. The adapter only creates holders; each holder finds its views once and fills them from the
 * item at its position whenever it is bound.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.newversion.AppAdapter;
import com.raldedor.jiebao.R;

public class BusinessRecyclerViewAdapter extends AppAdapter<EventData> {
    public BusinessRecyclerViewAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BusinessRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessRecyclerViewAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        /**
         * Java runs field initializers after the super constructor call, so these lookups happen
         * after super has been given the item_list_article layout.
         */
        public TextView tv_time = findViewById(R.id.tv_time);
        public TextView mTextTitle = findViewById(R.id.tv_name);
        public TextView tv_type = findViewById(R.id.tv_type);
        public TextView tv_des = findViewById(R.id.tv_des);
        public SimpleDraweeView fragment_main_mine_portrait_iv = findViewById(R.id.fragment_main_mine_portrait_iv);

        private ViewHolder() {
            super(R.layout.item_list_article);
        }

        @Override
        public void onBindView(int position) {
            // Every text view and the image are set on each bind, so a recycled holder never keeps
            // a previous event's values.
            EventData item = getItem(position);
            // String.valueOf turns the name into text whatever its type; a null reference would
            // show as the word null.
            mTextTitle.setText(String.valueOf(item.getName()));
            tv_type.setText(item.getZj_EventTypeName());
            tv_des.setText(item.getZj_EventDescription());
            tv_time.setText(item.getDate());
            fragment_main_mine_portrait_iv.setImageURI(item.getAvatar());
        }
    }
}
