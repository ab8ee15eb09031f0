/*
 * Connects the assistance edit screen's views to its activity. The constructor writes the title,
 * the loading spinner, the scroll view, the value text views, the name and id-card inputs and
 * three recycler views into activity fields. It gives ten clickable views a debounced listener
 * that calls an activity handler. Only the empty and delete buttons are both fields and click
 * targets; the other eight buttons are held here just so unbind can detach them. unbind runs once,
 * nulling the fifteen fields and removing every listener.
 */
package com.galbevex.android.main.discover.assistance.activity;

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

public class AssistanceEditActivity_ViewBinding implements Unbinder {
  private AssistanceEditActivity target;

  /**
   * Holders for the ten clickable views, used only by unbind.
   */
  private View buttonEmptyView;

  private View buttonSaveDeleteView;

  private View buttonNavBackView;

  private View buttonSaveSubmitView;

  private View buttonGenderView;

  private View buttonBirthTimeView;

  private View buttonCategoryView;

  private View buttonRegionView;

  private View buttonLocationView;

  private View buttonCustomView;

  public AssistanceEditActivity_ViewBinding(AssistanceEditActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or mistyped id throws. Fields and listeners bound
   * before it stay in place.
   */
  public AssistanceEditActivity_ViewBinding(final AssistanceEditActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups. findRequiredViewAsType throws if the id is absent or the view is not of
    // the given class.
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
    target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
    buttonEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEmptyClick();
      }
    });
    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollViewContent'", NestedScrollView.class);
    // Gender, birth time, category, region and location values are held in TextViews, while name
    // and id-card number are EditTexts.
    target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textView_gender_content, "field 'textViewGender'", TextView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name_content, "field 'editTextName'", EditText.class);
    target.editTextIdCardNo = Utils.findRequiredViewAsType(source, R.id.editText_id_card_no_content, "field 'editTextIdCardNo'", EditText.class);
    target.textViewBirthTime = Utils.findRequiredViewAsType(source, R.id.textView_birth_time_content, "field 'textViewBirthTime'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textView_category_content, "field 'textViewCategory'", TextView.class);
    target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textView_region_content, "field 'textViewRegion'", TextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_location_content, "field 'textViewLocation'", TextView.class);
    target.recyclerViewAvatarMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_avatar_media, "field 'recyclerViewAvatarMedia'", RecyclerView.class);
    target.recyclerViewImagesMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_images_media, "field 'recyclerViewImagesMedia'", RecyclerView.class);
    target.recyclerViewCustom = Utils.findRequiredViewAsType(source, R.id.recyclerView_custom, "field 'recyclerViewCustom'", RecyclerView.class);
    // The delete button's id is button_save_delete, its field is buttonDelete and its holder is
    // buttonSaveDeleteView; unbind uses the holder.
    view = Utils.findRequiredView(source, R.id.button_save_delete, "field 'buttonDelete' and method 'onButtonDeleteClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_save_delete, "field 'buttonDelete'", Button.class);
    buttonSaveDeleteView = view;
    // Shares ButterKnife's global debounce with the other listeners. A tap on delete followed by a
    // tap on submit in the same main-thread turn fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDeleteClick();
      }
    });
    // The back button only gets a listener; it is not a field on this activity.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    // The save-submit button has no activity field and calls onButtonNavSubmitClick.
    view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onButtonNavSubmitClick'");
    buttonSaveSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavSubmitClick();
      }
    });
    // The gender, birth time, category, region, location and custom buttons below are bound only
    // for clicks and get no activity field. The content views with matching names found above are
    // separate views.
    view = Utils.findRequiredView(source, R.id.button_gender, "method 'onButtonGenderClick'");
    buttonGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_birth_time, "method 'onButtonBirthTimeClick'");
    buttonBirthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBirthTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_category, "method 'onButtonCategoryClick'");
    buttonCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_region, "method 'onButtonRegionClick'");
    buttonRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_location, "method 'onButtonLocationClick'");
    buttonLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLocationClick();
      }
    });
    // button_custom calls onButtonCustomClick. recyclerViewCustom, found earlier, is a separate
    // view.
    view = Utils.findRequiredView(source, R.id.button_custom, "method 'onButtonCustomClick'");
    buttonCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCustomClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistanceEditActivity target = this.target;
    // The target is read and nulled first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen fields, so activity code running after unbind sees null for each one.
    target.textViewNavTitle = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.scrollViewContent = null;
    target.textViewGender = null;
    target.editTextName = null;
    target.editTextIdCardNo = null;
    target.textViewBirthTime = null;
    target.textViewCategory = null;
    target.textViewRegion = null;
    target.textViewLocation = null;
    target.recyclerViewAvatarMedia = null;
    target.recyclerViewImagesMedia = null;
    target.recyclerViewCustom = null;
    target.buttonDelete = null;

    // Listeners are detached before the holders are dropped, which releases the activity reference
    // that each anonymous listener captured through target.
    buttonEmptyView.setOnClickListener(null);
    buttonEmptyView = null;
    buttonSaveDeleteView.setOnClickListener(null);
    buttonSaveDeleteView = null;
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonSaveSubmitView.setOnClickListener(null);
    buttonSaveSubmitView = null;
    buttonGenderView.setOnClickListener(null);
    buttonGenderView = null;
    buttonBirthTimeView.setOnClickListener(null);
    buttonBirthTimeView = null;
    buttonCategoryView.setOnClickListener(null);
    buttonCategoryView = null;
    buttonRegionView.setOnClickListener(null);
    buttonRegionView = null;
    buttonLocationView.setOnClickListener(null);
    buttonLocationView = null;
    buttonCustomView.setOnClickListener(null);
    buttonCustomView = null;
  }
}
