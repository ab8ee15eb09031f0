package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Attaches the title, chat layout and both nav buttons to ChatChattingActivity; a missing id
 * throws.
 */
public class ChatChattingActivity_ViewBinding implements Unbinder {
  public ChatChattingActivity target;

  public View buttonNavBackView;

  public View buttonNavRightView;

  public ChatChattingActivity_ViewBinding(final ChatChattingActivity target, View source) {
    this.target = target;

    View view;
    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatLayout'", ChatLayout.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    // The buttons are kept in fields so unbind can detach their listeners.
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_nav_right, "method 'onButtonNavRightClick'");
    buttonNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatChattingActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.chatLayout = null;

    // Once the listeners are removed, these views no longer reference the activity.
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonNavRightView.setOnClickListener(null);
    buttonNavRightView = null;
  }
}
