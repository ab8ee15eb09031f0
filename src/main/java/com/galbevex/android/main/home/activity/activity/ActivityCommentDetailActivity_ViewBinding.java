/*
 * Binds ActivityCommentDetailActivity's view fields and click handlers to the views found by id,
 * and undoes both in unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches any given root. A missing required view or a wrong type
 * makes the lookup throw. Clicks on the comment and back buttons go through a
 * DebouncingOnClickListener to onButtonComment and onButtonNavBack.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCommentDetailActivity_ViewBinding implements Unbinder {
  private ActivityCommentDetailActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View buttonCommentView;

  private View buttonNavBackView;

  public ActivityCommentDetailActivity_ViewBinding(ActivityCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommentDetailActivity_ViewBinding(final ActivityCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The comment button is looked up once and serves both as the buttonComment field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.button_comment, "field 'buttonComment' and method 'onButtonComment'");
    target.buttonComment = Utils.castView(view, R.id.button_comment, "field 'buttonComment'", Button.class);
    buttonCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComment();
      }
    });
    // The back button gets no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommentDetailActivity target = this.target;
    // unbind can run only once, because target is cleared on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.recyclerViewComment = null;
    target.refreshLayout = null;
    target.buttonComment = null;

    // The listeners are removed so the views stop calling into the activity after unbinding.
    buttonCommentView.setOnClickListener(null);
    buttonCommentView = null;
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
  }
}
