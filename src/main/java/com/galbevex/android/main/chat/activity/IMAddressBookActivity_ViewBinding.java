/*
 * Binds IMAddressBookActivity's title text view and routes debounced back-button clicks to its
 * onClick. unbind clears the field, detaches the listener, and rejects a second call.
 */
package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class IMAddressBookActivity_ViewBinding implements Unbinder {
  private IMAddressBookActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view7f0902a8;

  @UiThread
  public IMAddressBookActivity_ViewBinding(IMAddressBookActivity target) {
    // Defaults the lookup root to the window's decor view, which covers the activity's full view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMAddressBookActivity_ViewBinding(final IMAddressBookActivity target, View source) {
    this.target = target;

    View view;
    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "method 'onClick'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMAddressBookActivity target = this.target;
    // Throws once the bindings have been cleared, since unbind sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleBar_title = null;

    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
