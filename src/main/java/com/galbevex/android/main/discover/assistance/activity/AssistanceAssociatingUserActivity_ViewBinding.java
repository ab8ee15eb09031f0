/*
 * Links AssistanceAssociatingUserActivity to its layout: the constructor fills the name label and
 * the key input fields and gives the back and submit buttons click listeners that call
 * onButtonNavBackClick and onButtonAssociatingUserSubmitClick; unbind clears the fields and
 * removes both listeners.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AssistanceAssociatingUserActivity_ViewBinding implements Unbinder {
  private AssistanceAssociatingUserActivity target;

  /**
   * Each button view is kept so that unbind can remove its listener.
   */
  private View view2131230900;

  private View view2131230811;

  public AssistanceAssociatingUserActivity_ViewBinding(AssistanceAssociatingUserActivity target) {
    // Uses the window's decor view as the root for every lookup by id.
    this(target, target.getWindow().getDecorView());
  }

  public AssistanceAssociatingUserActivity_ViewBinding(
      final AssistanceAssociatingUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, so a layout
    // lacking any of these views fails when the screen is bound.
    target.textViewRealname = Utils.findRequiredViewAsType(source, R.id.textView_assistance_associating_user_realname, "field 'textViewRealname'", TextView.class);
    target.editTextId = Utils.findRequiredViewAsType(source, R.id.editText_assistance_associating_user_id, "field 'editTextId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_assistance_submit, "method 'onButtonAssociatingUserSubmitClick'");
    view2131230811 = view;
    // Repeated rapid taps are ignored by the debouncing listener, which keeps a double tap from
    // sending the link request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAssociatingUserSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistanceAssociatingUserActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRealname = null;
    target.editTextId = null;

    // Both listeners are removed so the buttons no longer call back into the activity.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
  }
}
