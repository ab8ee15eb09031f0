/*
 * Connects AssetsFinderTimesFragment's four text view fields and its three click targets to views
 * under a given root, and undoes that in unbind. Every lookup is required, so a missing id or a
 * view of the wrong type fails during construction. The recharge history text and the upgrade and
 * recharge buttons all forward to the same onClick, which tells them apart by view id. unbind
 * clears the fields and listeners and throws if it is called a second time.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AssetsFinderTimesFragment_ViewBinding implements Unbinder {
  private AssetsFinderTimesFragment target;

  /**
   * Each clicked view is kept in its own field so unbind can remove exactly the listener set on
   * it.
   */
  private View view2131298153;

  private View view2131296450;

  private View view2131296444;

  @UiThread
  public AssetsFinderTimesFragment_ViewBinding(final AssetsFinderTimesFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_todayFreeTimes = Utils.findRequiredViewAsType(source, R.id.tv_todayFreeTimes, "field 'tv_todayFreeTimes'", TextView.class);
    target.tv_everyDayFreeTimes_note = Utils.findRequiredViewAsType(source, R.id.tv_everyDayFreeTimes_note, "field 'tv_everyDayFreeTimes_note'", TextView.class);
    target.tv_surplusAvailableTimes = Utils.findRequiredViewAsType(source, R.id.tv_surplusAvailableTimes, "field 'tv_surplusAvailableTimes'", TextView.class);
    // tv_rechargeHistory is both a bound field and a click target. The one view found here is cast
    // to TextView for the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_rechargeHistory, "field 'tv_rechargeHistory' and method 'onClick'");
    target.tv_rechargeHistory = Utils.castView(view, R.id.tv_rechargeHistory, "field 'tv_rechargeHistory'", TextView.class);
    view2131298153 = view;
    // Debouncing drops a click that comes too soon after the previous one, so a quick double tap
    // does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buttons are only click targets, so no field is assigned and no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsFinderTimesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_todayFreeTimes = null;
    target.tv_everyDayFreeTimes_note = null;
    target.tv_surplusAvailableTimes = null;
    target.tv_rechargeHistory = null;

    // Listeners are removed before the references are cleared, so the views no longer call back
    // into a fragment that has been unbound.
    view2131298153.setOnClickListener(null);
    view2131298153 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
