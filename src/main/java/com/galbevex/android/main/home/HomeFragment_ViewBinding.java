package com.galbevex.android.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the home tabs and their pager.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tabLayoutHome = Utils.findRequiredViewAsType(source, R.id.tabLayout_home, "field 'tabLayoutHome'", TabLayout.class);
    target.viewPagerHome = Utils.findRequiredViewAsType(source, R.id.viewPager_home, "field 'viewPagerHome'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutHome = null;
    target.viewPagerHome = null;
  }
}
