/*
 * Binds EditPWIDActivity's pwid edit field and two click handlers to views found in its layout,
 * and undoes that in unbind. The view references are kept so unbind can detach the listeners.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class EditPWIDActivity_ViewBinding implements Unbinder {
  private EditPWIDActivity target;

  private View buttonNavBackView;
  private View buttonSubmitView;

  public EditPWIDActivity_ViewBinding(EditPWIDActivity target) {
    // Searches the activity's whole decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditPWIDActivity_ViewBinding(final EditPWIDActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or the view has the wrong type, so a
    // mismatched layout fails at bind time rather than on first use.
    target.editTextPwid = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_pwid, "field 'editTextPwid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    buttonNavBackView = view;
    // The debouncing listener ignores a tap that comes before the previous one is handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_userinfo_submit, "method 'onButtonSubmitClick'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditPWIDActivity target = this.target;
    // A second unbind throws. Afterwards no view holds a listener pointing back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPwid = null;

    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
