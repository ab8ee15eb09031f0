/*
 * Binds ActivityCommentListActivity's title, list and refresh-layout fields to views found by id,
 * and routes clicks on the back and comment buttons to onButtonNavBack and onButtonComment through
 * a DebouncingOnClickListener. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. A missing required view or a wrong type makes the
 * lookup throw. unbind clears the fields and listeners and may be called only once.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCommentListActivity_ViewBinding implements Unbinder {
  private ActivityCommentListActivity target;

  /**
   * Button views are kept only so unbind can remove their listeners.
   */
  private View buttonNavBackView;

  private View buttonCommentView;

  public ActivityCommentListActivity_ViewBinding(ActivityCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommentListActivity_ViewBinding(final ActivityCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    // The comment button gets no field here; only its click is bound.
    view = Utils.findRequiredView(source, R.id.button_comment, "method 'onButtonComment'");
    buttonCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComment();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommentListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.recyclerViewComment = null;
    target.refreshLayout = null;

    // The listeners are removed so the views stop calling into the activity once it is unbound.
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonCommentView.setOnClickListener(null);
    buttonCommentView = null;
  }
}
