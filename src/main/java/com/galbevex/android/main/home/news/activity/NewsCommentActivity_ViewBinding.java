/*
 * Binds NewsCommentActivity's title, comment input and picture grid to the views with matching
 * ids. It routes the back and submit buttons to onButtonNavBackClick and onButtonNavSubmit through
 * debounced click listeners. unbind reverses this by clearing the fields and listeners, and can
 * run only once per binding.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class NewsCommentActivity_ViewBinding implements Unbinder {
  private NewsCommentActivity target;

  private View view7f0900f9;

  private View view7f0900fb;

  @UiThread
  public NewsCommentActivity_ViewBinding(NewsCommentActivity target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentActivity_ViewBinding(final NewsCommentActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a wrong view type throws, naming the field or
    // method in the message.
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.editTextCommentContent = Utils.findRequiredViewAsType(source, R.id.editText_comment_content, "field 'editTextCommentContent'", EditText.class);
    target.recyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'recyclerViewMedia'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmit'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentActivity target = this.target;
    // A second unbind fails at once instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.editTextCommentContent = null;
    target.recyclerViewMedia = null;

    // Removing the listeners drops their references to the activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
  }
}
