/*
 * Binds the change-management screen to its activity. It finds the two text inputs under the root
 * view and stores them on the activity. It hooks the back and submit buttons to the activity's
 * click methods through debounced listeners. unbind reverses all of this exactly once, clearing
 * the fields and removing the listeners.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AssistanceChangeManagementActivity_ViewBinding implements Unbinder {
  private AssistanceChangeManagementActivity target;

  /**
   * Kept only so unbind can remove their listeners. The activity has no fields for these buttons.
   */
  private View buttonNavBackView;

  private View buttonAssistanceSubmitView;

  public AssistanceChangeManagementActivity_ViewBinding(
      AssistanceChangeManagementActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AssistanceChangeManagementActivity_ViewBinding(
      final AssistanceChangeManagementActivity target, View source) {
    this.target = target;

    View view;
    target.editTextId = Utils.findRequiredViewAsType(source, R.id.editText_assistance_change_management_id, "field 'editTextId'", EditText.class);
    target.editTextVerfication = Utils.findRequiredViewAsType(source, R.id.editText_assistance_change_management_verification, "field 'editTextVerfication'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_assistance_submit, "method 'onButtonAssistanceSubmitClick'");
    buttonAssistanceSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAssistanceSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistanceChangeManagementActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextId = null;
    target.editTextVerfication = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured.
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonAssistanceSubmitView.setOnClickListener(null);
    buttonAssistanceSubmitView = null;
  }
}
