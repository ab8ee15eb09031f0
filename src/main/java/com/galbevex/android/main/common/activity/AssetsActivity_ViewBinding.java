/*
 * Connects AssetsActivity's three annotated view fields and its back-button handler to views in
 * the layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches a given root. Each lookup is required, so a missing id or a
 * view of the wrong type fails during construction. unbind clears the fields and the listener, and
 * throws if it is called a second time.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetsActivity_ViewBinding implements Unbinder {
  private AssetsActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the back button.
   */
  private View view2131296936;

  @UiThread
  public AssetsActivity_ViewBinding(AssetsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsActivity_ViewBinding(final AssetsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    target.mi_magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_magicIndicator, "field 'mi_magicIndicator'", MagicIndicator.class);
    target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
    view2131296936 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so rapid
    // taps reach onClick only once.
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
    AssetsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleBar_title = null;
    target.mi_magicIndicator = null;
    target.vp_viewPager = null;

    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
