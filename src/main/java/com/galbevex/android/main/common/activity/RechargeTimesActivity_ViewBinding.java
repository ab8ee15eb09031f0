/*
 * Binds RechargeTimesActivity's six view fields to views found by id under a root view. Clicks
 * from the three option views, the back button, the pay-way row and the pay button all go to the
 * activity's single onClick. Each goes through a debouncing listener that ignores rapid repeat
 * taps. The one-argument constructor takes the window's decor view as root, so the content view
 * must already be set. Every view given a listener is also kept in a field here so unbind can
 * detach it.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class RechargeTimesActivity_ViewBinding implements Unbinder {
  private RechargeTimesActivity target;

  /**
   * The three option views are both activity fields and click sources, so each is found once, cast
   * to TextView and remembered here for unbind.
   */
  private View rechargeTimes1View;

  private View rechargeTimes2View;

  private View rechargeTimes3View;

  /**
   * Click-only views with no activity field; these references exist only so unbind can remove
   * their listeners.
   */
  private View ibTitleBarBackView;

  private View payWayWechatView;

  private View goPayView;

  public RechargeTimesActivity_ViewBinding(RechargeTimesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeTimesActivity_ViewBinding(final RechargeTimesActivity target, View source) {
    this.target = target;

    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_rechargeTimes_1, "field 'tv_rechargeTimes_1' and method 'onClick'");
    // castView checks that the found view is a TextView before storing it; onClick later receives
    // this view, and its id picks the branch.
    target.tv_rechargeTimes_1 = Utils.castView(view, R.id.tv_rechargeTimes_1, "field 'tv_rechargeTimes_1'", TextView.class);
    rechargeTimes1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeTimes_2, "field 'tv_rechargeTimes_2' and method 'onClick'");
    target.tv_rechargeTimes_2 = Utils.castView(view, R.id.tv_rechargeTimes_2, "field 'tv_rechargeTimes_2'", TextView.class);
    rechargeTimes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeTimes_3, "field 'tv_rechargeTimes_3' and method 'onClick'");
    target.tv_rechargeTimes_3 = Utils.castView(view, R.id.tv_rechargeTimes_3, "field 'tv_rechargeTimes_3'", TextView.class);
    rechargeTimes3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.tv_needPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_needPayMoney, "field 'tv_needPayMoney'", TextView.class);
    target.iv_wechat_checkbox = Utils.findRequiredViewAsType(source, R.id.iv_wechat_checkbox, "field 'iv_wechat_checkbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
    ibTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payWay_wechat, "method 'onClick'");
    payWayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goPay, "method 'onClick'");
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeTimesActivity target = this.target;
    // Clearing target first means a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleBar_title = null;
    // Nulling the activity's fields drops its references to the bound views.
    target.tv_rechargeTimes_1 = null;
    target.tv_rechargeTimes_2 = null;
    target.tv_rechargeTimes_3 = null;
    target.tv_needPayMoney = null;
    target.iv_wechat_checkbox = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    rechargeTimes1View.setOnClickListener(null);
    rechargeTimes1View = null;
    rechargeTimes2View.setOnClickListener(null);
    rechargeTimes2View = null;
    rechargeTimes3View.setOnClickListener(null);
    rechargeTimes3View = null;
    ibTitleBarBackView.setOnClickListener(null);
    ibTitleBarBackView = null;
    payWayWechatView.setOnClickListener(null);
    payWayWechatView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
