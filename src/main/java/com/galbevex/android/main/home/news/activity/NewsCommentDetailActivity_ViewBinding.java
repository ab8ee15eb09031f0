/*
 * Binds three views of a NewsCommentDetailActivity to its fields, wires its comment and back
 * buttons to onButtonComment and onButtonNavBack, and undoes both in unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. Each required lookup throws if the id is absent or the view has another type. The two
 * clicked views are kept in fields so that unbind can detach their listeners.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCommentDetailActivity_ViewBinding implements Unbinder {
  private NewsCommentDetailActivity target;

  /**
   * Holds the comment button, which is both a bound field and a click target, so unbind can remove
   * its listener.
   */
  private View view7f0900da;

  /**
   * Holds the back button, which is bound only for its click.
   */
  private View view7f0900f9;

  public NewsCommentDetailActivity_ViewBinding(NewsCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsCommentDetailActivity_ViewBinding(final NewsCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_comment, "field 'buttonComment' and method 'onButtonComment'");
    target.buttonComment = Utils.castView(view, R.id.button_comment, "field 'buttonComment'", Button.class);
    view7f0900da = view;
    // DebouncingOnClickListener passes a click on to doClick only while no other debounced click
    // is being handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewsCommentDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.recyclerViewComment = null;
    target.refreshLayout = null;
    target.buttonComment = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
