/*
 * Wires the views of the index title item layout into the fields of
 * IndexTitleEmptyAdapter.ViewHolder, and routes clicks on eight of those views to the holder's
 * onClicks method. The constructor looks up each required view id in the inflated source view,
 * casts it to the field's declared type and assigns it. It also keeps a reference to each
 * clickable view so that unbind can later null the holder fields and detach those listeners.
 * Construction happens once per holder on the UI thread, and unbind may run only once, because a
 * second call finds target already cleared and throws.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.title;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

/**
 * Implements Unbinder so the owner can release every reference the constructor set up with a
 * single unbind call.
 */
public class IndexTitleEmptyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public IndexTitleEmptyAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, since the holder field holds the typed
   * reference separately; the same applies to the seven other View fields below.
   */
  public View portraitView;

  public View nameView;

  public View currentTeam1View;

  public View newView;

  public View nfcView;

  public View rlNfcView;

  public View rlNewView;

  public View homeTeamView;

  /**
   * Views with a click binding go through findRequiredView plus castView so the untyped view can
   * also receive a listener, while views without one use findRequiredViewAsType in a single step.
   * A missing id or a wrong widget type makes ButterKnife throw, with the quoted field description
   * in the message, so the layout must contain all twenty-two ids.
   */
  @UiThread
  public IndexTitleEmptyAdapter$ViewHolder_ViewBinding(final IndexTitleEmptyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_portrait_iv, "field 'fragmentMainMinePortraitIv' and method 'onClicks'");
    target.fragmentMainMinePortraitIv = Utils.castView(view, R.id.fragment_main_mine_portrait_iv, "field 'fragmentMainMinePortraitIv'", SimpleDraweeView.class);
    portraitView = view;
    // The debouncing listener suppresses rapid repeat clicks and then hands the clicked view to
    // onClicks, which branches on its id, so all eight listeners share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClicks'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Display-only views: no listener is attached, so this binding stores nothing for them.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.llAn = Utils.findRequiredViewAsType(source, R.id.ll_an, "field 'llAn'", LinearLayout.class);
    target.llZoom = Utils.findRequiredViewAsType(source, R.id.ll_zoom, "field 'llZoom'", LinearLayout.class);
    target.tvZoom = Utils.findRequiredViewAsType(source, R.id.tv_zoom, "field 'tvZoom'", TextView.class);
    target.tv_family_num = Utils.findRequiredViewAsType(source, R.id.tv_family_num, "field 'tv_family_num'", TextView.class);
    target.tv_team_num = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tv_team_num'", TextView.class);
    target.tv_customer_num = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tv_customer_num'", TextView.class);
    target.tv_current_team = Utils.findRequiredViewAsType(source, R.id.tv_current_team, "field 'tv_current_team'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_team_1, "field 'tv_current_team_1' and method 'onClicks'");
    target.tv_current_team_1 = Utils.castView(view, R.id.tv_current_team_1, "field 'tv_current_team_1'", TextView.class);
    currentTeam1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'onClicks'");
    target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nfc, "field 'tv_nfc' and method 'onClicks'");
    target.tv_nfc = Utils.castView(view, R.id.tv_nfc, "field 'tv_nfc'", TextView.class);
    nfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nfc, "field 'rl_nfc' and method 'onClicks'");
    target.rl_nfc = Utils.castView(view, R.id.rl_nfc, "field 'rl_nfc'", RelativeLayout.class);
    rlNfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new, "field 'rl_new' and method 'onClicks'");
    target.rl_new = Utils.castView(view, R.id.rl_new, "field 'rl_new'", RelativeLayout.class);
    rlNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_team, "field 'rl_home_team' and method 'onClicks'");
    target.rl_home_team = Utils.castView(view, R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
    homeTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // rl_marketing_newsletter gets no listener here; updateView attaches its own click handler
    // each time data arrives.
    target.rl_marketing_newsletter = Utils.findRequiredViewAsType(source, R.id.rl_marketing_newsletter, "field 'rl_marketing_newsletter'", RelativeLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_report_data = Utils.findRequiredViewAsType(source, R.id.ll_report_data, "field 'll_report_data'", LinearLayout.class);
    target.tv_ysjb = Utils.findRequiredViewAsType(source, R.id.tv_ysjb, "field 'tv_ysjb'", TextView.class);
    target.tv_cbjb = Utils.findRequiredViewAsType(source, R.id.tv_cbjb, "field 'tv_cbjb'", TextView.class);
  }

  /**
   * Releases the holder fields and listeners; the target check makes a second call throw
   * IllegalStateException instead of touching fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexTitleEmptyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.fragmentMainMinePortraitIv = null;
    target.tvName = null;
    target.tvProject = null;
    target.tvCompany = null;
    target.llAn = null;
    target.llZoom = null;
    target.tvZoom = null;
    target.tv_family_num = null;
    target.tv_team_num = null;
    target.tv_customer_num = null;
    target.tv_current_team = null;
    target.tv_current_team_1 = null;
    target.tv_new = null;
    target.tv_nfc = null;
    target.rl_nfc = null;
    target.rl_new = null;
    target.rl_home_team = null;
    target.rl_marketing_newsletter = null;
    target.ll_bg = null;
    target.ll_report_data = null;
    target.tv_ysjb = null;
    target.tv_cbjb = null;

    // Listeners are removed through the saved views rather than the holder fields, which are
    // already null at this point.
    portraitView.setOnClickListener(null);
    portraitView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    currentTeam1View.setOnClickListener(null);
    currentTeam1View = null;
    newView.setOnClickListener(null);
    newView = null;
    nfcView.setOnClickListener(null);
    nfcView = null;
    rlNfcView.setOnClickListener(null);
    rlNfcView = null;
    rlNewView.setOnClickListener(null);
    rlNewView = null;
    homeTeamView.setOnClickListener(null);
    homeTeamView = null;
  }
}
