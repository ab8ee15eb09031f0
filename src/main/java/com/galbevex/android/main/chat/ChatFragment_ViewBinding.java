/*
 * Wires ChatFragment's views: the constructor finds required views by id in the source view,
 * assigns tv_number, ib_add, btn_goLogin and fl_container, and attaches debouncing click listeners
 * on ib_add, btn_goLogin and rl_addressBook that all forward to ChatFragment.onClick. unbind
 * reverses this once; a second call throws.
 */
package com.galbevex.android.main.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private ChatFragment target;

  private View ibAddView;
  private View btnGoLoginView;
  /**
   * rl_addressBook has no fragment field, so this is its only reference, kept so unbind can detach
   * its listener.
   */
  private View addressBookView;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field when the id is absent from the layout.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ib_add, "field 'ib_add' and method 'onClick'");
    target.ib_add = Utils.castView(view, R.id.ib_add, "field 'ib_add'", ImageButton.class);
    ibAddView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goLogin, "field 'btn_goLogin' and method 'onClick'");
    target.btn_goLogin = Utils.castView(view, R.id.btn_goLogin, "field 'btn_goLogin'", Button.class);
    btnGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addressBook, "method 'onClick'");
    addressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.ib_add = null;
    target.btn_goLogin = null;
    target.fl_container = null;

    // Removing the listeners stops these views from holding references to the unbound fragment.
    ibAddView.setOnClickListener(null);
    ibAddView = null;
    btnGoLoginView.setOnClickListener(null);
    btnGoLoginView = null;
    addressBookView.setOnClickListener(null);
    addressBookView = null;
  }
}
