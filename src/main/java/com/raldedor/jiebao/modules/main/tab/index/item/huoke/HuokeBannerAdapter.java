/*
 * Drives a sticky header section of a vlayout list. It shows one CustomerSource as a row of tag
 * titles in a MagicIndicator, plus an action text and an arrow that ask the host to switch to tab
 * 2. onCreateLayoutHelper creates the StickyLayoutHelper that isPinned and applyPinnedStyle later
 * read, and onCreateViewHolder keeps the latest holder in mViewHolder for setIndex and
 * applyPinnedStyle to act on. The selected tag position lives in mIndex. Every bind rebuilds the
 * indicator's navigator and selects that position again, and tag taps report the tag's id and
 * position through OnChangeListener.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.MainTabFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HuokeBannerAdapter extends BaseVlayoutAdapter<IndexNewTabInfoResult.CustomerSource> {
    /**
     * Told about tag taps. It may be null, and then a tap only changes the indicator.
     */
    public OnChangeListener changeListener;
    /**
     * Receives the tab-switch request from the action text or the arrow; when it is null those
     * taps do nothing.
     */
    public MainTabFragmentActivity.OnSwitchTabListener switchTabListener;
    /**
     * Set by onCreateLayoutHelper. While it is null, isPinned answers false and applyPinnedStyle
     * does nothing.
     */
    public StickyLayoutHelper stickyHelper;
    public RecyclerView mRecyclerView;
    /**
     * Only the most recently created holder; setIndex and applyPinnedStyle reach no other.
     */
    public ViewHolder mViewHolder;
    /**
     * Tag position selected again on every bind. Only setIndex changes it; a tag tap by itself
     * does not.
     */
    public int mIndex = 0;

    public HuokeBannerAdapter(OnChangeListener changeListener, MainTabFragmentActivity.OnSwitchTabListener listener) {
        this.changeListener = changeListener;
        this.switchTabListener = listener;
    }

    public interface OnChangeListener {
        /**
         * id is the tag's id turned into a string by concatenation with an empty string; index is
         * the tag's position in the tags list.
         */
        void onTagSelected(String id, int index);
    }

    /**
     * Whether the sticky header is currently pinned at the top of the recycler view.
     */
    public boolean isPinned() {
        if (stickyHelper == null) {
            return false;
        }
        // Pinned means the helper is sticking now and its fixed view's Y equals the recycler
        // view's Y, so the header sits flush with the list's top. This reads mRecyclerView, so
        // setRecyclerView must have been called first.
        return stickyHelper != null && stickyHelper.isStickyNow() && stickyHelper.getFixedView() != null && stickyHelper.getFixedView().getY() == mRecyclerView.getY();
    }

    public void applyPinnedStyle() {
        if (stickyHelper == null) {
            return;
        }
        if (mViewHolder == null) return;

        // This checks isStickyNow alone, not isPinned. While sticky, the tag is centred on white,
        // the action becomes INVISIBLE but keeps its space, and the divider shows. Otherwise the
        // tag is left-aligned on c_bg_a, the action returns, and the divider is GONE and frees its
        // space.
        if (stickyHelper.isStickyNow()) {
            mViewHolder.tvTag.setGravity(Gravity.CENTER);
            mViewHolder.getRootView().setBackgroundColor(Color.WHITE);
            mViewHolder.tvAction.setVisibility(View.INVISIBLE);
            mViewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tvTag.setGravity(Gravity.CENTER | Gravity.LEFT);
            mViewHolder.getRootView().setBackgroundResource(R.color.c_bg_a);
            mViewHolder.tvAction.setVisibility(View.VISIBLE);
            mViewHolder.viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call makes a fresh helper, and the field follows the latest one.
        stickyHelper = new StickyLayoutHelper();
        return stickyHelper;
    }

    public void setIndex(int index) {
        // Before any holder exists the index is dropped rather than stored, so the first bind
        // still selects the old mIndex.
        if (mViewHolder == null) {
            return;
        }
        this.mIndex = index;
        mViewHolder.magicIndicator.onPageSelected(index);
        // The rebind asked for here selects mIndex again on a new navigator, which keeps the
        // indicator in step with the stored index.
        notifyDataSetChanged();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_huoke_banner, null);
        mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.CustomerSource> {
        @BindView(R.id.tvTag)
        public TextView tvTag;
        @BindView(R.id.tvAction)
        public TextView tvAction;
        @BindView(R.id.ivArrow)
        public ImageView ivArrow;
        @BindView(R.id.magicIndicator)
        public MagicIndicator magicIndicator;
        @BindView(R.id.viewLine)
        public View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, final IndexNewTabInfoResult.CustomerSource data, final int position) {
            // A null item returns before any listener or navigator is set, so the holder keeps
            // whatever it showed before.
            if (data == null) return;

            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (switchTabListener != null) {
                        switchTabListener.onSwitchTab(2);
                    }
                }
            });

            ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow forwards to the action text, so both taps go through one handler.
                    tvAction.performClick();
                }
            });

            // A new navigator and adapter are built on every bind, so the titles follow the
            // current data.tags.
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // A null tags list gives zero titles instead of failing.
                    return null == data.tags ? 0 : data.tags.size();
                }

                @Override
                public IPagerTitleView getTitleView( Context context, final int position) {
                    TagPagerTitleView tagPagerTitleView = new TagPagerTitleView(context);
                    tagPagerTitleView.setText(data.tags.get(position).name);
                    tagPagerTitleView.setTextColor(Color.parseColor("#f2c4c4"));
                    tagPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selects the tapped title at once and asks for a rebind. When that
                            // rebind runs it selects mIndex again, so the tapped selection stays
                            // only if the listener passes the position back through setIndex.
                            magicIndicator.onPageSelected(position);
                            notifyDataSetChanged();
                            if (changeListener != null) {
                                changeListener.onTagSelected(data.tags.get(position).id + "", position);
                            }
                        }
                    });
                    return tagPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator( Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(getContext().getResources().getColor(R.color.c_main_blue_n));
                    return indicator;
                }
            };


            commonNavigator.setAdapter(adapter);
            magicIndicator.setNavigator(commonNavigator);
            // Applied after setNavigator so the stored index lands on the navigator that was just
            // attached.
            magicIndicator.onPageSelected(mIndex);
        }
    }
}
