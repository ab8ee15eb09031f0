/*
 * Connects the detail screen's layout views to ActivityDetailActivity and routes their clicks to
 * its handler methods, then undoes both on request. The constructor runs after the superclass
 * binding has set up its own views. It looks up each required view by resource id in the given
 * root and stores it in the activity's package-visible fields. For clickable views it attaches a
 * debouncing listener that calls the matching activity method. Those listener-bearing views are
 * also kept in this object's fields so that unbind can detach them. unbind may be called once; it
 * clears the activity's fields and listeners first and then lets the superclass clear its own.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

/**
 * Extends the superclass binding so that one object binds both layers and one unbind call clears
 * both.
 */
public class ActivityDetailActivity_ViewBinding extends AbsActivityDetail_ViewBinding {
  /**
   * The bound activity, set in the constructor and nulled by unbind, which uses the null as its
   * marker that bindings were already cleared.
   */
  private ActivityDetailActivity target;

  /**
   * Views that carry click listeners, held so unbind can remove those listeners; for the back,
   * map, website, phone, assistances, files and comment views these are the only references, as
   * they are not stored on the activity.
   */
  private View buttonNavShareView;
  private View ibTitleBarComplaintView;
  private View buttonEmptyView;
  private View textViewActiveChatsView;
  private View textViewBottomLikesView;
  private View textViewBottomCommentsView;
  private View textViewBottomOperationView;
  private View buttonNavBackView;
  private View imageViewMapView;
  private View constraintLayoutWebsiteView;
  private View constraintLayoutLinkPhoneView;
  private View constraintLayoutAssistancesView;
  private View constraintLayoutFilesView;
  private View buttonBottomCommentView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window; the
   * activity's content layout must already be in place or the first required lookup fails.
   */
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup here is required: a missing id, or a view of another class than expected, makes
   * Butter Knife throw with the quoted field or method description, so the layout must contain all
   * of these ids.
   */
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    // The superclass binds its own views first, so they are in place before any of this class's
    // listeners can fire.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType is used for fields with no click handler: one lookup plus a type
    // cast.
    target.cl_activityDetail_root = Utils.findRequiredViewAsType(source, R.id.cl_activityDetail_root, "field 'cl_activityDetail_root'", ConstraintLayout.class);
    View view;
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, remembered in this object for unbind, and given a listener; the same four steps
    // repeat for each such view below.
    view = Utils.findRequiredView(source, R.id.button_nav_share, "field 'buttonNavShare' and method 'onButtonNavShareClick'");
    target.buttonNavShare = Utils.castView(view, R.id.button_nav_share, "field 'buttonNavShare'", ImageButton.class);
    buttonNavShareView = view;
    // DebouncingOnClickListener drops a further click that arrives before a runnable posted to the
    // main thread re-enables clicks, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, not this.target, so it keeps
        // a reference to the activity until unbind detaches it.
        target.onButtonNavShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_titleBar_complaint, "field 'ib_titleBar_complaint' and method 'onButtonComplaintClick'");
    target.ib_titleBar_complaint = Utils.castView(view, R.id.ib_titleBar_complaint, "field 'ib_titleBar_complaint'", ImageButton.class);
    ibTitleBarComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers that take no parameter are called without the clicked view.
        target.onButtonComplaintClick();
      }
    });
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
    target.viewPagerMedia = Utils.findRequiredViewAsType(source, R.id.viewPager_detail_madia, "field 'viewPagerMedia'", ViewPager.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_title, "field 'textViewTitle'", TextView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_detail_content, "field 'textViewContent'", TextView.class);
    // Only the stub itself is bound; whatever it inflates is not reached through this binding.
    target.stubTitbits = Utils.findRequiredViewAsType(source, R.id.stub_titbits, "field 'stubTitbits'", ViewStub.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_detail_status_value, "field 'textViewStatus'", TextView.class);
    target.textViewPublishBy = Utils.findRequiredViewAsType(source, R.id.textView_detail_publish_by_value, "field 'textViewPublishBy'", TextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_detail_location_value, "field 'textViewLocation'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textView_detail_category_value, "field 'textViewCategory'", TextView.class);
    target.textViewRegistrationBeginTime = Utils.findRequiredViewAsType(source, R.id.textView_detail_registration_begin_time_value, "field 'textViewRegistrationBeginTime'", TextView.class);
    target.textViewRegistrationEndTime = Utils.findRequiredViewAsType(source, R.id.textView_detail_registration_end_time_value, "field 'textViewRegistrationEndTime'", TextView.class);
    target.textViewActivityBeginTime = Utils.findRequiredViewAsType(source, R.id.textView_detail_activity_begin_time_value, "field 'textViewActivityBeginTime'", TextView.class);
    target.textViewActivityEndTime = Utils.findRequiredViewAsType(source, R.id.textView_detail_activity_end_time_value, "field 'textViewActivityEndTime'", TextView.class);
    target.textViewProjectNumber = Utils.findRequiredViewAsType(source, R.id.textView_detail_project_number_value, "field 'textViewProjectNumber'", TextView.class);
    target.textViewProjectName = Utils.findRequiredViewAsType(source, R.id.textView_detail_project_name_value, "field 'textViewProjectName'", TextView.class);
    target.textViewProjectTag = Utils.findRequiredViewAsType(source, R.id.textView_detail_project_tag_value, "field 'textViewProjectTag'", TextView.class);
    target.textViewClub = Utils.findRequiredViewAsType(source, R.id.textView_detail_club_value, "field 'textViewClub'", TextView.class);
    target.textViewWebsite = Utils.findRequiredViewAsType(source, R.id.textView_detail_website_value, "field 'textViewWebsite'", TextView.class);
    target.textViewGroupLimit = Utils.findRequiredViewAsType(source, R.id.textView_detail_group_limit_value, "field 'textViewGroupLimit'", TextView.class);
    target.textViewRegistrationLimit = Utils.findRequiredViewAsType(source, R.id.textView_detail_registration_limit_value, "field 'textViewRegistrationLimit'", TextView.class);
    target.textViewAgeLimit = Utils.findRequiredViewAsType(source, R.id.textView_detail_age_limit_value, "field 'textViewAgeLimit'", TextView.class);
    target.textViewLinkMan = Utils.findRequiredViewAsType(source, R.id.textView_detail_link_man_value, "field 'textViewLinkMan'", TextView.class);
    target.textViewLinkPhone = Utils.findRequiredViewAsType(source, R.id.textView_detail_link_phone_value, "field 'textViewLinkPhone'", TextView.class);
    target.textViewAssistances = Utils.findRequiredViewAsType(source, R.id.textView_detail_assistances_value, "field 'textViewAssistances'", TextView.class);
    target.textViewFiles = Utils.findRequiredViewAsType(source, R.id.textView_detail_files_value, "field 'textViewFiles'", TextView.class);
    // A text view can be a click target too; this one passes the clicked view on to onActiveChats.
    view = Utils.findRequiredView(source, R.id.textView_detail_activeChats_value, "field 'textViewActiveChats' and method 'onActiveChats'");
    target.textViewActiveChats = Utils.castView(view, R.id.textView_detail_activeChats_value, "field 'textViewActiveChats'", TextView.class);
    textViewActiveChatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveChats(p0);
      }
    });
    target.textViewRegistrationTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_registration_title, "field 'textViewRegistrationTitle'", TextView.class);
    target.recyclerViewRegistration = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_registration_content, "field 'recyclerViewRegistration'", RecyclerView.class);
    target.textViewParticipationTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_participation_title, "field 'textViewParticipationTitle'", TextView.class);
    target.recyclerViewParticipation = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_participation_content, "field 'recyclerViewParticipation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_bottom_likes, "field 'textViewBottomLikes' and method 'onTextViewBottomLikesClick'");
    target.textViewBottomLikes = Utils.castView(view, R.id.textView_bottom_likes, "field 'textViewBottomLikes'", TextView.class);
    textViewBottomLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewBottomLikesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_bottom_comments, "field 'textViewBottomComments' and method 'onTextViewBottomCommentsClick'");
    target.textViewBottomComments = Utils.castView(view, R.id.textView_bottom_comments, "field 'textViewBottomComments'", TextView.class);
    textViewBottomCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewBottomCommentsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_bottom_operation, "field 'textViewBottomOperation' and method 'onTextViewBottomOperationClick'");
    target.textViewBottomOperation = Utils.castView(view, R.id.textView_bottom_operation, "field 'textViewBottomOperation'", TextView.class);
    textViewBottomOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView before the call and throws, naming the
        // handler and parameter index, if it is another type; here it is the same view that was
        // cast into textViewBottomOperation.
        target.onTextViewBottomOperationClick(Utils.castParam(p0, "doClick", 0, "onTextViewBottomOperationClick", 0, TextView.class));
      }
    });
    target.constraintLayoutRegistration = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_registration, "field 'constraintLayoutRegistration'", ConstraintLayout.class);
    target.constraintLayoutParticipation = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_participation, "field 'constraintLayoutParticipation'", ConstraintLayout.class);
    target.constraintLayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
    target.constraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_content, "field 'constraintLayoutContent'", ConstraintLayout.class);
    // From here on the views are bound only for their click methods and never written to activity
    // fields, so the activity cannot reach them through this binding.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_detail_map, "method 'onButtonMapClick'");
    imageViewMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_detail_website, "method 'onConstraintLayoutWebsiteClick'");
    constraintLayoutWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConstraintLayoutWebsiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_detail_link_phone, "method 'onConstraintLayoutLinkPhoneClick'");
    constraintLayoutLinkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConstraintLayoutLinkPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_detail_assistances, "method 'onConstraintLayoutAssistanceClick'");
    constraintLayoutAssistancesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConstraintLayoutAssistanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_detail_files, "method 'onConstraintLayoutFilesClick'");
    constraintLayoutFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConstraintLayoutFilesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bottom_comment, "method 'onButtonBottomCommmentClick'");
    buttonBottomCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBottomCommmentClick();
      }
    });
  }

  /**
   * Releases the views and listeners set up in the constructor; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep using the activity after the field is nulled.
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the clearing steps makes any later call fail the check above, even
    // if a step below throws.
    this.target = null;

    // Clears every field the constructor assigned on the activity, so the activity no longer holds
    // the views after unbinding; a field added to the constructor needs a matching line here.
    target.cl_activityDetail_root = null;
    target.buttonNavShare = null;
    target.ib_titleBar_complaint = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.viewPagerMedia = null;
    target.textViewTitle = null;
    target.textViewContent = null;
    target.stubTitbits = null;
    target.textViewStatus = null;
    target.textViewPublishBy = null;
    target.textViewLocation = null;
    target.textViewCategory = null;
    target.textViewRegistrationBeginTime = null;
    target.textViewRegistrationEndTime = null;
    target.textViewActivityBeginTime = null;
    target.textViewActivityEndTime = null;
    target.textViewProjectNumber = null;
    target.textViewProjectName = null;
    target.textViewProjectTag = null;
    target.textViewClub = null;
    target.textViewWebsite = null;
    target.textViewGroupLimit = null;
    target.textViewRegistrationLimit = null;
    target.textViewAgeLimit = null;
    target.textViewLinkMan = null;
    target.textViewLinkPhone = null;
    target.textViewAssistances = null;
    target.textViewFiles = null;
    target.textViewActiveChats = null;
    target.textViewRegistrationTitle = null;
    target.recyclerViewRegistration = null;
    target.textViewParticipationTitle = null;
    target.recyclerViewParticipation = null;
    target.textViewBottomLikes = null;
    target.textViewBottomComments = null;
    target.textViewBottomOperation = null;
    target.constraintLayoutRegistration = null;
    target.constraintLayoutParticipation = null;
    target.constraintLayoutBottom = null;
    target.constraintLayoutContent = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target; each view field is then nulled so this object drops the view too.
    buttonNavShareView.setOnClickListener(null);
    buttonNavShareView = null;
    ibTitleBarComplaintView.setOnClickListener(null);
    ibTitleBarComplaintView = null;
    buttonEmptyView.setOnClickListener(null);
    buttonEmptyView = null;
    textViewActiveChatsView.setOnClickListener(null);
    textViewActiveChatsView = null;
    textViewBottomLikesView.setOnClickListener(null);
    textViewBottomLikesView = null;
    textViewBottomCommentsView.setOnClickListener(null);
    textViewBottomCommentsView = null;
    textViewBottomOperationView.setOnClickListener(null);
    textViewBottomOperationView = null;
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    imageViewMapView.setOnClickListener(null);
    imageViewMapView = null;
    constraintLayoutWebsiteView.setOnClickListener(null);
    constraintLayoutWebsiteView = null;
    constraintLayoutLinkPhoneView.setOnClickListener(null);
    constraintLayoutLinkPhoneView = null;
    constraintLayoutAssistancesView.setOnClickListener(null);
    constraintLayoutAssistancesView = null;
    constraintLayoutFilesView.setOnClickListener(null);
    constraintLayoutFilesView = null;
    buttonBottomCommentView.setOnClickListener(null);
    buttonBottomCommentView = null;

    // The superclass clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
