package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the points total, the refresh layout and the points list.
 */
public class AssetsIntegralFragment_ViewBinding implements Unbinder {
  private AssetsIntegralFragment target;

  @UiThread
  public AssetsIntegralFragment_ViewBinding(AssetsIntegralFragment target, View source) {
    this.target = target;

    target.srl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'srl_refreshLayout'", SmartRefreshLayout.class);
    target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
    target.tv_totalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_totalIntegral, "field 'tv_totalIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsIntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refreshLayout = null;
    target.rv_recyclerView = null;
    target.tv_totalIntegral = null;
  }
}
