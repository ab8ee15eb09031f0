/*
 * Wires MyClubListActivity's recyclerViewContent and refreshLayoutContent fields to views found by
 * id. It routes clicks on the back button to onButtonNavBackClick through a debouncing listener,
 * and unbind undoes both.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyClubListActivity_ViewBinding implements Unbinder {
  private MyClubListActivity target;

  private View viewButtonNavBack;

  public MyClubListActivity_ViewBinding(MyClubListActivity target) {
    // Views are looked up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyClubListActivity_ViewBinding(final MyClubListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyClubListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    // Removing the listener drops the button's reference back to the activity, which the anonymous
    // class holds.
    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
