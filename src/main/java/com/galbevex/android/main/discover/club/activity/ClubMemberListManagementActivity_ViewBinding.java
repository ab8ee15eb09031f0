/*
 * Connects ClubMemberListManagementActivity to its layout. The constructor finds the recycler and
 * refresh views in the given source view, or in the window's decor view by default, and assigns
 * them to the activity's fields. It then puts a debounced click listener on the nav back button
 * that calls onButtonNavBackClick. unbind clears the fields and the listener and works only once.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClubMemberListManagementActivity_ViewBinding implements Unbinder {
  private ClubMemberListManagementActivity target;

  private View view7f0900f9;

  public ClubMemberListManagementActivity_ViewBinding(ClubMemberListManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClubMemberListManagementActivity_ViewBinding(ClubMemberListManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClubMemberListManagementActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    // Removing the listener drops its reference to the activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
