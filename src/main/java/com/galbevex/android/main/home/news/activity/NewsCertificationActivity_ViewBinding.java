/*
 * Wires NewsCertificationActivity's annotated text field and its two click handlers to views found
 * in a layout, and undoes that wiring in unbind.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class NewsCertificationActivity_ViewBinding implements Unbinder {
  private NewsCertificationActivity target;

  private View buttonNavBackView;
  private View buttonNavSubmitView;

  public NewsCertificationActivity_ViewBinding(NewsCertificationActivity target) {
    // Searches the activity's whole window, so the layout must already be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public NewsCertificationActivity_ViewBinding(final NewsCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of another type and names the field in the message, rather
    // than leaving the field null.
    target.editTextCertification = Utils.findRequiredViewAsType(source, R.id.editText_news_certification, "field 'editTextCertification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    // The debouncing listener drops a click that arrives in the same frame as an earlier one, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmitClick'");
    buttonNavSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsCertificationActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCertification = null;

    // Removing the listeners drops their references to the activity.
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonNavSubmitView.setOnClickListener(null);
    buttonNavSubmitView = null;
  }
}
