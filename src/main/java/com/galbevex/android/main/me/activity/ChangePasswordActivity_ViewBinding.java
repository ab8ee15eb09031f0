/*
 * Connects ChangePasswordActivity to its layout. Under a root view it finds the old, new and
 * confirm password fields by id, stores them in the activity, and routes clicks on the back and
 * submit buttons to the matching handlers. unbind clears those fields, detaches both listeners and
 * may run only once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View buttonNavBackView;

  private View buttonChangePasswordAutheSubmitView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // If no view has this id, or the view is of another type, this call fails with the field name
    // in its message.
    target.editTextOldPassword = Utils.findRequiredViewAsType(source, R.id.editText_change_password_old_password, "field 'editTextOldPassword'", EditText.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editText_change_password_new_password, "field 'editTextNewPassword'", EditText.class);
    target.editTextComfirmPassword = Utils.findRequiredViewAsType(source, R.id.editText_change_password_comfirm_password, "field 'editTextComfirmPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_change_password_authe_submit, "method 'onButtonSubmitClick'");
    buttonChangePasswordAutheSubmitView = view;
    // DebouncingOnClickListener suppresses clicks that follow another in quick succession, so a
    // rapid double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of acting on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextOldPassword = null;
    target.editTextNewPassword = null;
    target.editTextComfirmPassword = null;

    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonChangePasswordAutheSubmitView.setOnClickListener(null);
    buttonChangePasswordAutheSubmitView = null;
  }
}
