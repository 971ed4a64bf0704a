/*
 * Binds the header of a feed post: the avatar, name and time, and the post text with an
 * expand/collapse toggle. Text posts that carry a url also get a link card, which starts
 * H5Activity after a login check. The text's display state is kept per post id in contentStates,
 * which outlives individual holders. On the first bind of an id, the full text is set and a
 * one-shot pre-draw listener measures its line count, storing SHORT or COLLAPSED. Later binds
 * apply the stored state directly, and toggle clicks switch between COLLAPSED and EXPANDED before
 * redrawing the list.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class HuokeContentHeaderAdapter extends BaseVlayoutAdapter {

    /**
     * Text with more than 6 lines is cut to 6 with the toggle shown; exactly 6 lines counts as
     * short.
     */
    public final int collapsedLines = 6; // 折叠显示的行数
    /**
     * Display state per post, keyed by data.id and shared by all holders, so a recycled holder
     * restores the right state; ids never seen read as STATE_UNKNOWN.
     */
    public SparseArray<Integer> contentStates = new SparseArray<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_huoke_header, null));
    }

    class ViewHolder extends BaseViewHolder<HuokeResult.ListData> {

        @BindView(R.id.sdbCopy)
        public SimpleDraweeView sdbCopy;
        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdvImg;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvContent)
        public TextView tvContent;
        @BindView(R.id.tvShowAll)
        public TextView tvShowAll;

        @BindView(R.id.rlUrlContent)
        public RelativeLayout rlUrlContent;
        @BindView(R.id.sdvThumb)
        public SimpleDraweeView sdvThumb;
        @BindView(R.id.tvUrlContent)
        public TextView tvUrlContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, final HuokeResult.ListData data, int position) {
            if (data == null) {
                return;
            }

            switch (contentStates.get(data.id, ContentStatus.STATE_UNKNOWN)) {
                case ContentStatus.STATE_UNKNOWN:
                    // The line count is only known after layout, so a pre-draw listener measures
                    // it once and records the state for this id.
                    tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the measurement runs once per bind, not on every
                            // frame.
                            tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            // E.g. with 9 lines the text is cut to 6, the toggle shows the quanwen
                            // label and the state becomes COLLAPSED; with 4 lines the toggle is
                            // hidden and the state becomes SHORT.
                            if (tvContent.getLineCount() > collapsedLines) {
                                tvContent.setMaxLines(collapsedLines);
                                tvShowAll.setVisibility(View.VISIBLE);
                                tvShowAll.setText(R.string.quanwen);
                                contentStates.put(data.id, ContentStatus.STATE_COLLAPSED);
                            } else {
                                tvShowAll.setVisibility(View.GONE);
                                tvShowAll.setText(R.string.shouqi);
                                contentStates.put(data.id, ContentStatus.STATE_SHORT);
                            }
                            return true;
                        }
                    });
                    // Max lines is lifted before the text is set, so a holder reused from a
                    // collapsed post measures the full line count.
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContent.setText(data.content);
                    break;
                case ContentStatus.STATE_COLLAPSED:
                    tvContent.setMaxLines(collapsedLines);
                    tvShowAll.setVisibility(View.VISIBLE);
                    tvShowAll.setText(R.string.quanwen);
                    tvContent.setText(data.content);
                    break;
                case ContentStatus.STATE_EXPANDED:
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvShowAll.setVisibility(View.VISIBLE);
                    tvShowAll.setText(R.string.shouqi);
                    tvContent.setText(data.content);
                    break;
                case ContentStatus.STATE_SHORT:
                    tvShowAll.setVisibility(View.GONE);
                    tvContent.setText(data.content);
                    break;
                default:
                    tvContent.setText(data.content);
                    break;
            }

            // The toggle flips only between COLLAPSED and EXPANDED; in the SHORT or UNKNOWN state
            // a click changes nothing but still redraws the list.
            tvShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int state = contentStates.get(data.id, ContentStatus.STATE_UNKNOWN);
                    if (ContentStatus.STATE_COLLAPSED == state) {
                        tvShowAll.setText(R.string.shouqi);
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        contentStates.put(data.id, ContentStatus.STATE_EXPANDED);
                    } else if (ContentStatus.STATE_EXPANDED == state) {
                        tvShowAll.setText(R.string.quanwen);
                        tvContent.setMaxLines(collapsedLines);
                        contentStates.put(data.id, ContentStatus.STATE_COLLAPSED);
                    }
                    // Rebinds all items; the new state is read back from contentStates in the
                    // switch above.
                    notifyDataSetChanged();
                }
            });

            // The copy image is hidden for every post.
            sdbCopy.setVisibility(View.GONE);
            sdvImg.setImageURI(data.headImageUrl);
            tvName.setText(data.headName);
            tvTime.setText(data.createDate);

            // The link card appears only for text posts with a non-empty url; for all other posts
            // the card is hidden.
            if (!StringUtils.isEmpty(data.url) && data.isText()) {
                rlUrlContent.setVisibility(View.VISIBLE);
                tvUrlContent.setVisibility(View.VISIBLE);
                sdvThumb.setImageURI(data.thumb);
                tvUrlContent.setText(data.title);

                tvUrlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the link requires login; logged-out users are sent to the login
                        // screen instead.
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            AccountManager.getInstance().openLogin(true);
                            return;
                        }

                        H5Activity.start(getContext(), data.title, data.url);
                    }
                });
            } else {
                rlUrlContent.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v, HuokeResult.ListData item) {
            super.onClick(v, item);
        }
    }

    /**
     * State codes stored in contentStates; UNKNOWN is the default for ids not yet measured.
     */
    private interface ContentStatus {
        int STATE_UNKNOWN = -1;
        int STATE_SHORT = 1;
        int STATE_COLLAPSED = 2;
        int STATE_EXPANDED = 3;
    }
}
