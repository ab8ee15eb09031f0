/*
 * Binds sixteen fields of NewsDetailActivity to views in its layout and attaches eight click
 * handlers, undoing both in unbind. The share, empty and bottom-comments views are each looked up
 * once, cast to their field types and also kept as click targets, while five other views are
 * looked up only to attach listeners. Every lookup is required, so an absent id or a view of
 * another type throws during construction. Only the share handler receives the clicked view; the
 * other seven handlers take no arguments.
 */
package com.galbevex.android.main.home.news.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Each of these eight View fields keeps one click target so that unbind can detach its listener.
   */
  private View view7f0900fa;

  private View view7f0900e2;

  private View view7f09060b;

  private View view7f0900f9;

  private View view7f0902a9;

  private View view7f090300;

  private View view7f0900d3;

  private View view7f09060a;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_nav_share, "field 'buttonNavShare' and method 'onButtonNavShareClick'");
    // castView checks that the found view is an ImageButton and otherwise throws using the given
    // description; the same View object is then kept for its listener.
    target.buttonNavShare = Utils.castView(view, R.id.button_nav_share, "field 'buttonNavShare'", ImageButton.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers here, this one is passed the clicked view.
        target.onButtonNavShareClick(p0);
      }
    });
    target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
    // The empty button is both stored as a field and given a click handler, like the share button.
    target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEmptyClick();
      }
    });
    // The resource id is used as it stands; it must match the id declared in the layout.
    target.viewPagerMedia = Utils.findRequiredViewAsType(source, R.id.viewPager_detail_madia, "field 'viewPagerMedia'", ViewPager.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_title, "field 'textViewTitle'", TextView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_detail_content, "field 'textViewContent'", TextView.class);
    target.textViewBeneficiary = Utils.findRequiredViewAsType(source, R.id.textView_detail_beneficiary_value, "field 'textViewBeneficiary'", TextView.class);
    target.textViewLocationDesc = Utils.findRequiredViewAsType(source, R.id.textView_detail_location_value, "field 'textViewLocationDesc'", TextView.class);
    target.textViewCategoryName = Utils.findRequiredViewAsType(source, R.id.textView_detail_category_value, "field 'textViewCategoryName'", TextView.class);
    target.textViewAssistTimeDesc = Utils.findRequiredViewAsType(source, R.id.textView_detail_assis_time_desc_value, "field 'textViewAssistTimeDesc'", TextView.class);
    target.textViewCertificationTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_certification_title, "field 'textViewCertificationTitle'", TextView.class);
    target.recyclerViewCertification = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_certification_content, "field 'recyclerViewCertification'", RecyclerView.class);
    // A TextView serves as a click target here, so it is cast to TextView for its field while its
    // View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.textView_bottom_comments, "field 'textViewBottomComments' and method 'onButtonComments'");
    target.textViewBottomComments = Utils.castView(view, R.id.textView_bottom_comments, "field 'textViewBottomComments'", TextView.class);
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComments();
      }
    });
    // These three layouts are bound only as fields, with no click handlers.
    target.constraintLayoutCertification = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_certification, "field 'constraintLayoutCertification'", ConstraintLayout.class);
    target.constraintLayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
    target.constraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_content, "field 'constraintLayoutContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
    // The title-bar complaint button, the map image, the bottom comment button and the
    // certification text are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.ib_titleBar_complaint, "method 'onButtonComplaintClick'");
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComplaintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_detail_map, "method 'onButtonMapClick'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bottom_comment, "method 'onButtonComment'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_bottom_certification, "method 'onButtonCertification'");
    view7f09060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCertification();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // target is cleared before anything else, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled so the activity no longer holds the view tree; any later use
    // of them returns null.
    target.buttonNavShare = null;
    target.spinKitViewLoading = null;
    target.buttonEmpty = null;
    target.viewPagerMedia = null;
    target.textViewTitle = null;
    target.textViewContent = null;
    target.textViewBeneficiary = null;
    target.textViewLocationDesc = null;
    target.textViewCategoryName = null;
    target.textViewAssistTimeDesc = null;
    target.textViewCertificationTitle = null;
    target.recyclerViewCertification = null;
    target.textViewBottomComments = null;
    target.constraintLayoutCertification = null;
    target.constraintLayoutBottom = null;
    target.constraintLayoutContent = null;

    // Each stored view has its listener removed and is then released, which drops the anonymous
    // classes' reference to the activity.
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
  }
}
