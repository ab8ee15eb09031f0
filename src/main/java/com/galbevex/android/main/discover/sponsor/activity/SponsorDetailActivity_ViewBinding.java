/*
 * Connects SponsorDetailActivity's annotated fields to the views in its layout, and routes clicks
 * on the back button to onButtonNavBackClick. unbind undoes both. The one-argument constructor
 * searches the window's decor view; the two-argument one searches any root it is given.
 * findRequiredViewAsType and findRequiredView fail at once when an id is missing or has the wrong
 * type, and name the quoted field or method in the error.
 */
package com.galbevex.android.main.discover.sponsor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class SponsorDetailActivity_ViewBinding implements Unbinder {
  private SponsorDetailActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewButtonNavBack;

  public SponsorDetailActivity_ViewBinding(SponsorDetailActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SponsorDetailActivity_ViewBinding(final SponsorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageView_sponsor_detail_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_sponsor_detail_name, "field 'textViewName'", TextView.class);
    target.textViewIntroduction = Utils.findRequiredViewAsType(source, R.id.textView_sponsor_detail_introduction, "field 'textViewIntroduction'", TextView.class);
    target.textViewWishes = Utils.findRequiredViewAsType(source, R.id.textView_sponsor_detail_wishes, "field 'textViewWishes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onButtonNavBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SponsorDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAvatar = null;
    target.textViewName = null;
    target.textViewIntroduction = null;
    target.textViewWishes = null;

    // Removes the listener so that the button no longer holds the anonymous class, which
    // references the activity.
    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
