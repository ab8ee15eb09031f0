/*
 * Binds NewsCertificationListActivity's list and refresh-layout fields and its back-button handler
 * to views in a layout, and clears them again in unbind.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCertificationListActivity_ViewBinding implements Unbinder {
  private NewsCertificationListActivity target;

  private View buttonNavBackView;

  public NewsCertificationListActivity_ViewBinding(NewsCertificationListActivity target) {
    // Looks the views up in the activity's window, so the layout must be set before this binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewsCertificationListActivity_ViewBinding(final NewsCertificationListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the view is missing or of another type.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    // The debouncing listener ignores a click that arrives in the same frame as a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsCertificationListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    // Clearing the listener releases its reference to the activity.
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
  }
}
