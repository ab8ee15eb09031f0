/*
 * Wires CorporationMoreListActivity to its layout. The constructor looks up the title text,
 * recycler view and refresh layout under a root view and stores them in the activity's fields. It
 * also attaches a debounced click listener to the back button that forwards to the activity's
 * onClick. unbind reverses this and may run only once per binding.
 */
package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CorporationMoreListActivity_ViewBinding implements Unbinder {
  private CorporationMoreListActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f0902a8;

  @UiThread
  public CorporationMoreListActivity_ViewBinding(CorporationMoreListActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporationMoreListActivity_ViewBinding(final CorporationMoreListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
    target.srl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'srl_refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporationMoreListActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleBar_title = null;
    target.rv_recyclerView = null;
    target.srl_refreshLayout = null;

    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
