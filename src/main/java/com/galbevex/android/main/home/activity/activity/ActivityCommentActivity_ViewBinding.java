/*
 * Binds the comment screen to its layout. It finds the title text, the comment editor and the
 * media grid in the given root and stores them in the activity, then connects the back and submit
 * buttons to the activity's handlers with debouncing listeners. unbind clears those fields and
 * listeners, and throws if it is called a second time.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ActivityCommentActivity_ViewBinding implements Unbinder {
  private ActivityCommentActivity target;

  private View view2131296505;

  private View view2131296507;

  /**
   * Uses the window decor view as the root, so the content view must already be set.
   */
  public ActivityCommentActivity_ViewBinding(ActivityCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommentActivity_ViewBinding(final ActivityCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or has the wrong type; the quoted text names the field in the
    // error.
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.editTextCommentContent = Utils.findRequiredViewAsType(source, R.id.editText_comment_content, "field 'editTextCommentContent'", EditText.class);
    target.recyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'recyclerViewMedia'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmit'");
    view2131296507 = view;
    // Repeated taps before the first one is handled are ignored, so the submit flow starts only
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.editTextCommentContent = null;
    target.recyclerViewMedia = null;

    // Removing the listeners releases their captured references to the activity.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
