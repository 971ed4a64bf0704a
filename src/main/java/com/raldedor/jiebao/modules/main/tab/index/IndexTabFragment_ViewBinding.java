/*
 * Connects an IndexTabFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields and attaches click listeners to three
 * views; unbind releases all of it. The constructor must run on the UI thread before the fragment
 * reads any bound field, and unbind may be called only once, since a second call throws. The three
 * clickable views are kept in this object's own fields so unbind can detach their listeners, which
 * hold the fragment.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.raldedor.jiebao.R;

public class IndexTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  public IndexTabFragment target;

  /**
   * Kept only so unbind can remove the click listener; rankMoreView and zixunMoreView serve the
   * same purpose.
   */
  public View msgIconView;

  public View rankMoreView;

  public View zixunMoreView;

  @UiThread
  public IndexTabFragment_ViewBinding(final IndexTabFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
    // absent from source or the view has another type, so every id here must exist in the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_sv, "field 'mScrollView'", PullToRefreshScrollView.class);
    target.mNewsMsgVf = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_news_msg_vf, "field 'mNewsMsgVf'", ViewFlipper.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_banner, "field 'mBanner'", Banner.class);
    target.mMsgIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_red_msg_iv, "field 'mMsgIv'", ImageView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_red_msg_tv, "field 'mMsgTv'", TextView.class);
    target.mScrollTv = Utils.findRequiredViewAsType(source, R.id.scroll_title_tv, "field 'mScrollTv'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast, and
    // the same View object feeds both mScrollIv and msgIconView.
    view = Utils.findRequiredView(source, R.id.fragment_main_tab_msg_iv, "field 'mScrollIv' and method 'onClick'");
    target.mScrollIv = Utils.castView(view, R.id.fragment_main_tab_msg_iv, "field 'mScrollIv'", ImageView.class);
    msgIconView = view;
    // The debouncing listener drops further clicks until a re-enable posted after the first click
    // has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMsgBgIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_msg_bg_iv, "field 'mMsgBgIv'", ImageView.class);
    target.mZhanYeView = Utils.findRequiredViewAsType(source, R.id.Fragment_train_zixun_more_view, "field 'mZhanYeView'", LinearLayout.class);
    target.mSelectProductll = Utils.findRequiredViewAsType(source, R.id.select_product_ll, "field 'mSelectProductll'", LinearLayout.class);
    target.mSelectProductWangxiaoll = Utils.findRequiredViewAsType(source, R.id.select_product_wangxiao_ll, "field 'mSelectProductWangxiaoll'", LinearLayout.class);
    target.mProductView = Utils.findRequiredViewAsType(source, R.id.product_view, "field 'mProductView'", LinearLayout.class);
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.rank_view, "field 'mRankView'", LinearLayout.class);
    target.mRanParent = Utils.findRequiredViewAsType(source, R.id.rank_parent, "field 'mRanParent'", LinearLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_ll, "field 'mView'", LinearLayout.class);
    target.glIconViews = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_icons, "field 'glIconViews'", GridLayout.class);
    target.mSmallBannerView = Utils.findRequiredViewAsType(source, R.id.small_banner_view, "field 'mSmallBannerView'", LinearLayout.class);
    target.mSmallBanner = Utils.findRequiredViewAsType(source, R.id.small_banner, "field 'mSmallBanner'", SimpleDraweeView.class);
    target.newsView = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_news_ll, "field 'newsView'", LinearLayout.class);
    target.productView = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'productView'", LinearLayout.class);
    target.zhanyeView = Utils.findRequiredViewAsType(source, R.id.zhanye_ll, "field 'zhanyeView'", LinearLayout.class);
    target.selectProductView = Utils.findRequiredViewAsType(source, R.id.select_product_view, "field 'selectProductView'", LinearLayout.class);
    target.selectProductWangxiaoView = Utils.findRequiredViewAsType(source, R.id.select_product_wangxiao_view, "field 'selectProductWangxiaoView'", LinearLayout.class);
    target.goodnewsView = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_goodnews_ll, "field 'goodnewsView'", LinearLayout.class);
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.sdv_floatBtn, "field 'floatBtn'", SimpleDraweeView.class);
    target.yejiBanner = Utils.findRequiredViewAsType(source, R.id.yeji_banner, "field 'yejiBanner'", SimpleDraweeView.class);
    target.thirdBanner = Utils.findRequiredViewAsType(source, R.id.thirdBanner, "field 'thirdBanner'", SimpleDraweeView.class);
    // This view is bound only for its click. Like the message icon, it goes to target.onClick, so
    // onClick must tell the two apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rank_more, "method 'onClick'");
    rankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the only click here that is routed to onClickNews rather than onClick.
    view = Utils.findRequiredView(source, R.id.zixun_more_rl, "method 'onClickNews'");
    zixunMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNews(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // second unbind finds null and throws instead of clearing twice.
    IndexTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected while the fragment lives on; any later
    // read of these fields in the fragment gets null.
    target.mScrollView = null;
    target.mNewsMsgVf = null;
    target.mBanner = null;
    target.mMsgIv = null;
    target.mMsgTv = null;
    target.mScrollTv = null;
    target.mScrollIv = null;
    target.mMsgBgIv = null;
    target.mZhanYeView = null;
    target.mSelectProductll = null;
    target.mSelectProductWangxiaoll = null;
    target.mProductView = null;
    target.mRankView = null;
    target.mRanParent = null;
    target.mView = null;
    target.glIconViews = null;
    target.mSmallBannerView = null;
    target.mSmallBanner = null;
    target.newsView = null;
    target.productView = null;
    target.zhanyeView = null;
    target.selectProductView = null;
    target.selectProductWangxiaoView = null;
    target.goodnewsView = null;
    target.floatBtn = null;
    target.yejiBanner = null;
    target.thirdBanner = null;

    // Each anonymous listener captured the fragment, so leaving the listeners attached would keep
    // the fragment reachable from these views.
    msgIconView.setOnClickListener(null);
    msgIconView = null;
    rankMoreView.setOnClickListener(null);
    rankMoreView = null;
    zixunMoreView.setOnClickListener(null);
    zixunMoreView = null;
  }
}
