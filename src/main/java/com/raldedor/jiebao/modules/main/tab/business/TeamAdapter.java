/*
 * Lists teams as rows, each with a five-field header and a nested vertical list of members, and
 * can hide every row at once. setAn stores the collapsed flag and redraws, and getItemCount then
 * reports zero rows while it is true. Each view holder creates its own nested
 * BusinessTeamItemAdapter once. updateView refills that adapter with the bound team's members and
 * fills the header from the leader fields, while a row click shows or hides the nested list.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends BaseVlayoutAdapter<TeamData> {

    public boolean isAn = false;

    @Override
    public int getItemCount() {
        // Zero rows while collapsed, otherwise whatever count the base adapter reports; setAn does
        // not touch the data, so it reappears when the flag is cleared.
        return isAn ? 0 : super.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setAn(boolean isAn) {
        this.isAn = isAn;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_business_team, null));
    }

    class ViewHolder extends BaseViewHolder<TeamData> {
        public RecyclerView recyclerview;
        public BusinessTeamItemAdapter adapter;
        public LinearLayout ll_top;
        public TextView tv_1, tv_2, tv_3, tv_4, tv_5;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerview = itemView.findViewById(R.id.recyclerview);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_4 = itemView.findViewById(R.id.tv_4);
            tv_5 = itemView.findViewById(R.id.tv_5);
            ll_top = itemView.findViewById(R.id.ll_top);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            adapter = new BusinessTeamItemAdapter();
            recyclerview.setLayoutManager(manager);
            recyclerview.setAdapter(adapter);
        }

        @Override
        public void onClick(View view, TeamData item) {
            super.onClick(view, item);
            // Null items are ignored, but only after the base click handling has already run.
            if (item == null) return;
            // isShown also checks ancestors, so a list whose parent is hidden counts as hidden and
            // is set VISIBLE; GONE frees the list's space in the row.
            if (recyclerview.isShown()) {
                recyclerview.setVisibility(View.GONE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void updateView(BaseViewHolder bh, TeamData item, int position) {
            if (item == null) return;
            // Emptied before refilling so the nested list starts from no rows for this team; a
            // null member list becomes an empty one.
            adapter.clearDataOnly();
            if (item.member != null) {
                adapter.setData(item.member);
            } else {
                adapter.setData(new ArrayList<List<String>>());
            }
            List<String> data = item.leader;
            // Header values come from leader, falling back to leader_member when leader is null or
            // empty; with neither, the header text is left as it was.
            if (data == null || data.size() == 0) {
                data = item.leader_member;
            }
            if (data != null && data.size() > 0) {
                // Without members the first field shows just the name on the shape_f0f1f2
                // background; with three members it reads name(3) on shape_daecfc.
                if (item.member == null) {
                    tv_1.setText(data.get(0));
                    ll_top.setBackgroundResource(R.drawable.shape_f0f1f2);
                } else {
                    tv_1.setText(data.get(0) + "(" + (item.member == null ? 1 : item.member.size()) + ")");
                    ll_top.setBackgroundResource(R.drawable.shape_daecfc);
                }
                // Reads indexes 1 to 4, so the list needs at least five entries or get throws
                // IndexOutOfBoundsException.
                tv_2.setText("" + data.get(1));
                tv_3.setText("" + data.get(2));
                tv_4.setText("" + data.get(3));
                tv_5.setText("" + data.get(4));
            }
        }
    }
}
