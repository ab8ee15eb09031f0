package com.galbevex.android.main.chat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;

/**
 * Attaches the contact layout and back button to ChatContactActivity; only the back button gets a
 * click listener.
 */
public class ChatContactActivity_ViewBinding implements Unbinder {
  public ChatContactActivity target;

  public View buttonNavBackView;

  public ChatContactActivity_ViewBinding(final ChatContactActivity target, View source) {
    this.target = target;

    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contactLayout, "field 'contactLayout'", ContactLayout.class);
    // This throws if the layout has no button_nav_back.
    View view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatContactActivity target = this.target;
    // Calling unbind a second time throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactLayout = null;

    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
  }
}
