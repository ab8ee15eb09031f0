/*
 * Backs a tabbed pager with two parallel lists: fragments for the pages and strings for their
 * titles. Pass both with setData before the pager reads from the adapter; each title index must
 * line up with its page index.
 */
package com.galbevex.android.main.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 描述：评论 ViewPagerAdapter
 */
public class CommentViewPagerAdapter extends FragmentPagerAdapter {
  /** Fragment集合 */
  private ArrayList<Fragment> pagers;
  /** Tab集合 */
  private ArrayList<String> tabs;

  public CommentViewPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * The lists are stored as given, not copied, so later edits by the caller change what the pager
   * sees.
   */
  public void setData(ArrayList<Fragment> pagers, ArrayList<String> tabs) {
    this.pagers = pagers;
    this.tabs = tabs;
  }

  @Override
  public int getCount() {
    // Null and empty both count as zero pages, so getItem's null branch is never reached for a
    // valid position.
    return pagers != null && pagers.size() > 0 ? pagers.size() : 0;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Assumes tabs has at least as many entries as pagers; a shorter non-empty list throws for the
    // extra positions.
    return tabs != null && tabs.size() > 0 ? tabs.get(position) : "";
  }

  @Override
  public Fragment getItem(int position) {
    return pagers != null && pagers.size() > 0 ? pagers.get(position) : null;
  }
}
