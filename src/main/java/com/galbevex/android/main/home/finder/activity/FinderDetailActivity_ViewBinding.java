/*
 * Connects a FinderDetailActivity to the views of its layout and sends their clicks back to it.
 * The constructor looks up each required view under a root view and stores it in the activity's
 * field after a type check. It also attaches debounced click listeners that call the activity's
 * handler methods, and keeps the five clicked views in this object. unbind undoes all of this
 * once: it clears the activity's view fields, removes each stored listener and drops the
 * references, so it must follow construction and cannot be repeated.
 */
package com.galbevex.android.main.home.finder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class FinderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private FinderDetailActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. The back and map
   * views have no field on the activity, so these are their only references.
   */
  private View view7f0900fa;

  private View view7f0900e2;

  private View view7f0900de;

  private View view7f0900f9;

  private View view7f090300;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the first required lookup fails.
   */
  public FinderDetailActivity_ViewBinding(FinderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws an IllegalStateException whose message names the
   * field or method from the description string. A view of the wrong class fails in the type check
   * instead.
   */
  public FinderDetailActivity_ViewBinding(final FinderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_nav_share, "field 'buttonNavShare' and method 'onButtonNavShareClick'");
    target.buttonNavShare = Utils.castView(view, R.id.button_nav_share, "field 'buttonNavShare'", ImageButton.class);
    view7f0900fa = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener. DebouncingOnClickListener drops a click that arrives before the
    // previous bound click has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view; the other handlers take no argument.
        target.onButtonNavShareClick(p0);
      }
    });
    target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
    target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEmptyClick();
      }
    });
    target.viewPagerMedia = Utils.findRequiredViewAsType(source, R.id.viewPager_detail_madia, "field 'viewPagerMedia'", ViewPager.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_title, "field 'textViewTitle'", TextView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_detail_content, "field 'textViewContent'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_detail_name_value, "field 'textViewName'", TextView.class);
    target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textView_detail_gender_value, "field 'textViewGender'", TextView.class);
    target.textViewAge = Utils.findRequiredViewAsType(source, R.id.textView_detail_age_value, "field 'textViewAge'", TextView.class);
    target.tv_country_value = Utils.findRequiredViewAsType(source, R.id.tv_country_value, "field 'tv_country_value'", TextView.class);
    target.textViewBirthPlace = Utils.findRequiredViewAsType(source, R.id.textView_detail_birth_place_value, "field 'textViewBirthPlace'", TextView.class);
    target.textViewLostRegion = Utils.findRequiredViewAsType(source, R.id.textView_detail_lost_region_value, "field 'textViewLostRegion'", TextView.class);
    target.textViewLostLocation = Utils.findRequiredViewAsType(source, R.id.textView_detail_lost_location_value, "field 'textViewLostLocation'", TextView.class);
    target.textViewExpirationTime = Utils.findRequiredViewAsType(source, R.id.textView_detail_expiration_time_value, "field 'textViewExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_detail_comparison, "field 'buttonComparison' and method 'OnButtonComparisonClick'");
    target.buttonComparison = Utils.castView(view, R.id.button_detail_comparison, "field 'buttonComparison'", Button.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnButtonComparisonClick();
      }
    });
    target.constraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_content, "field 'constraintLayoutContent'", ConstraintLayout.class);
    // This view is bound by method only, so no activity field is assigned. The view is kept in
    // view7f0900f9 just so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    // The map image is clickable as well. As with the back button, only a listener is attached and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.imageView_detail_map, "method 'onButtonMapClick'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonMapClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else. A second call then fails
    // with a clear IllegalStateException rather than later on an already-nulled view field.
    FinderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be collected even if the activity object lives on. Any use of
    // these fields after unbind gives a NullPointerException.
    target.buttonNavShare = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.viewPagerMedia = null;
    target.textViewTitle = null;
    target.textViewContent = null;
    target.textViewName = null;
    target.textViewGender = null;
    target.textViewAge = null;
    target.tv_country_value = null;
    target.textViewBirthPlace = null;
    target.textViewLostRegion = null;
    target.textViewLostLocation = null;
    target.textViewExpirationTime = null;
    target.buttonComparison = null;
    target.constraintLayoutContent = null;

    // Removing each listener breaks the view-to-activity link held by the captured target, and the
    // view reference here is then dropped too.
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
