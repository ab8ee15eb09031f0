/*
 * Binds the registration-list screen's title, list and refresh layout into
 * ActivityRegistrationListActivity's fields and sends back-button clicks to its
 * onButtonNavBackClick, following the ButterKnife Unbinder contract. The constructor looks up each
 * required view under the given root and keeps the back button so unbind can detach its listener.
 * unbind then clears the fields and may run only once.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityRegistrationListActivity_ViewBinding implements Unbinder {
  private ActivityRegistrationListActivity target;

  /**
   * Held only so unbind can remove the click listener that still refers to the activity.
   */
  private View view7f0900f9;

  public ActivityRegistrationListActivity_ViewBinding(ActivityRegistrationListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegistrationListActivity_ViewBinding(final ActivityRegistrationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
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
    ActivityRegistrationListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind stops here instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
