package com.galbevex.android.main.home.activity.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity list, its refresh layout, the four filter buttons, the filter mask and the
 * search box.
 */
public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  private View view7f0903cc;

  private View view7f0903cd;

  private View view7f0903ce;

  private View view7f0903cf;

  private View view7f0903d0;

  private View view7f0903d3;

  @UiThread
  public ActivityListFragment_ViewBinding(final ActivityListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editText_activity_query_search, "field 'editTextFilterSearch', method 'onEditTextSearchAction', and method 'onEditTextSearchFocusChange'");
    target.editTextFilterSearch = Utils.castView(view, R.id.editText_activity_query_search, "field 'editTextFilterSearch'", EditText.class);
    view7f0903cc = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditTextSearchAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextSearchFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_activity_query_category, "field 'buttonFilterCategory' and method 'onButtonFilterCategoryClick'");
    target.buttonFilterCategory = Utils.castView(view, R.id.button_activity_query_category, "field 'buttonFilterCategory'", Button.class);
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_activity_query_location, "field 'buttonFilterRegion' and method 'onButtonFilterRegionClick'");
    target.buttonFilterRegion = Utils.castView(view, R.id.button_activity_query_location, "field 'buttonFilterRegion'", Button.class);
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_activity_query_time, "field 'buttonFilterTime' and method 'onButtonFilterTimeClick'");
    target.buttonFilterTime = Utils.castView(view, R.id.button_activity_query_time, "field 'buttonFilterTime'", Button.class);
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_activity_query_status, "field 'buttonFilterStatus' and method 'onButtonFilterStatusClick'");
    target.buttonFilterStatus = Utils.castView(view, R.id.button_activity_query_status, "field 'buttonFilterStatus'", Button.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterStatusClick();
      }
    });
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_filter_mask, "field 'viewFilterMask' and method 'onViewFilterMaskClick'");
    target.viewFilterMask = view;
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFilterMaskClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextFilterSearch = null;
    target.buttonFilterCategory = null;
    target.buttonFilterRegion = null;
    target.buttonFilterTime = null;
    target.buttonFilterStatus = null;
    target.refreshLayoutContent = null;
    target.recyclerViewContent = null;
    target.viewFilterMask = null;

    ((TextView) view7f0903cc).setOnEditorActionListener(null);
    view7f0903cc.setOnFocusChangeListener(null);
    view7f0903cc = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
  }
}
