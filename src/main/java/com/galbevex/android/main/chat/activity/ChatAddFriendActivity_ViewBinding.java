package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

/**
 * Attaches ChatAddFriendActivity's fields and click handlers to views in source; unbind may run
 * only once.
 */
public class ChatAddFriendActivity_ViewBinding implements Unbinder {
  public ChatAddFriendActivity target;

  public View buttonNavBackView;

  public View buttonChatSubmitView;

  public ChatAddFriendActivity_ViewBinding(final ChatAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has another
    // type.
    target.editTextId = Utils.findRequiredViewAsType(source, R.id.editText_chat_add_friend_id, "field 'editTextId'", EditText.class);
    target.editTextVerfication = Utils.findRequiredViewAsType(source, R.id.editText_chat_add_friend_verification, "field 'editTextVerfication'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    // The button is kept in a field so unbind can later detach its listener.
    buttonNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_chat_submit, "method 'onButtonChatSubmitClick'");
    buttonChatSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonChatSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatAddFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextId = null;
    target.editTextVerfication = null;

    // Removing listeners stops later taps from reaching the released activity.
    buttonNavBackView.setOnClickListener(null);
    buttonNavBackView = null;
    buttonChatSubmitView.setOnClickListener(null);
    buttonChatSubmitView = null;
  }
}
