/*
 * Binds ActivityRegistrationManagementActivity's list and refresh layout into its fields and sends
 * clicks on the back and submit buttons to onButtonNavBackClick and onButtonNavSubmitClick,
 * following the ButterKnife Unbinder contract. The constructor resolves every view under the given
 * root and throws if one is missing. It keeps both buttons so unbind can detach their listeners,
 * and unbind clears the fields and refuses a second call.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityRegistrationManagementActivity_ViewBinding implements Unbinder {
  private ActivityRegistrationManagementActivity target;

  /**
   * Both button views are kept only so unbind can remove the listeners that refer back to the
   * activity.
   */
  private View view7f0900f9;

  private View view7f0900fb;

  public ActivityRegistrationManagementActivity_ViewBinding(
      ActivityRegistrationManagementActivity target) {
    // The root is the decor view, so the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegistrationManagementActivity_ViewBinding(
      final ActivityRegistrationManagementActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmitClick'");
    view7f0900fb = view;
    // Submit is wired after back, and each listener calls its own activity method with no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegistrationManagementActivity target = this.target;
    // Clearing target before the fields means any later call fails here instead of writing to a
    // detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
  }
}
