/*
 * Connects UserinfoActivity to its layout. The constructor finds the list and the logout button,
 * stores them on the activity, and attaches debounced click listeners that call
 * onButtonLogoutClick and onButtonNavBackClick. unbind undoes all of this.
 */
package com.galbevex.android.main.me.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class UserinfoActivity_ViewBinding implements Unbinder {
  public UserinfoActivity target;

  public View viewButtonLogout;

  public View viewButtonNavBack;

  public UserinfoActivity_ViewBinding(final UserinfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the
    // inflated layout.
    target.recyclerViewUserinfo = Utils.findRequiredViewAsType(source, R.id.recyclerView_userinfo, "field 'recyclerViewUserinfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_userinfo_logout, "field 'buttonLogout' and method 'onButtonLogoutClick'");
    target.buttonLogout = Utils.castView(view, R.id.button_userinfo_logout, "field 'buttonLogout'", Button.class);
    viewButtonLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLogoutClick();
      }
    });
    // The back button has no field on the activity; its view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    viewButtonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserinfoActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUserinfo = null;
    target.buttonLogout = null;

    viewButtonLogout.setOnClickListener(null);
    viewButtonLogout = null;
    viewButtonNavBack.setOnClickListener(null);
    viewButtonNavBack = null;
  }
}
