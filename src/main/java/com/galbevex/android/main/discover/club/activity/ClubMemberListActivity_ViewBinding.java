/*
 * Binds ClubMemberListActivity's recycler view and refresh layout fields under a root view. It
 * routes the back button through a debounced click listener to onButtonNavBackClick. The back
 * button view is stored only so unbind can remove its listener. unbind may run once: it nulls the
 * target first, so a repeat call throws, then clears both fields and the listener.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClubMemberListActivity_ViewBinding implements Unbinder {
  private ClubMemberListActivity target;

  private View viewButtonNavBack;

  public ClubMemberListActivity_ViewBinding(ClubMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClubMemberListActivity_ViewBinding(final ClubMemberListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not of the stated class.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClubMemberListActivity target = this.target;
    // Detects a second unbind, since the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;

    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
