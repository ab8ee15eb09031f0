/*
 * Connects the birth-date page's views to its field and click handlers, and undoes that on unbind.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * looks up each required view by id, assigns the text field and attaches debounced click listeners
 * that call the page's handlers. Each clicked view is kept in a field so unbind can detach its
 * listener.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class EditBirthTimeActivity_ViewBinding implements Unbinder {
  private EditBirthTimeActivity target;

  private View view7f080096;

  private View view7f080339;

  private View view7f0800ca;

  @UiThread
  public EditBirthTimeActivity_ViewBinding(EditBirthTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBirthTimeActivity_ViewBinding(final EditBirthTimeActivity target, View source) {
    this.target = target;

    View view;
    // The date text is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.textView_userinfo_birth_time, "field 'textViewBirthTime' and method 'onEdittextBirthTimeClick'");
    target.textViewBirthTime = Utils.castView(view, R.id.textView_userinfo_birth_time, "field 'textViewBirthTime'", TextView.class);
    view7f080339 = view;
    // Debouncing drops rapid repeat taps, so the picker or submit is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdittextBirthTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_userinfo_submit, "method 'onButtonSubmitClick'");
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
    EditBirthTimeActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBirthTime = null;

    // Removing the listeners drops the activity references held by the anonymous listeners.
    view7f080339.setOnClickListener(null);
    view7f080339 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
  }
}
