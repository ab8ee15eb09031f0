/*
 * Looks up the activity's list and refresh layout from a root view and routes back-button clicks
 * to onButtonNavBackClick. unbind clears those fields and the listener, and it can run only once.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClubActivityListActivity_ViewBinding implements Unbinder {
  private ClubActivityListActivity target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view7f0900f9;

  public ClubActivityListActivity_ViewBinding(ClubActivityListActivity target) {
    // Binds against the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public ClubActivityListActivity_ViewBinding(final ClubActivityListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    // The debouncing listener forwards a click to the activity's back handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClubActivityListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
