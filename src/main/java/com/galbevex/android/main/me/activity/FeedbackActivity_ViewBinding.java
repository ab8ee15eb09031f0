/*
 * Attaches FeedbackActivity's three feedback edit fields and its back and submit click handlers,
 * and detaches all of them in unbind.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View buttonNavBackView;
  private View buttonSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Looks up views anywhere under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds a view that is not an EditText, so
    // mismatches fail at bind time.
    target.editTextLinkman = Utils.findRequiredViewAsType(source, R.id.editText_feedback_linkman, "field 'editTextLinkman'", EditText.class);
    target.editTextLinkphone = Utils.findRequiredViewAsType(source, R.id.editText_feedback_linkphone, "field 'editTextLinkphone'", EditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_feedback_content, "field 'editTextContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_feedback_submit, "method 'onButtonSubmitClick'");
    buttonSubmitView = view;
    // The debouncing listener ignores a tap arriving before the previous one is handled, so a
    // double tap on submit sends one feedback request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws; setting target to null first is what lets that check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextLinkman = null;
    target.editTextLinkphone = null;
    target.editTextContent = null;

    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
