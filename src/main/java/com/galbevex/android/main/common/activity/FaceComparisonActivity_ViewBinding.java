/*
 * Wires FaceComparisonActivity to its layout with Butterknife. The constructor looks up each view
 * by id under a root view and casts it into the activity's fields. It also gives the five
 * clickable views debouncing listeners that all call the activity's onClick. unbind reverses this
 * exactly once by clearing the fields and listeners and dropping the activity reference.
 */
package com.galbevex.android.main.common.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.galbevex.android.common.view.AnnulusView;
import com.galbevex.android.common.view.RadiusImageView;

/**
 * @描述: FaceComparisonActivity的ViewBinding
 */
public class FaceComparisonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private FaceComparisonActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View ibTitleBarBackView;
  private View rlUploadImageLayoutView;
  private View btnAddTimesView;
  private View tvSendResultView;
  private View btnStartComparisonView;

  public FaceComparisonActivity_ViewBinding(FaceComparisonActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public FaceComparisonActivity_ViewBinding(FaceComparisonActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the id is missing or the view has another type, so a
    // layout change fails at bind time instead of leaving a null field.
    target.rl_titleBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_titleBarLayout, "field 'rl_titleBarLayout'", RelativeLayout.class);
    View view;
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'ib_titleBar_back' and method 'onClick'");
    target.ib_titleBar_back = Utils.castView(view, R.id.ib_titleBar_back, "field 'ib_titleBar_back'", ImageButton.class);
    ibTitleBarBackView = view;
    // Butterknife's debouncing listener drops a click that arrives while another bound click is
    // still being handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    target.iv_originImage = Utils.findRequiredViewAsType(source, R.id.iv_originImage, "field 'iv_originImage'", RadiusImageView.class);
    target.iv_uploadImage = Utils.findRequiredViewAsType(source, R.id.iv_uploadImage, "field 'iv_uploadImage'", RadiusImageView.class);
    target.av_similarityComparison_progress = Utils.findRequiredViewAsType(source, R.id.av_similarityComparison_progress, "field 'av_similarityComparison_progress'", AnnulusView.class);
    target.tv_similarityComparison_similarityValue = Utils.findRequiredViewAsType(source, R.id.tv_similarityComparison_similarityValue, "field 'tv_similarityComparison_similarityValue'", TextView.class);
    target.tv_todayFreeTimes = Utils.findRequiredViewAsType(source, R.id.tv_todayFreeTimes, "field 'tv_todayFreeTimes'", TextView.class);
    target.tv_surplusAvailableTimes = Utils.findRequiredViewAsType(source, R.id.tv_surplusAvailableTimes, "field 'tv_surplusAvailableTimes'", TextView.class);
    // The upload layout needs only a listener, not a field.
    view = Utils.findRequiredView(source, R.id.rl_uploadImageLayout, "method 'onClick'");
    rlUploadImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addTimes, "method 'onClick'");
    btnAddTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendResult, "method 'onClick'");
    tvSendResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_startComparison, "method 'onClick'");
    btnStartComparisonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceComparisonActivity target = this.target;
    // Checked first so that a repeated unbind fails loudly instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_titleBarLayout = null;
    target.ib_titleBar_back = null;
    target.tv_titleBar_title = null;
    target.iv_originImage = null;
    target.iv_uploadImage = null;
    target.av_similarityComparison_progress = null;
    target.tv_similarityComparison_similarityValue = null;
    target.tv_todayFreeTimes = null;
    target.tv_surplusAvailableTimes = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // listener classes.
    ibTitleBarBackView.setOnClickListener(null);
    ibTitleBarBackView = null;
    rlUploadImageLayoutView.setOnClickListener(null);
    rlUploadImageLayoutView = null;
    btnAddTimesView.setOnClickListener(null);
    btnAddTimesView = null;
    tvSendResultView.setOnClickListener(null);
    tvSendResultView = null;
    btnStartComparisonView.setOnClickListener(null);
    btnStartComparisonView = null;
  }
}
