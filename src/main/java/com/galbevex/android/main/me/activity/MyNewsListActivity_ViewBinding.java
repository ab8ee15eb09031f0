/*
 * Connects MyNewsListActivity to its layout. The constructor looks up the list and refresh views
 * by id and writes them into the activity's fields. It also hooks the back button to
 * onButtonNavBackClick through a listener that ignores rapid repeated clicks. unbind clears all of
 * this and works only once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNewsListActivity_ViewBinding implements Unbinder {
  private MyNewsListActivity target;

  private View viewButtonNavBack;

  @UiThread
  public MyNewsListActivity_ViewBinding(MyNewsListActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewsListActivity_ViewBinding(final MyNewsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field or method in
    // the message.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsListActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // listener.
    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
