/*
 * Connects AppVersionActivity to its layout. The constructor finds the version TextView and the
 * back button by id under a root view, stores the TextView in the activity field, and routes
 * back-button clicks to onButtonNavBackClick. unbind undoes both steps and may run only once.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AppVersionActivity_ViewBinding implements Unbinder {
  private AppVersionActivity target;

  private View buttonNavBackView;

  public AppVersionActivity_ViewBinding(AppVersionActivity target) {
    // With no root given, the search starts at the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AppVersionActivity_ViewBinding(final AppVersionActivity target, View source) {
    this.target = target;

    target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textView_app_version_appversion, "field 'textViewAppVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    // DebouncingOnClickListener suppresses clicks that follow another in quick succession, so a
    // rapid double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppVersionActivity target = this.target;
    // Clearing target first means a second unbind throws here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAppVersion = null;

    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
  }
}
