/*
 * Renders team rows, each a list of five strings, in a four-column vlayout grid, hiding the
 * divider under the last row.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

//团队信息
public class BusinessTeamItemAdapter extends BaseVlayoutAdapter<List<String>> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four spans per row, with auto-expand off so a short last row keeps its column widths.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_team_item, null));
    }

    class ViewHolder extends BaseViewHolder<List<String>> {
        public View view_line;
        public TextView tv_1, tv_2, tv_3, tv_4, tv_5;

        public ViewHolder(View itemView) {
            super(itemView);
            view_line = itemView.findViewById(R.id.view_line);
            tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
            tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
            tv_4 = (TextView) itemView.findViewById(R.id.tv_4);
            tv_5 = (TextView) itemView.findViewById(R.id.tv_5);
        }

        @Override
        public void updateView(BaseViewHolder holder, List<String> data, int position) {
            if (data == null) {
                return;
            }
            // Each row must hold at least five entries or get throws; a null entry is shown as the
            // text "null".
            tv_1.setText("" + data.get(0));
            tv_2.setText("" + data.get(1));
            tv_3.setText("" + data.get(2));
            tv_4.setText("" + data.get(3));
            tv_5.setText("" + data.get(4));
            // INVISIBLE rather than GONE keeps the divider's space, so the last row has the same
            // height as the others.
            if (position == getItemCount() - 1) {
                view_line.setVisibility(View.INVISIBLE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
        }
    }
}
