/*
 * Adds TitbitsListActivity's refresh layout and list fields on top of the AbsTitbitsActivity
 * binding, with no click bindings at this level. The parent binds first in the constructor and
 * unbinds last, after these two fields are cleared, and a second unbind throws.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TitbitsListActivity_ViewBinding extends AbsTitbitsActivity_ViewBinding {
  private TitbitsListActivity target;

  public TitbitsListActivity_ViewBinding(TitbitsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitbitsListActivity_ViewBinding(TitbitsListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views must exist under the root, or binding fails with the quoted field name.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.srl_refreshLayout, "field 'refreshView'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'contentView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitbitsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.contentView = null;

    super.unbind();
  }
}
