/*
 * Connects the edit-news activity's views to its fields and click handlers, and undoes that link
 * on unbind. The two-argument constructor looks up each required view under the given root and
 * casts it into the matching field on the target. Where a view has a handler, it also attaches a
 * debounced click listener that calls the target's method. Each view that gets a listener is kept
 * in this object's own fields so that unbind can detach it later. unbind may run only once; a
 * second call throws.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class NewsEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings have already been cleared.
   */
  private NewsEditActivity target;

  /**
   * This field and the six below each hold one view that has a click listener, kept only so unbind
   * can remove that listener; this one holds button_empty.
   */
  private View view7f0900e2;

  private View view7f090107;

  private View view7f0900f9;

  private View view7f090108;

  private View view7f090104;

  private View view7f0900ec;

  private View view7f0900d4;

  @UiThread
  public NewsEditActivity_ViewBinding(NewsEditActivity target) {
    // The decor view as root means every id is searched across the whole window, so the activity's
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsEditActivity_ViewBinding(final NewsEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
    // This view feeds both a field and a listener, so it is found once and then cast on its own.
    view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
    target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
    view7f0900e2 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEmptyClick();
      }
    });
    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollViewContent'", NestedScrollView.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editText_title, "field 'editTextTitle'", EditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
    target.editTextBeneficiary = Utils.findRequiredViewAsType(source, R.id.editText_beneficiary_content, "field 'editTextBeneficiary'", EditText.class);
    target.editTextTimeDesc = Utils.findRequiredViewAsType(source, R.id.editText_time_content, "field 'editTextTimeDesc'", EditText.class);
    target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textView_region_content, "field 'textViewRegion'", TextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_location_content, "field 'textViewLocation'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textView_category_content, "field 'textViewCategory'", TextView.class);
    target.recyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'recyclerViewMedia'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_save_delete, "field 'buttonDelete' and method 'onButtonDeleteClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_save_delete, "field 'buttonDelete'", Button.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDeleteClick();
      }
    });
    // The back button has no field on the target; only its listener exists, so this object holds
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onButtonNavSubmitClick'");
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_region, "method 'onButtonRegionClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_location, "method 'onButtonLocationClick'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_category, "method 'onButtonCategoryClick'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCategoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsEditActivity target = this.target;
    // A second unbind fails here instead of running on an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled, so any use of these fields after unbind gets a
    // NullPointerException.
    target.textViewNavTitle = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.scrollViewContent = null;
    target.editTextTitle = null;
    target.editTextContent = null;
    target.editTextBeneficiary = null;
    target.editTextTimeDesc = null;
    target.textViewRegion = null;
    target.textViewLocation = null;
    target.textViewCategory = null;
    target.recyclerViewMedia = null;
    target.buttonDelete = null;

    // Each anonymous listener holds the target, so clearing the listeners drops the views'
    // references back to the activity.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
  }
}
