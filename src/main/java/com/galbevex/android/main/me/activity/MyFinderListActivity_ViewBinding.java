/*
 * Connects MyFinderListActivity's recycler and refresh-layout fields to views found by id, failing
 * if either is missing or of another type. It routes back-button clicks through a debouncing
 * listener to onButtonNavBackClick.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFinderListActivity_ViewBinding implements Unbinder {
  private MyFinderListActivity target;

  private View viewButtonNavBack;

  public MyFinderListActivity_ViewBinding(MyFinderListActivity target) {
    // Searching from the decor view needs the activity's content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyFinderListActivity_ViewBinding(final MyFinderListActivity target, View source) {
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
    MyFinderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
