/*
 * Connects NewsCommentListActivity's three bound fields to views under a given root and sends
 * clicks on the back and comment buttons to onButtonNavBack and onButtonComment. The one-argument
 * constructor searches the window's decor view, so the layout must be set first, and a missing or
 * mistyped view throws during construction. Both buttons are looked up only to attach listeners
 * and are kept here so that unbind can detach them. In the detail binding, by contrast, the
 * comment button is also stored in a field.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCommentListActivity_ViewBinding implements Unbinder {
  private NewsCommentListActivity target;

  private View view7f0900f9;

  private View view7f0900da;

  public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any root that contains every required id, not only the decor view.
   */
  public NewsCommentListActivity_ViewBinding(final NewsCommentListActivity target, View source) {
    this.target = target;

    View view;
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_comment, "method 'onButtonComment'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComment();
      }
    });
  }

  @Override
  public void unbind() {
    NewsCommentListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.recyclerViewComment = null;
    target.refreshLayout = null;

    // Detaching the listeners breaks their hold on the activity, which their anonymous classes
    // capture.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
