/*
 * Binds the gender page's radio group and wires its back and submit buttons to the page's handlers
 * through debounced click listeners. When no root is given, it searches the activity's decor view.
 * unbind clears the bound field, detaches both listeners and throws if run again.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class EditGenderActivity_ViewBinding implements Unbinder {
  private EditGenderActivity target;

  private View view7f080096;

  private View view7f0800ca;

  @UiThread
  public EditGenderActivity_ViewBinding(EditGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGenderActivity_ViewBinding(final EditGenderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RadioGroup.
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_userinfo_gender, "field 'radioGroupGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_userinfo_submit, "method 'onButtonSubmitClick'");
    // Kept so unbind can remove this button's listener later.
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks a finished unbind and makes a later call fail above.
    this.target = null;

    target.radioGroupGender = null;

    // Detaching the listeners drops their hold on the activity.
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
  }
}
