/*
 * Connects AssistanceListActivity's annotated fields and handlers to views under a layout root.
 * The constructor looks up each required view by id, casts it and stores it in the activity's
 * field. It also attaches listeners that forward clicks, editor actions and focus changes to the
 * activity's methods, and it keeps its own reference to every view that has a listener. unbind
 * undoes all of this exactly once.
 */
package com.galbevex.android.main.discover.assistance.activity;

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

public class AssistanceListActivity_ViewBinding implements Unbinder {

    private AssistanceListActivity target;
    private View buttonFilterCategoryView;
    private View editTextFilterSearchView;
    private View viewFilterMaskView;
    private View navBackView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public AssistanceListActivity_ViewBinding(AssistanceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssistanceListActivity_ViewBinding(final AssistanceListActivity target, View source) {
        this.target = target;
        // The description string appears in the exception thrown when a view is missing or has the
        // wrong type.
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
        View viewFilterCategoryView = Utils.findRequiredView(source, R.id.button_assistance_query_category, "field 'buttonFilterCategory' and method 'onButtonFilterCategoryClick'");
        target.buttonFilterCategory = Utils.castView(viewFilterCategoryView, R.id.button_assistance_query_category, "field 'buttonFilterCategory'", Button.class);
        this.buttonFilterCategoryView = viewFilterCategoryView;
        // The debouncing listener ignores a click that arrives while a previous click is still
        // pending, so a fast double tap calls the handler once.
        viewFilterCategoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonFilterCategoryClick();
            }
        });
        View viewFilterSearchView = Utils.findRequiredView(source, R.id.editText_assistance_query_search, "field 'editTextFilterSearch', method 'onEditTextSearchAction', and method 'onEditTextSearchFocusChange'");
        target.editTextFilterSearch = Utils.castView(viewFilterSearchView, R.id.editText_assistance_query_search, "field 'editTextFilterSearch'", EditText.class);
        this.editTextFilterSearchView = viewFilterSearchView;
        ((TextView)viewFilterSearchView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditTextSearchAction(p0, p1, p2);
            }
        });
        // The same search view also gets a focus listener, which forwards every focus gain and
        // loss.
        viewFilterSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEditTextSearchFocusChange(p0, p1);
            }
        });
        View viewFilterMaskView = Utils.findRequiredView(source, R.id.view_filter_mask, "field 'viewFilterMask' and method 'onViewFilterMaskClick'");
        target.viewFilterMask = viewFilterMaskView;
        this.viewFilterMaskView = viewFilterMaskView;
        viewFilterMaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewFilterMaskClick();
            }
        });
        // The back button has no activity field; only its listener is bound and kept for unbind.
        View navBackView = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        this.navBackView = navBackView;
        navBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a second unbind call throws instead of running twice.
        AssistanceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.refreshLayoutContent = null;
        target.buttonFilterCategory = null;
        target.editTextFilterSearch = null;
        target.viewFilterMask = null;

        // Listeners are removed so the views no longer hold references that call back into the
        // activity.
        this.buttonFilterCategoryView.setOnClickListener(null);
        this.buttonFilterCategoryView = null;
        ((TextView)this.editTextFilterSearchView).setOnEditorActionListener(null);
        this.editTextFilterSearchView.setOnFocusChangeListener(null);
        this.editTextFilterSearchView = null;
        this.viewFilterMaskView.setOnClickListener(null);
        this.viewFilterMaskView = null;
        this.navBackView.setOnClickListener(null);
        this.navBackView = null;
    }
}
