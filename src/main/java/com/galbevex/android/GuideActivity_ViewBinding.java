/*
 * Binds GuideActivity's views through ButterKnife's Unbinder contract. The constructor looks up
 * required views in the source view, which defaults to the window's decor view. It assigns the
 * banner, button and checkbox to the activity's fields. It gives both agreement links debounced
 * click listeners that forward to the activity's onClick. unbind reverses all of this.
 */
package com.galbevex.android;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind can detach the listeners, since these views are not stored on the activity.
   */
  private View userAgreementView;
  private View privacyPolicyView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.bnr_guide_content = Utils.findRequiredViewAsType(source, R.id.bnr_guide_content, "field 'bnr_guide_content'", BGABanner.class);
    target.btn_guide_enter = Utils.findRequiredViewAsType(source, R.id.btn_guide_enter, "field 'btn_guide_enter'", Button.class);
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.textView_login_tips1, "field 'checkAgree'", CheckBox.class);
    View view;
    userAgreementView = view = Utils.findRequiredView(source, R.id.textView_login_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    privacyPolicyView = view = Utils.findRequiredView(source, R.id.textView_login_privacy_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnr_guide_content = null;
    target.btn_guide_enter = null;
    target.checkAgree = null;

    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
