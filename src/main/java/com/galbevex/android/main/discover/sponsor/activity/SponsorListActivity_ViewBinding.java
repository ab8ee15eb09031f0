/*
 * Binds SponsorListActivity's RecyclerView and SmartRefreshLayout by id and routes back-button
 * clicks to onButtonNavBackClick. unbind sets those fields to null and removes the listener. A
 * missing view id or a wrong view type fails while the constructor runs, and a second unbind
 * throws IllegalStateException.
 */
package com.galbevex.android.main.discover.sponsor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SponsorListActivity_ViewBinding implements Unbinder {
  private SponsorListActivity target;

  private View viewButtonNavBack;

  public SponsorListActivity_ViewBinding(SponsorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SponsorListActivity_ViewBinding(final SponsorListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so repeated taps finish
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SponsorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    // The button is the only view that gets a listener here, so it is the only one whose listener
    // needs removing.
    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
