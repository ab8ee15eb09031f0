/*
 * Connects MyActivityListActivity's annotated view fields and its back-button handler to the views
 * under a root view, and disconnects them later. Each view is looked up by id in the given root,
 * or in the window's decor view when no root is passed; a missing or mistyped required view makes
 * binding fail. Back-button clicks go through a debouncing listener to onButtonNavBackClick.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActivityListActivity_ViewBinding implements Unbinder {
  private MyActivityListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view7f0900f9;

  public MyActivityListActivity_ViewBinding(MyActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivityListActivity_ViewBinding(final MyActivityListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyActivityListActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
