/*
 * Ties a FinderEditActivity to its form layout: edit fields, text labels, a scroll container,
 * three RecyclerViews and a set of buttons. The constructor fills each required activity field
 * from the root view with a type check. It attaches debounced listeners to ten clickable views,
 * and each listener forwards to a no-argument handler on the activity. Those ten views are also
 * kept in this object, so unbind can run once to null the activity's nineteen view fields and
 * detach the ten listeners.
 */
package com.galbevex.android.main.home.finder.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class FinderEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private FinderEditActivity target;

  /**
   * Ten views with listeners are held so unbind can detach them. Seven of them (back, submit,
   * gender, birth place region, lost region, lost location, expiration time) have no activity
   * field and are reachable only through these references.
   */
  private View view7f0900e2;

  private View view7f0900ae;

  private View view7f090107;

  private View view7f0900f9;

  private View view7f090108;

  private View view7f0900ea;

  private View view7f0900d1;

  private View view7f0900f4;

  private View view7f0900f3;

  private View view7f0900e3;

  /**
   * Looks up views under the window's decor view, so setContentView must already have run, or the
   * first required lookup throws.
   */
  public FinderEditActivity_ViewBinding(FinderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws an IllegalStateException naming the field or
   * method from the description string, and a view of the wrong class fails the cast.
   */
  public FinderEditActivity_ViewBinding(final FinderEditActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only fields use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
    // A view that is both a field and a click target is found once, cast for the field, and the
    // same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
    target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
    view7f0900e2 = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it. A click arriving before the previous bound click is re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEmptyClick();
      }
    });
    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollViewContent'", NestedScrollView.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editText_title, "field 'editTextTitle'", EditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name_content, "field 'editTextName'", EditText.class);
    target.editTextAge = Utils.findRequiredViewAsType(source, R.id.editText_age_content, "field 'editTextAge'", EditText.class);
    // btn_country is stored as a Button and also forwards clicks to onButtonCountryClick. The
    // description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'btn_country' and method 'onButtonCountryClick'");
    target.btn_country = Utils.castView(view, R.id.btn_country, "field 'btn_country'", Button.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCountryClick();
      }
    });
    target.tv_country_select = Utils.findRequiredViewAsType(source, R.id.tv_country_select, "field 'tv_country_select'", TextView.class);
    target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textView_gender_content, "field 'textViewGender'", TextView.class);
    target.textViewBirthPlaceRegion = Utils.findRequiredViewAsType(source, R.id.textView_birth_place_region_content, "field 'textViewBirthPlaceRegion'", TextView.class);
    target.textViewLostRegion = Utils.findRequiredViewAsType(source, R.id.textView_lost_region_content, "field 'textViewLostRegion'", TextView.class);
    target.textViewLostLocation = Utils.findRequiredViewAsType(source, R.id.textView_lost_location_content, "field 'textViewLostLocation'", TextView.class);
    target.textViewExpirationTime = Utils.findRequiredViewAsType(source, R.id.textView_expiration_time_content, "field 'textViewExpirationTime'", TextView.class);
    // The three media lists are only bound here; this class sets no adapter or layout manager on
    // them.
    target.recyclerViewMainMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_main_media, "field 'recyclerViewMainMedia'", RecyclerView.class);
    target.recyclerViewAssistMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_assist_media, "field 'recyclerViewAssistMedia'", RecyclerView.class);
    target.recyclerViewCertificationMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_certification_media, "field 'recyclerViewCertificationMedia'", RecyclerView.class);
    // The field name and the id differ (buttonDelete versus button_save_delete), so a layout
    // change must keep this id.
    view = Utils.findRequiredView(source, R.id.button_save_delete, "field 'buttonDelete' and method 'onButtonDeleteClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_save_delete, "field 'buttonDelete'", Button.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDeleteClick();
      }
    });
    // From here on, views are bound by method only: the activity gets no reference, and only this
    // object keeps one.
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
    view = Utils.findRequiredView(source, R.id.button_gender, "method 'onButtonGenderClick'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_birth_place_region, "method 'onButtonBirthPlaceRegionClick'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBirthPlaceRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_lost_region, "method 'onButtonLostRegionClick'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLostRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_lost_location, "method 'onButtonLostLocationClick'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLostLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_expiration_time, "method 'onButtonExpirationTimeClick'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonExpirationTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy and early null turn a repeated unbind into an IllegalStateException, instead
    // of a later NullPointerException on an already-cleared view field.
    FinderEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the nineteen fields assigned in the constructor. A field added there needs a
    // matching line here, or the activity keeps that view after unbind.
    target.textViewNavTitle = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.scrollViewContent = null;
    target.editTextTitle = null;
    target.editTextContent = null;
    target.editTextName = null;
    target.editTextAge = null;
    target.btn_country = null;
    target.tv_country_select = null;
    target.textViewGender = null;
    target.textViewBirthPlaceRegion = null;
    target.textViewLostRegion = null;
    target.textViewLostLocation = null;
    target.textViewExpirationTime = null;
    target.recyclerViewMainMedia = null;
    target.recyclerViewAssistMedia = null;
    target.recyclerViewCertificationMedia = null;
    target.buttonDelete = null;

    // Each of the ten listeners is removed before its reference is dropped, which breaks the link
    // from the view back to the captured activity.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
