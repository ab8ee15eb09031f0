/*
 * Connects the assistance detail screen's views to its activity. The constructor looks up each
 * view by id under the given root and writes most of them into activity fields. For nine clickable
 * views it installs a debounced listener that calls the matching activity handler; the back button
 * and the map image get a listener but no field. unbind undoes all of this exactly once: it nulls
 * every field it set and detaches every listener, so the views no longer reference the activity.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class AssistanceDetailActivity_ViewBinding implements Unbinder {
  private AssistanceDetailActivity target;

  /**
   * These nine fields hold each clickable view so unbind can detach its listener. They include the
   * back button and the map image, which the activity does not keep.
   */
  private View buttonNavShareView;

  private View buttonEmptyView;

  private View imageViewAvatarView;

  private View buttonApplySecretView;

  private View buttonChatView;

  private View constraintLayoutRecordView;

  private View constraintLayoutActiveView;

  private View buttonNavBackView;

  private View imageViewMapView;

  public AssistanceDetailActivity_ViewBinding(AssistanceDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in this order. If a required id is missing or has the wrong type, the
   * lookup throws; views bound before it stay assigned and wired, and later ones do not.
   */
  public AssistanceDetailActivity_ViewBinding(final AssistanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one instance. castView throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.button_nav_share, "field 'buttonNavShare' and method 'onButtonNavShareClick'");
    target.buttonNavShare = Utils.castView(view, R.id.button_nav_share, "field 'buttonNavShare'", ImageButton.class);
    buttonNavShareView = view;
    // ButterKnife's debouncing uses one enabled flag shared by all such listeners and re-enables
    // it with a post to the main thread. A second tap on any bound view before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share handler is the only one here that receives the clicked view.
        target.onButtonNavShareClick(p0);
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
    // The avatar ImageView is cast the same way and, like the share and empty buttons, is both a
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.imageView_detail_avatar, "field 'imageViewAvatar' and method 'onImageViewAvatarClick'");
    target.imageViewAvatar = Utils.castView(view, R.id.imageView_detail_avatar, "field 'imageViewAvatar'", ImageView.class);
    imageViewAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewAvatarClick();
      }
    });
    // These lookups only assign fields and attach no listener. Each one throws if the id is absent
    // or the view is not of the named class.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_detail_name_value, "field 'textViewName'", TextView.class);
    target.textViewBirthTime = Utils.findRequiredViewAsType(source, R.id.textView_detail_birth_time_value, "field 'textViewBirthTime'", TextView.class);
    target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textView_detail_gender_value, "field 'textViewGender'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textView_detail_category_value, "field 'textViewCategory'", TextView.class);
    target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textView_detail_region_value, "field 'textViewRegion'", TextView.class);
    target.recyclerViewCustom = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_custom, "field 'recyclerViewCustom'", RecyclerView.class);
    target.textViewIdCardNo = Utils.findRequiredViewAsType(source, R.id.textView_detail_id_card_no_value, "field 'textViewIdCardNo'", TextView.class);
    target.textViewHomeAddress = Utils.findRequiredViewAsType(source, R.id.textView_detail_home_address_value, "field 'textViewHomeAddress'", TextView.class);
    target.textViewHeaderSecret = Utils.findRequiredViewAsType(source, R.id.textView_detail_header_secret, "field 'textViewHeaderSecret'", TextView.class);
    target.constraintLayoutIdCardNo = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_id_card_no, "field 'constraintLayoutIdCardNo'", ConstraintLayout.class);
    target.constraintLayoutHomeAddress = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_home_address, "field 'constraintLayoutHomeAddress'", ConstraintLayout.class);
    target.constraintLayoutImagesMedia = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_images, "field 'constraintLayoutImagesMedia'", ConstraintLayout.class);
    target.recyclerViewCustomSecret = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_custom_secret, "field 'recyclerViewCustomSecret'", RecyclerView.class);
    target.recyclerViewImagesMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_images, "field 'recyclerViewImagesMedia'", RecyclerView.class);
    // Apply-secret and chat are Button fields as well as click targets. The cast fails if the
    // layout declares another widget type for either id.
    view = Utils.findRequiredView(source, R.id.button_detail_apply_secret, "field 'buttonApplySecret' and method 'onButtonApplySecretClick'");
    target.buttonApplySecret = Utils.castView(view, R.id.button_detail_apply_secret, "field 'buttonApplySecret'", Button.class);
    buttonApplySecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonApplySecretClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_detail_chat, "field 'buttonChat' and method 'onButtonChatClick'");
    target.buttonChat = Utils.castView(view, R.id.button_detail_chat, "field 'buttonChat'", Button.class);
    buttonChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonChatClick();
      }
    });
    target.constraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_content, "field 'constraintLayoutContent'", ConstraintLayout.class);
    // The whole record layout is the click target and calls onActiveRecords. The active layout
    // below works the same way with onActiveDynamics.
    view = Utils.findRequiredView(source, R.id.constraintLayout_detail_record, "field 'constraintLayoutRecord' and method 'onActiveRecords'");
    target.constraintLayoutRecord = Utils.castView(view, R.id.constraintLayout_detail_record, "field 'constraintLayoutRecord'", ConstraintLayout.class);
    constraintLayoutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveRecords();
      }
    });
    target.recyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_record, "field 'recyclerViewRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout_detail_active, "field 'constraintLayoutActive' and method 'onActiveDynamics'");
    target.constraintLayoutActive = Utils.castView(view, R.id.constraintLayout_detail_active, "field 'constraintLayoutActive'", ConstraintLayout.class);
    constraintLayoutActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveDynamics();
      }
    });
    target.recyclerViewActive = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_active, "field 'recyclerViewActive'", RecyclerView.class);
    // Back and map are click targets only. Their views are held here for unbind but are never
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    // The map view's handler is onButtonMapClick. The view is not cast, so any View type under
    // this id works.
    view = Utils.findRequiredView(source, R.id.imageView_detail_map, "method 'onButtonMapClick'");
    imageViewMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonMapClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistanceDetailActivity target = this.target;
    // Guards against a second call. The target is read and nulled first, so a repeat unbind finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so after unbind the activity's view fields read null.
    target.buttonNavShare = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.imageViewAvatar = null;
    target.textViewName = null;
    target.textViewBirthTime = null;
    target.textViewGender = null;
    target.textViewCategory = null;
    target.textViewRegion = null;
    target.recyclerViewCustom = null;
    target.textViewIdCardNo = null;
    target.textViewHomeAddress = null;
    target.textViewHeaderSecret = null;
    target.constraintLayoutIdCardNo = null;
    target.constraintLayoutHomeAddress = null;
    target.constraintLayoutImagesMedia = null;
    target.recyclerViewCustomSecret = null;
    target.recyclerViewImagesMedia = null;
    target.buttonApplySecret = null;
    target.buttonChat = null;
    target.constraintLayoutContent = null;
    target.constraintLayoutRecord = null;
    target.recyclerViewRecord = null;
    target.constraintLayoutActive = null;
    target.recyclerViewActive = null;

    // Each listener is removed before its holder is dropped. The anonymous listeners capture the
    // activity, so leaving them on the views would keep it reachable.
    buttonNavShareView.setOnClickListener(null);
    buttonNavShareView = null;
    buttonEmptyView.setOnClickListener(null);
    buttonEmptyView = null;
    imageViewAvatarView.setOnClickListener(null);
    imageViewAvatarView = null;
    buttonApplySecretView.setOnClickListener(null);
    buttonApplySecretView = null;
    buttonChatView.setOnClickListener(null);
    buttonChatView = null;
    constraintLayoutRecordView.setOnClickListener(null);
    constraintLayoutRecordView = null;
    constraintLayoutActiveView.setOnClickListener(null);
    constraintLayoutActiveView = null;
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    imageViewMapView.setOnClickListener(null);
    imageViewMapView = null;
  }
}
