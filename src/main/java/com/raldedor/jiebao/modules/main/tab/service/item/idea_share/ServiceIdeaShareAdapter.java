/*
 * Renders the idea-share list of the service tab as a linear vlayout section of article rows.
 * onCreateViewHolder inflates fragment_service_idea_share. updateView fills each row from an
 * IdeaShareListData with its thumbnail, title, date, read and comment counts and an optional tag,
 * and hides the divider under the last row. Tag views live in llTagLayout and are reused across
 * binds by setTags, which adds new views only when the row has fewer children than tags. A tap
 * goes through a login check before the article url opens in H5Activity.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.idea_share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.log.LogUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceIdeaShareAdapter extends BaseVlayoutAdapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(),
                R.layout.fragment_service_idea_share,
                null));
        return holder;
    }

    class ViewHolder extends BaseViewHolder<ServicesTabInfoResult.IdeaShareListData> {
        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdvImg;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvTime)
        public TextView tvTime;

        @BindView(R.id.tv_reader_number)
        public TextView tv_reader_number;

        @BindView(R.id.tv_comment_number)
        public TextView tv_comment_number;

        @BindView(R.id.llTagLayout)
        public LinearLayout llTagLayout;

        @BindView(R.id.line)
        public View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Caps the tag row, so tags beyond the first three are never shown.
         */
        public static final int maxTagCount = 3;
        private void setTags(List<String> tags) {
            // An empty list hides the whole row and leaves the existing tag views untouched.
            int count = tags.size();
            if (count == 0) {
                llTagLayout.setVisibility(View.GONE);
                return;
            }
            llTagLayout.setVisibility(View.VISIBLE);
            //前count个显示，其余（最多到maxTagCount）隐藏
            for (int i = 0; i < maxTagCount; i++) {
                if (i < count) {
                    // Children are only ever appended in index order, so when i reaches the child
                    // count the new view lands at index i. For example, with two children and one
                    // tag, child 0 gets the text, child 1 is hidden, and i = 2 does nothing.
                    if (i >= llTagLayout.getChildCount()) {
                        //显示，添加
                        addTagView(tags.get(i));
                    } else {
                        //显示，修改
                        View tagView = llTagLayout.getChildAt(i);
                        if (tagView instanceof TextView) {
                            ((TextView) tagView).setText(tags.get(i));
                            tagView.setVisibility(View.VISIBLE);
                        } else {
                            // A child that is not a TextView is logged and skipped, and it keeps
                            // its old text and visibility.
                            LogUtils.error("ProductListAdapter","view is not TextView");
                        }
                    }
                } else {
                    if (i < llTagLayout.getChildCount()) {
                        //隐藏
                        View tagView = llTagLayout.getChildAt(i);
                        tagView.setVisibility(View.GONE);
                    }
                }
            }
        }

        private void addTagView(String tagName) {
            // The cast requires the root of view_idea_share_tag to be a TextView; any other root
            // throws ClassCastException.
            TextView view = (TextView) InflaterService.getInstance().inflate(
                    getContext(),
                    R.layout.view_idea_share_tag,
                    null);
            view.setText(tagName);
            // Layout params are set here because the view was inflated with null as the parent
            // argument.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // ds10 gives the spacing after each tag, converted to whole pixels.
            layoutParams.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.ds10);
            llTagLayout.addView(view, layoutParams);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, ServicesTabInfoResult.IdeaShareListData item, int position) {
            if (item == null) {
                return;
            }
            sdvImg.setImageURI(item.thumb);
            tvTitle.setText(item.title);
            tvTime.setText(item.create_date);
            // The counts are followed by the liulan and pinglun string resources.
            tv_reader_number.setText(item.getChecks() + getContext().getString(R.string.liulan));
            tv_comment_number.setText(item.comments + getContext().getString(R.string.pinglun));

            // Only nr_tag is shown, as a single tag; an empty nr_tag hides the tag row.
            if(StringUtils.isEmpty(item.nr_tag)){
                llTagLayout.setVisibility(View.GONE);
            }else{
                llTagLayout.setVisibility(View.VISIBLE);
                List<String> tags = new ArrayList<>();
                tags.add(item.nr_tag);
                setTags(tags);
            }

            // The divider is hidden only under this adapter's last row. With 5 items, position 4
            // hides it and positions 0 to 3 show it.
            if (ServiceIdeaShareAdapter.this.getItemCount() == position + 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view, ServicesTabInfoResult.IdeaShareListData data) {
            super.onClick(view, data);
            // When not logged in, openLogin(true) is called and the article is not opened.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            // The article opens with its title and url passed to H5Activity.
            H5Activity.start(getContext(),data.title,data.url);
        }
    }
}
