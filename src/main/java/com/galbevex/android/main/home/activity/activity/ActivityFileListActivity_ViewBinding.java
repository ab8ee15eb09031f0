/*
 * Binds ActivityFileListActivity's recycler view and refresh layout from its layout, and routes
 * taps on the nav back button to onButtonNavBackClick. The constructor fills both fields and
 * attaches the listener. unbind, which may run once, nulls both fields and detaches that listener
 * so the view no longer refers to the activity.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFileListActivity_ViewBinding implements Unbinder {
  private ActivityFileListActivity target;

  private View buttonNavBackClickView;

  public ActivityFileListActivity_ViewBinding(ActivityFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFileListActivity_ViewBinding(final ActivityFileListActivity target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    View view;
    // No field on the activity holds the back button; buttonNavBackClickView is kept solely so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFileListActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    buttonNavBackClickView.setOnClickListener(null);
    buttonNavBackClickView = null;
  }
}
