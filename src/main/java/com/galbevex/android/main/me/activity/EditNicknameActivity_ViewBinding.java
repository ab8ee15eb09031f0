/*
 * Binds the nickname page's text field and wires its back and submit buttons to its handlers with
 * debounced click listeners. The one-argument constructor uses the window decor view as the lookup
 * root. unbind nulls the field, removes both listeners and may run only once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  private View view7f080096;

  private View view7f0800ca;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.editTextNickname = Utils.findRequiredViewAsType(source, R.id.editText_userinfo_nickname, "field 'editTextNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_userinfo_submit, "method 'onButtonSubmitClick'");
    // Kept so unbind can remove this button's listener.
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
    EditNicknameActivity target = this.target;
    // The null target marks a completed unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextNickname = null;

    // Removing the listeners releases their references to the activity.
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
  }
}
