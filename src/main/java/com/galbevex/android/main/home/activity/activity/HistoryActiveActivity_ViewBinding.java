/*
 * Binds HistoryActiveActivity's title bar, refresh layout and list into its fields and routes taps
 * on the title-bar back button to onClick, following the ButterKnife Unbinder contract. The back
 * button is both a field and a click source, so one lookup serves both, and the view is kept for
 * unbind. unbind clears all four fields and the listener, and throws if it is called twice.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HistoryActiveActivity_ViewBinding implements Unbinder {
  private HistoryActiveActivity target;

  private View view7f0902a8;

  public HistoryActiveActivity_ViewBinding(HistoryActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActiveActivity_ViewBinding(final HistoryActiveActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'navLeftIcon' and method 'onClick'");
    // castView checks that the found view is an ImageButton and fails with the field name if the
    // layout uses another type.
    target.navLeftIcon = Utils.castView(view, R.id.ib_titleBar_back, "field 'navLeftIcon'", ImageButton.class);
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'navTitle'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'refreshView'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'contentView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLeftIcon = null;
    target.navTitle = null;
    target.refreshView = null;
    target.contentView = null;

    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
