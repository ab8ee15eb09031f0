/*
 * Connects IdentityAutheActivity to its layout by looking up four picture views and two navigation
 * buttons in the given root view. It assigns the picture views to the activity's fields and
 * attaches debounced click listeners that call the activity's handlers. The front button and front
 * image both call onButtonFrontClick, and the back pair both call onButtonBackClick. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

/**
 * @Description: butter knife 注解Binding实例
 */
public class IdentityAutheActivity_ViewBinding implements Unbinder {
  private IdentityAutheActivity target;

  /**
   * Each bound view is kept so unbind can remove its listener.
   */
  private View view7f0900f9;

  private View view7f0900fb;

  private View view7f0900e1;

  private View view7f0900e0;

  private View view7f090315;

  private View view7f090314;

  public IdentityAutheActivity_ViewBinding(IdentityAutheActivity target) {
    // Uses the activity window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAutheActivity_ViewBinding(final IdentityAutheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so the layout must
    // contain all six ids.
    view = Utils.findRequiredView(source, R.id.button_edit_authe_front, "field 'buttonFront' and method 'onButtonFrontClick'");
    target.buttonFront = Utils.castView(view, R.id.button_edit_authe_front, "field 'buttonFront'", Button.class);
    view7f0900e1 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_authe_back, "field 'buttonBack' and method 'onButtonBackClick'");
    target.buttonBack = Utils.castView(view, R.id.button_edit_authe_back, "field 'buttonBack'", Button.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_edit_authe_front, "field 'imageViewFront' and method 'onButtonFrontClick'");
    target.imageViewFront = Utils.castView(view, R.id.imageView_edit_authe_front, "field 'imageViewFront'", ImageView.class);
    view7f090315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_edit_authe_back, "field 'imageViewBack' and method 'onButtonBackClick'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_edit_authe_back, "field 'imageViewBack'", ImageView.class);
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClick();
      }
    });
    // The navigation buttons have no field in the activity, so only the view is kept and its
    // listener set.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBack'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_submit, "method 'onButtonNavSubmitClick'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityAutheActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.buttonFront = null;
    target.buttonBack = null;
    target.imageViewFront = null;
    target.imageViewBack = null;

    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f090315.setOnClickListener(null);
    view7f090315 = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
  }
}
