/*
 * Wires MeFragment's views and click handler: the constructor looks up each view by id in the
 * given root, assigns the fragment's fields, and attaches a debouncing listener that forwards to
 * MeFragment.onClick for the six clickable ids. Each clickable view is also kept here so that
 * unbind can detach its listener; unbind then clears the fragment's fields and can run only once.
 */
package com.galbevex.android.main.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private MeFragment target;

  /**
   * Each of these six fields holds one clickable view only so that unbind can remove its listener.
   */
  private View view7f0800f6;

  private View view7f0800b2;

  private View view7f080113;

  private View view7f0800df;

  private View view7f0800f4;

  private View view7f0800f8;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cl_userInfoLayout, "field 'cl_userInfoLayout' and method 'onClick'");
    target.cl_userInfoLayout = Utils.castView(view, R.id.cl_userInfoLayout, "field 'cl_userInfoLayout'", ConstraintLayout.class);
    view7f0800f6 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then doClick passes
    // the view to the fragment, whose onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_usertype = Utils.findRequiredViewAsType(source, R.id.tv_usertype, "field 'tv_usertype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_assets, "field 'btn_assets' and method 'onClick'");
    target.btn_assets = Utils.castView(view, R.id.btn_assets, "field 'btn_assets'", Button.class);
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_issueNum = Utils.findRequiredViewAsType(source, R.id.tv_issueNum, "field 'tv_issueNum'", TextView.class);
    target.tv_noticeNum = Utils.findRequiredViewAsType(source, R.id.tv_noticeNum, "field 'tv_noticeNum'", TextView.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    // btn_activity, btn_issue and btn_notice have no field in the fragment, so only the listener
    // is set and the view is kept here.
    view = Utils.findRequiredView(source, R.id.btn_activity, "method 'onClick'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_issue, "method 'onClick'");
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notice, "method 'onClick'");
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_userInfoLayout = null;
    target.btn_login = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_usertype = null;
    target.btn_assets = null;
    target.tv_issueNum = null;
    target.tv_noticeNum = null;
    target.rv_menu = null;

    // Clearing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
