/*
 * Lists newest products in one row style, showing each product's name, description, cover and a
 * media-type label. A divider line separates rows and is hidden on the first one.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.Ecosphere;
import com.raldedor.jiebao.four.app.AppAdapter;

/**
 *  最新产品
 */
public class  NewProductAdapter extends AppAdapter<Ecosphere.DataDTO.ClassListDTO.ListsDTO> {

    public NewProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * This holder extends BaseAdapter's ViewHolder directly, not AppAdapter's, unlike the other
     * adapters here.
     */
    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        public View view_line;
        public TextView nameView;
        public TextView descView;
        public AppCompatTextView tv_status_text;
        public SimpleDraweeView coverView;

        private ViewHolder() {
            super(R.layout.item_new_product);

            view_line = findViewById(R.id.view_line);
            nameView = findViewById(R.id.tv_name);
            descView = findViewById(R.id.tv_des);
            tv_status_text = findViewById(R.id.tv_status_text);
            coverView = findViewById(R.id.iv_pic);
        }

        @Override
        public void onBindView(int position) {
            // The divider is set on every bind because holders are recycled; position 0 hides it
            // and every other position shows it again.
            view_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            Ecosphere.DataDTO.ClassListDTO.ListsDTO item = getItem(position);

            nameView.setText(item.getClassName());
            descView.setText(item.getClassContent());
            coverView.setImageURI(item.getClassCover());
            // Maps the genre code to a label: "1" is 视频, "2" is 音频 and "3" is 课件. Any other code
            // also shows 视频.
            switch (item.getSaClassGenre()){
                case "1":
                    tv_status_text.setText("视频");
                    break;
                case "2":
                    tv_status_text.setText("音频");
                    break;
                case "3":
                    tv_status_text.setText("课件");
                    break;
                default:
                    tv_status_text.setText("视频");
                    break;
            }
        }
    }
}
