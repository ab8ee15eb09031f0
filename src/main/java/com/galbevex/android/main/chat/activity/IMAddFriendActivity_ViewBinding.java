/*
 * Connects IMAddFriendActivity to its layout. The constructor finds the back button, title, two
 * input fields and contact list under a root view and assigns them to the activity. It gives the
 * back and submit buttons debounced listeners that both call the activity's onClick, which tells
 * them apart by view id. unbind clears the fields, detaches both listeners, and throws if called
 * again.
 */
package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class IMAddFriendActivity_ViewBinding implements Unbinder {
  private IMAddFriendActivity target;

  /**
   * These two fields keep the clickable views so unbind can remove their listeners; the submit
   * button has no field in the activity.
   */
  private View view7f0902a8;

  private View view7f0900bf;

  @UiThread
  public IMAddFriendActivity_ViewBinding(IMAddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMAddFriendActivity_ViewBinding(final IMAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once and then cast,
    // and the field and the listener use the same view.
    view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'ib_titleBar_back' and method 'onClick'");
    target.ib_titleBar_back = Utils.castView(view, R.id.ib_titleBar_back, "field 'ib_titleBar_back'", ImageButton.class);
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
    target.et_idNo = Utils.findRequiredViewAsType(source, R.id.et_idNo, "field 'et_idNo'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.contactsListView = Utils.findRequiredViewAsType(source, R.id.contactsIPA, "field 'contactsListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f0900bf = view;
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
    IMAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated unbind fail at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.ib_titleBar_back = null;
    target.tv_titleBar_title = null;
    target.et_idNo = null;
    target.et_verification = null;
    target.contactsListView = null;

    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
