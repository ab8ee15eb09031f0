/*
 * Connects FinderListFragment's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view in source, stores it in the target field and attaches
 * listeners that forward clicks, editor actions and focus changes to the target's methods. The
 * views that carry listeners are also kept here. unbind clears the target's fields and those
 * listeners, and a second call throws because target has already been set to null.
 */
package com.galbevex.android.main.home.finder.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinderListFragment_ViewBinding implements Unbinder {
  private FinderListFragment target;

  private View buttonFilterRegionView;

  private View editTextSearchView;

  private View viewFilterMaskView;

  public FinderListFragment_ViewBinding(final FinderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description if the id is absent or the
    // view has the wrong type.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_finder_query_location, "field 'buttonFilterRegion' and method 'onButtonFilterRegionClick'");
    target.buttonFilterRegion = Utils.castView(view, R.id.button_finder_query_location, "field 'buttonFilterRegion'", Button.class);
    buttonFilterRegionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not toggle
    // the filter panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_finder_query_search, "field 'editTextFilterSearch', method 'onEditTextSearchAction', and method 'onEditTextSearchFocusChange'");
    target.editTextFilterSearch = Utils.castView(view, R.id.editText_finder_query_search, "field 'editTextFilterSearch'", EditText.class);
    editTextSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's return value is passed back, so a search action is reported as consumed and
        // other actions fall through.
        return target.onEditTextSearchAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextSearchFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_filter_mask, "field 'viewFilterMask' and method 'onViewFilterMaskClick'");
    target.viewFilterMask = view;
    viewFilterMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFilterMaskClick();
      }
    });
  }

  @Override
  public void unbind() {
    FinderListFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;
    target.buttonFilterRegion = null;
    target.editTextFilterSearch = null;
    target.viewFilterMask = null;

    // Listeners are detached from the kept views so that those views no longer call into the
    // fragment.
    buttonFilterRegionView.setOnClickListener(null);
    buttonFilterRegionView = null;
    ((TextView) editTextSearchView).setOnEditorActionListener(null);
    editTextSearchView.setOnFocusChangeListener(null);
    editTextSearchView = null;
    viewFilterMaskView.setOnClickListener(null);
    viewFilterMaskView = null;
  }
}
