/*
 * Wires the news list fragment's views and input handlers to the inflated layout, then undoes that
 * wiring on unbind. The constructor fills the fragment's view fields from the root view, keeps its
 * own references to the four interactive views, and attaches listeners that forward clicks, editor
 * actions and focus changes to fragment methods. unbind must run at most once after construction:
 * it nulls the fragment's fields, then detaches every listener through the kept references.
 */
package com.galbevex.android.main.home.news.activity;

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

public class NewsListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are already cleared.
   */
  private NewsListFragment target;

  /**
   * These references stay valid after the fragment's fields are nulled, so unbind can still reach
   * the views to remove their listeners.
   */
  private View regionButtonView;
  private View categoryButtonView;
  private View searchEditTextView;
  private View filterMaskView;

  public NewsListFragment_ViewBinding(final NewsListFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here. The quoted description names the field in that
    // error.
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayoutContent = Utils.findRequiredViewAsType(source, R.id.refreshLayout_content, "field 'refreshLayoutContent'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // really is a Button.
    view = Utils.findRequiredView(source, R.id.button_news_query_location, "field 'buttonFilterRegion' and method 'onButtonFilterRegionClick'");
    target.buttonFilterRegion = Utils.castView(view, R.id.button_news_query_location, "field 'buttonFilterRegion'", Button.class);
    regionButtonView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not open the
    // region filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_news_query_category, "field 'buttonFilterCategory' and method 'onButtonFilterCategoryClick'");
    target.buttonFilterCategory = Utils.castView(view, R.id.button_news_query_category, "field 'buttonFilterCategory'", Button.class);
    categoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFilterCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_news_query_search, "field 'editTextFilterSearch', method 'onEditTextSearchAction', and method 'onEditTextSearchFocusChange'");
    target.editTextFilterSearch = Utils.castView(view, R.id.editText_news_query_search, "field 'editTextFilterSearch'", EditText.class);
    searchEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned as is, telling the TextView whether the action was
        // consumed.
        return target.onEditTextSearchAction(p0, p1, p2);
      }
    });
    // The same search field also reports focus changes, so it carries two listeners that unbind
    // must both clear.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditTextSearchFocusChange(p0, p1);
      }
    });
    // The mask is stored as a plain View because it needs no type check, only a click listener.
    view = Utils.findRequiredView(source, R.id.view_filter_mask, "field 'viewFilterMask' and method 'onViewFilterMaskClick'");
    target.viewFilterMask = view;
    filterMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFilterMaskClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // A second call throws rather than silently re-nulling fields. The target reference is dropped
    // before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.refreshLayoutContent = null;
    target.buttonFilterRegion = null;
    target.buttonFilterCategory = null;
    target.editTextFilterSearch = null;
    target.viewFilterMask = null;

    // The anonymous listeners capture the fragment, so leaving them attached would keep it
    // reachable from the views.
    regionButtonView.setOnClickListener(null);
    regionButtonView = null;
    categoryButtonView.setOnClickListener(null);
    categoryButtonView = null;
    ((TextView) searchEditTextView).setOnEditorActionListener(null);
    // The editor-action listener is removed as well, so neither listener on the search field still
    // points at the fragment.
    searchEditTextView.setOnFocusChangeListener(null);
    searchEditTextView = null;
    filterMaskView.setOnClickListener(null);
    filterMaskView = null;
  }
}
