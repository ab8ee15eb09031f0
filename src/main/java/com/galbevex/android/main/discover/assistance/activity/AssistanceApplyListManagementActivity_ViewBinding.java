/*
 * Links AssistanceApplyListManagementActivity to its layout: the constructor looks up the list and
 * refresh views by id into the activity's fields and gives the back button a click listener that
 * calls onButtonNavBackClick; unbind reverses all three links.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssistanceApplyListManagementActivity_ViewBinding implements Unbinder {
  private AssistanceApplyListManagementActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view2131230900;

  public AssistanceApplyListManagementActivity_ViewBinding(
      AssistanceApplyListManagementActivity target) {
    // Uses the window's decor view as the root for every lookup by id.
    this(target, target.getWindow().getDecorView());
  }

  public AssistanceApplyListManagementActivity_ViewBinding(
      final AssistanceApplyListManagementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, and the quoted text names the
    // field in the error.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistanceApplyListManagementActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
