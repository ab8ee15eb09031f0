/*
 * Binds RechargeRecordActivity's title, list and refresh-layout fields to views found by id under
 * a root view. It also routes back-button clicks to the activity's onClick through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root, so the content
 * view must already be set.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  private View ibTitleBarBackView;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
    target.srl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'srl_refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The back button has no activity field, so its view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
    ibTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleBar_title = null;
    target.rv_recyclerView = null;
    target.srl_refreshLayout = null;

    ibTitleBarBackView.setOnClickListener(null);
    ibTitleBarBackView = null;
  }
}
