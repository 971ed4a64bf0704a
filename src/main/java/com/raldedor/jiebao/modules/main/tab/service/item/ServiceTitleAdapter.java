/*
 * Supplies one sticky header row for a vlayout list with two MagicIndicator tab strips: a top
 * strip of fixed section titles and a lower strip of tags taken from tagList. The constructor and
 * update() build the title list, adding the poster title only when AccountManager reports posters
 * enabled, and pass it to setData. onCreateViewHolder keeps the created holder in mViewHolder,
 * which setIndex and setDesIndex use directly, so a holder must exist before they are called. Each
 * bind rebuilds both navigators and reapplies mIndex and desIndex. Clicks on either strip are
 * reported through PlacardOnChangeListener.
 */
package com.raldedor.jiebao.modules.main.tab.service.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.item.huoke.TagPagerTitleView;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ScaleTransitionPagerTitleView;
import com.raldedor.jiebao.modules.main.tab.service.TagList;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ServiceTitleAdapter extends BaseVlayoutAdapter<String> {


    /**
     * Selected position in the title strip and an index into strings; updateView reapplies it on
     * each bind and uses it to pick the tag strip's style.
     */
    public int mIndex = 0;
    /**
     * Selected tag position; updateView applies it to the tag strip after that strip's navigator
     * is replaced.
     */
    public int desIndex = 0;


    /**
     * Titles in display order, holding 3 or 4 entries: with posters enabled 生活微视 sits at index 3,
     * otherwise at index 2.
     */
    public List<String> strings = new ArrayList<>();
    /**
     * Receives title and tag clicks; each click checks it for null first, so it may be null.
     */
    public ServiceTitleAdapter.PlacardOnChangeListener listener;
    /**
     * Adapter-owned copy of the tags shown in the lower strip; its size is the tag navigator's
     * count.
     */
    public List<TagList> tagList = new ArrayList<>();

    /**
     * Builds the same title list as update() and hands it to the base adapter as the item data.
     */
    public ServiceTitleAdapter(PlacardOnChangeListener listener) {
        this.listener = listener;
        strings.clear();
        strings.add("朋友圈展业");
        strings.add("理念分享");
        if(AccountManager.getInstance().isPosterEnabled()){
          strings.add( "海报");
        }
        strings.add("生活微视");
        setData(strings);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again. The rebind then rebuilds the tag navigator with the new
     * count.
     */
    public void setTagList(List<TagList> tag){
        this.tagList.clear();
        this.tagList.addAll(tag);
        notifyDataSetChanged();
    }

    /**
     * Needs mViewHolder to be set, that is, onCreateViewHolder must already have run. The rebind
     * that follows reapplies this value after the tag navigator is rebuilt.
     */
    public void setDesIndex(int desIndex) {
        this.desIndex = desIndex;
        mViewHolder.magicIndicatorDes.onPageSelected(desIndex);
        notifyDataSetChanged();
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    /**
     * A StickyLayoutHelper keeps this single row pinned while the rest of the vlayout list
     * scrolls.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new StickyLayoutHelper();
    }

    /**
     * Needs mViewHolder to be set, and strings.get throws for an index outside the current title
     * list. The tag strip is hidden only when the chosen title is 生活微视. No rebind is requested
     * here, so the tag strip keeps its current style until the next bind.
     */
    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
        mViewHolder.magicIndicator.onPageSelected(mIndex);
        if (TextUtils.equals(strings.get(mIndex), "生活微视")) {
            mViewHolder.magicIndicatorDes.setVisibility(View.GONE);
        } else {
            mViewHolder.magicIndicatorDes.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the titles, for example after the poster setting changes. It clears the base
     * adapter's data before passing the list again, because strings is the same list object that
     * was passed before.
     */
    public void update(){
        strings.clear();
        strings.add("朋友圈展业");
        strings.add("理念分享");
        if(AccountManager.getInstance().isPosterEnabled()){
            strings.add( "海报");
        }
        strings.add("生活微视");
        clearDataOnly();
        setData(strings);
    }

    /**
     * Only the most recently created holder is kept; setIndex and setDesIndex act on it.
     */
    public ViewHolder mViewHolder ;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the indicator layout with no parent.
        mViewHolder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(),R.layout.fragment_service_indicator,null));
        return mViewHolder;
    }

    @Override
    public int getItemCount() {
        // Always one row, however many titles there are: both strips live inside this single
        // sticky item.
        return 1;
    }


    class ViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.magicIndicator)
        public MagicIndicator magicIndicator;
        @BindView(R.id.magicIndicator_des)
        public MagicIndicator magicIndicatorDes;
        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public void updateView(BaseViewHolder holder, String o, final int position) {
            if (o == null) {
                return;
            }
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            // Adjust mode spreads the titles across the full strip width.
            commonNavigator.setAdjustMode(true);

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return strings.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    // Titles are taken from getData(), while getCount uses strings.size().
                    ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(getData().get(position));
                    colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#4A4A4A"));
                    colorTransitionPagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.c_main_text_n));
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the strip's selection at once. mIndex is changed only through
                            // setIndex, and the rebind triggered next reapplies mIndex to the
                            // rebuilt strip.
                            magicIndicator.onPageSelected(position);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onTitleSelected(position, strings.get(position));
                            }
                        }
                    });

                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // The bar is 6dp tall, 20dp wide and rounded by 3dp, which is half its height,
                    // so its ends are fully round.
                    linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6));
                    linePagerIndicator.setLineWidth(UIUtil.dip2px(context,20));
                    linePagerIndicator.setRoundRadius(UIUtil.dip2px(context,3));
                    // The accelerate and decelerate interpolators shape how the bar's ends move as
                    // it slides between titles.
                    linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                    linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    linePagerIndicator.setColors(Color.parseColor("#0067E7"));
                    return linePagerIndicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            magicIndicator.onPageSelected(mIndex);
            // The tag strip's style depends only on whether the title index is 3. At index 3 the
            // tags spread across the width and change color when selected; for any other index the
            // tags keep their own width.
            if (mIndex == 3) {
                CommonNavigator CommonNavigatorDes = new CommonNavigator(getContext());
                CommonNavigatorDes.setAdjustMode(true);
                CommonNavigatorDes.setAdapter(new CommonNavigatorAdapter() {


                    @Override
                    public int getCount() {
                        return tagList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int position) {
                        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                        // Each tag's title is its label, and its getTid value is what the listener
                        // receives when it is clicked.
                        colorTransitionPagerTitleView.setText(tagList.get(position).getTitle());
                        colorTransitionPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.c_font_c));
                        colorTransitionPagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.c_main_blue_n));
                        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Updates the tag selection directly; desIndex changes only
                                // through setDesIndex, and the next bind reapplies it.
                                magicIndicatorDes.onPageSelected(position);
                                notifyDataSetChanged();
                                if (listener != null) {
                                    listener.onTagSelected(position, tagList.get(position).getTid());
                                }
                            }
                        });
                        return colorTransitionPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        linePagerIndicator.setColors(getContext().getResources().getColor(R.color.c_main_blue_n));
                        return linePagerIndicator;
                    }
                });
                magicIndicatorDes.setNavigator(CommonNavigatorDes);

            } else {
                // Adjust mode is not set here, so each TagPagerTitleView keeps its own width and
                // the strip can scroll.
                CommonNavigator CommonNavigatorDes = new CommonNavigator(getContext());
                CommonNavigatorDes.setAdapter(new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        return tagList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int position) {
                        TagPagerTitleView tagPagerTitleView = new TagPagerTitleView(context);
                        tagPagerTitleView.setText(tagList.get(position).getTitle());
                        // Tag text is fixed at 12dp, with a single text color and no selected
                        // color.
                        tagPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        tagPagerTitleView.setTextColor(Color.parseColor("#f2c4c4"));
                        tagPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                magicIndicatorDes.onPageSelected(position);
                                notifyDataSetChanged();
                                if (listener != null) {
                                    listener.onTagSelected(position, tagList.get(position).getTid());
                                }
                            }
                        });
                        return tagPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6));
                        linePagerIndicator.setLineWidth(UIUtil.dip2px(context,20));
                        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context,3));
                        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                        linePagerIndicator.setColors(Color.parseColor("#0067E7"));
                        return null;
                    }


                });
                magicIndicatorDes.setNavigator(CommonNavigatorDes);


            }

            // Runs after either branch has installed its new navigator, so the tag selection
            // survives the rebuild.
            magicIndicatorDes.onPageSelected(desIndex);


        }
    }



    /**
     * The adapter calls onTitleSelected with the clicked position and its title from strings, and
     * onTagSelected with the tag position and that tag's tid.
     */
    public interface PlacardOnChangeListener {
        /**
         * title选中监听
         *
         * @param positon
         * @param title
         */
        void onTitleSelected(int positon, String title);

        /**
         * 内容选中监听
         *
         * @param positon
         * @param tid     id
         */
        void onTagSelected(int positon, int tid);

    }


}
