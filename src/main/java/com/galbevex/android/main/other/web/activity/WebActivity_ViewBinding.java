/*
 * Connects a WebActivity to its title text and WebView by id. It routes back-button clicks through
 * a debounced listener to onButtonNavBackClick, and unbind clears both fields and the listener.
 */
package com.galbevex.android.main.other.web.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View buttonNavBack;

  public WebActivity_ViewBinding(WebActivity target) {
    // Binds against the window's decor view, so the ids must be in the activity's current layout,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    // Held only so unbind can remove the listener.
    buttonNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNavTitle = null;
    target.webView = null;

    buttonNavBack.setOnClickListener(null);
    buttonNavBack = null;
  }
}
