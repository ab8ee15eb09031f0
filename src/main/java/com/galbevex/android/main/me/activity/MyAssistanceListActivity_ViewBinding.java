/*
 * Connects MyAssistanceListActivity's annotated view fields and back-button handler to the views
 * under a root view, and releases them on unbind. Each required view is found by id in the given
 * root, or in the window's decor view by default, and binding fails if the view is missing or has
 * the wrong type. Back-button clicks pass through a debouncing listener to onButtonNavBackClick.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAssistanceListActivity_ViewBinding implements Unbinder {
  private MyAssistanceListActivity target;

  /**
   * Held so unbind can clear the click listener it installs.
   */
  private View view7f0900f9;

  public MyAssistanceListActivity_ViewBinding(MyAssistanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAssistanceListActivity_ViewBinding(final MyAssistanceListActivity target, View source) {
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
    MyAssistanceListActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
