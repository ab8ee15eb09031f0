/*
 * Connects ActivityEditActivity's fields and click handlers to the views of its layout, and later
 * disconnects them. The constructor looks up each id under a root view, casts the view to the
 * field's declared type and stores it on the target. Views that also drive a handler get a
 * DebouncingOnClickListener that forwards to a method on the target, and this binding keeps them
 * in a private field. unbind is the only other entry point: it clears the target's view fields and
 * those listeners, and it may run once per binding. Every lookup is required, so construction must
 * happen after the layout is in place.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class ActivityEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Once it is null, the binding is spent, and the check at the top of
   * unbind tests exactly this.
   */
  private ActivityEditActivity target;

  /**
   * Each ...ClickView field keeps a view that got a listener here, whether or not the activity
   * also holds that view, so unbind can detach the listener later. Views such as nav back, save
   * submit, region and files are reachable only through these fields.
   */
  private View buttonEmptyClickView;

  private View textViewRegistrationBeginTimeClickView;

  private View textViewRegistrationEndTimeClickView;

  private View textViewActivityBeginTimeClickView;

  private View textViewActivityEndTimeClickView;

  private View buttonDeleteClickView;

  private View buttonNavBackClickView;

  private View buttonSaveSubmitClickView;

  private View buttonRegionClickView;

  private View buttonLocationClickView;

  private View buttonCategoryClickView;

  private View buttonClubClickView;

  private View buttonSignRangeClickView;

  private View buttonAssistancesClickView;

  private View buttonFilesClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * activity's content must already be set, or the required lookups fail.
   */
  public ActivityEditActivity_ViewBinding(ActivityEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written. An id missing from source, or a view of the wrong class, makes
   * Utils throw with the quoted description naming the field or method, and any fields bound
   * before that point stay set on the target. target is final so the anonymous listeners can
   * capture it, and they keep a reference to the activity until unbind detaches them.
   */
  public ActivityEditActivity_ViewBinding(final ActivityEditActivity target, View source) {
    this.target = target;

    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
    // One local is reused for every clickable view. Each is found once, cast into the activity's
    // field where one exists, remembered in the matching ...ClickView field and given its
    // listener.
    View view;
    // The description names both the field and the method, so a failed lookup points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
    target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
    buttonEmptyClickView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the listener
    // re-enables itself, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEmptyClick();
      }
    });
    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollViewContent'", NestedScrollView.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editText_title, "field 'editTextTitle'", EditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
    target.editTextProjectNo = Utils.findRequiredViewAsType(source, R.id.editText_project_no_content, "field 'editTextProjectNo'", EditText.class);
    target.editTextProjectName = Utils.findRequiredViewAsType(source, R.id.editText_project_name_content, "field 'editTextProjectName'", EditText.class);
    target.editTextProjectTag = Utils.findRequiredViewAsType(source, R.id.editText_project_tag_content, "field 'editTextProjectTag'", EditText.class);
    target.editTextWebsite = Utils.findRequiredViewAsType(source, R.id.editText_website_content, "field 'editTextWebsite'", EditText.class);
    target.editTextGroupLimit = Utils.findRequiredViewAsType(source, R.id.editText_group_limit_content, "field 'editTextGroupLimit'", EditText.class);
    target.editTextAgeLimit = Utils.findRequiredViewAsType(source, R.id.editText_age_limit_content, "field 'editTextAgeLimit'", EditText.class);
    target.editTextActivityNumber = Utils.findRequiredViewAsType(source, R.id.editText_activity_number_content, "field 'editTextActivityNumber'", EditText.class);
    target.editTextLinkMan = Utils.findRequiredViewAsType(source, R.id.editText_link_man_content, "field 'editTextLinkMan'", EditText.class);
    target.editTextLinkPhone = Utils.findRequiredViewAsType(source, R.id.editText_link_phone_content, "field 'editTextLinkPhone'", EditText.class);
    target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textView_region_content, "field 'textViewRegion'", TextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_location_content, "field 'textViewLocation'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textView_category_content, "field 'textViewCategory'", TextView.class);
    // The four time text views act as buttons. Each shows a value through the activity's field,
    // and a tap calls the matching onButton...TimeClick handler with no arguments.
    view = Utils.findRequiredView(source, R.id.textView_registration_begin_time_content, "field 'textViewRegistrationBeginTime' and method 'onButtonRegistrationBeginTimeClick'");
    target.textViewRegistrationBeginTime = Utils.castView(view, R.id.textView_registration_begin_time_content, "field 'textViewRegistrationBeginTime'", TextView.class);
    textViewRegistrationBeginTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegistrationBeginTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_registration_end_time_content, "field 'textViewRegistrationEndTime' and method 'onButtonRegistrationEndTimeClick'");
    target.textViewRegistrationEndTime = Utils.castView(view, R.id.textView_registration_end_time_content, "field 'textViewRegistrationEndTime'", TextView.class);
    textViewRegistrationEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegistrationEndTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_activity_begin_time_content, "field 'textViewActivityBeginTime' and method 'onButtonActivityBeginTimeClick'");
    target.textViewActivityBeginTime = Utils.castView(view, R.id.textView_activity_begin_time_content, "field 'textViewActivityBeginTime'", TextView.class);
    textViewActivityBeginTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonActivityBeginTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_activity_end_time_content, "field 'textViewActivityEndTime' and method 'onButtonActivityEndTimeClick'");
    target.textViewActivityEndTime = Utils.castView(view, R.id.textView_activity_end_time_content, "field 'textViewActivityEndTime'", TextView.class);
    textViewActivityEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonActivityEndTimeClick();
      }
    });
    target.textViewClub = Utils.findRequiredViewAsType(source, R.id.textView_club_content, "field 'textViewClub'", TextView.class);
    target.textViewSignRange = Utils.findRequiredViewAsType(source, R.id.textView_sign_range_content, "field 'textViewSignRange'", TextView.class);
    target.textViewAssistances = Utils.findRequiredViewAsType(source, R.id.textView_assistances_content, "field 'textViewAssistances'", TextView.class);
    target.textViewFiles = Utils.findRequiredViewAsType(source, R.id.textView_files_content, "field 'textViewFiles'", TextView.class);
    // The field keeps its underscored name exactly as declared on the activity; the description
    // string repeats that name for error messages.
    target.rg_is_volunteers_only_visible = Utils.findRequiredViewAsType(source, R.id.rg_is_volunteers_only_visible, "field 'rg_is_volunteers_only_visible'", RadioGroup.class);
    target.radioGroupIsSign = Utils.findRequiredViewAsType(source, R.id.radioGroup_is_sign, "field 'radioGroupIsSign'", RadioGroup.class);
    target.constraintLayoutSignRange = Utils.findRequiredViewAsType(source, R.id.constraintLayout_sign_range, "field 'constraintLayoutSignRange'", ConstraintLayout.class);
    target.recyclerViewMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'recyclerViewMedia'", RecyclerView.class);
    // The layout id is button_save_delete, while the field is buttonDelete and the handler is
    // onButtonSaveDeleteClick. Renaming any of the three means editing this lookup to match.
    view = Utils.findRequiredView(source, R.id.button_save_delete, "field 'buttonDelete' and method 'onButtonSaveDeleteClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_save_delete, "field 'buttonDelete'", Button.class);
    buttonDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSaveDeleteClick();
      }
    });
    // From here on, views are bound only for clicks. The activity has no field for them, so unbind
    // reaches them solely through the ...ClickView fields.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onButtonSaveSubmitClick'");
    buttonSaveSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSaveSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_region, "method 'onButtonRegionClick'");
    buttonRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_location, "method 'onButtonLocationClick'");
    buttonLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_category, "method 'onButtonCategoryClick'");
    buttonCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_club, "method 'onButtonClubClick'");
    buttonClubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClubClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_range, "method 'onButtonSignRangeClick'");
    buttonSignRangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSignRangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_assistances, "method 'onButtonAssistancesClick'");
    buttonAssistancesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAssistancesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_files, "method 'onButtonFilesClick'");
    buttonFilesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view, passed straight through from
        // doClick's argument.
        target.onButtonFilesClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call set target to null.
   */
  @Override
  public void unbind() {
    ActivityEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind is caught by the check above.
    this.target = null;

    // Nulling the view fields lets the views be collected while the activity object lives on; any
    // later use of these fields in the activity meets null.
    target.textViewNavTitle = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.scrollViewContent = null;
    target.editTextTitle = null;
    target.editTextContent = null;
    target.editTextProjectNo = null;
    target.editTextProjectName = null;
    target.editTextProjectTag = null;
    target.editTextWebsite = null;
    target.editTextGroupLimit = null;
    target.editTextAgeLimit = null;
    target.editTextActivityNumber = null;
    target.editTextLinkMan = null;
    target.editTextLinkPhone = null;
    target.textViewRegion = null;
    target.textViewLocation = null;
    target.textViewCategory = null;
    target.textViewRegistrationBeginTime = null;
    target.textViewRegistrationEndTime = null;
    target.textViewActivityBeginTime = null;
    target.textViewActivityEndTime = null;
    target.textViewClub = null;
    target.textViewSignRange = null;
    target.textViewAssistances = null;
    target.textViewFiles = null;
    target.rg_is_volunteers_only_visible = null;
    target.radioGroupIsSign = null;
    target.constraintLayoutSignRange = null;
    target.recyclerViewMedia = null;
    target.buttonDelete = null;

    // Removing each listener breaks the reference from the view to its anonymous listener, which
    // captures target. The view references are then dropped from this binding.
    buttonEmptyClickView.setOnClickListener(null);
    buttonEmptyClickView = null;
    textViewRegistrationBeginTimeClickView.setOnClickListener(null);
    textViewRegistrationBeginTimeClickView = null;
    textViewRegistrationEndTimeClickView.setOnClickListener(null);
    textViewRegistrationEndTimeClickView = null;
    textViewActivityBeginTimeClickView.setOnClickListener(null);
    textViewActivityBeginTimeClickView = null;
    textViewActivityEndTimeClickView.setOnClickListener(null);
    textViewActivityEndTimeClickView = null;
    buttonDeleteClickView.setOnClickListener(null);
    buttonDeleteClickView = null;
    buttonNavBackClickView.setOnClickListener(null);
    buttonNavBackClickView = null;
    buttonSaveSubmitClickView.setOnClickListener(null);
    buttonSaveSubmitClickView = null;
    buttonRegionClickView.setOnClickListener(null);
    buttonRegionClickView = null;
    buttonLocationClickView.setOnClickListener(null);
    buttonLocationClickView = null;
    buttonCategoryClickView.setOnClickListener(null);
    buttonCategoryClickView = null;
    buttonClubClickView.setOnClickListener(null);
    buttonClubClickView = null;
    buttonSignRangeClickView.setOnClickListener(null);
    buttonSignRangeClickView = null;
    buttonAssistancesClickView.setOnClickListener(null);
    buttonAssistancesClickView = null;
    buttonFilesClickView.setOnClickListener(null);
    buttonFilesClickView = null;
  }
}
