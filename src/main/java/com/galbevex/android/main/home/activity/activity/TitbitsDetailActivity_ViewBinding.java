/*
 * Adds the title-bar right icon to the AddTitbitsActivity binding for TitbitsDetailActivity and
 * sends its clicks to the shared onClick handler. The constructor relies on the parent levels for
 * the media, content and save bindings. unbind detaches this icon before the parent clears the
 * rest.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public final class TitbitsDetailActivity_ViewBinding extends AddTitbitsActivity_ViewBinding {
  private TitbitsDetailActivity target;

  private View view7f0903a8;

  public TitbitsDetailActivity_ViewBinding(TitbitsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitbitsDetailActivity_ViewBinding(final TitbitsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleBar_right, "method 'onClick'");
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this level's target reference is cleared here. The bound fields belong to the parent
    // levels, which clear them in super.unbind.
    target = null;

    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;

    super.unbind();
  }
}
