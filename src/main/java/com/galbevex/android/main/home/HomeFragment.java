/*
 * Hosts three list fragments in a ViewPager linked to a TabLayout whose tabs use a custom view.
 * onCreateView builds the pages, titles and tabs, and this fragment listens for tab changes: it
 * restyles the selected and unselected tabs and refreshes the newly selected page.
 * selectedTabPosition is shared by onTabSelected and onHiddenChanged, so showing this fragment
 * again refreshes whichever page was last selected.
 */
package com.galbevex.android.main.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.main.home.activity.activity.ActivityListFragment;
import com.galbevex.android.main.home.finder.activity.FinderListFragment;
import com.galbevex.android.main.home.news.activity.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.tabLayout_home)
    TabLayout tabLayoutHome;
    @BindView(R.id.viewPager_home)
    ViewPager viewPagerHome;

    private List<Fragment> homeFragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Ranges from 0 to 2, matching activityListFragment, newsListFragment and finderListFragment,
     * and is read by onHiddenChanged.
     */
    private int selectedTabPosition;
    /**
     * Stays true only until the first onTabSelected call. onCreateView makes that call itself for
     * tab 0, so the startup styling does not also trigger a refresh.
     */
    private boolean isFirstEnter = true;

    private ActivityListFragment activityListFragment;
    private NewsListFragment newsListFragment;
    private FinderListFragment finderListFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activityListFragment = new ActivityListFragment();
        newsListFragment = new NewsListFragment();
        finderListFragment = new FinderListFragment();

        homeFragmentList.add(activityListFragment);
        homeFragmentList.add(newsListFragment);
        homeFragmentList.add(finderListFragment);
        titleList.add("公益活动");
        titleList.add("身边好事");
        titleList.add("拍照寻人");
        // getItem returns the prebuilt instances rather than new ones. The page order here must
        // therefore match titleList and the position checks 0 to 2 in the refresh handlers.
        viewPagerHome.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return homeFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return homeFragmentList.size();
            }
        });
        // With three pages, a limit of 2 keeps every page created while any one of them is
        // visible.
        viewPagerHome.setOffscreenPageLimit(2);
        tabLayoutHome.setupWithViewPager(viewPagerHome);
        // The listener is added after setupWithViewPager, so the initial selection made during
        // setup does not reach it. Tab 0 is styled by the explicit call in the loop below.
        tabLayoutHome.addOnTabSelectedListener(this);
        for (int i = 0; i < homeFragmentList.size(); i++) {
            TabLayout.Tab tab = tabLayoutHome.getTabAt(i);
            // The custom view must be set before onTabSelected runs for tab 0, because the select
            // and unselect handlers look up the title text and the indicator inside getCustomView.
            tab.setCustomView(R.layout.item_home_tabitem);
            TextView textView = tab.getCustomView().findViewById(R.id.textView_tabItem_home);
            textView.setText(titleList.get(i));
            if (i == 0) {
                onTabSelected(tab);
            }
        }
        return view;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.selectedTabPosition=tab.getPosition();
        TextView textView = tab.getCustomView().findViewById(R.id.textView_tabItem_home);
        // A selected tab grows to 18 sp and shows its indicator. onTabUnselected shrinks it back
        // to 14 sp and hides the indicator with INVISIBLE, which keeps its layout space so the tab
        // does not shift.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tab.getCustomView().findViewById(R.id.view_tabItem_home_indicator).setVisibility(View.VISIBLE);
        // After startup, selecting a tab reloads its page. For example, tapping the second tab
        // gives position 1 and calls newsListFragment.refreshData().
        if (!isFirstEnter){
            if (selectedTabPosition==0&&activityListFragment!=null){
                activityListFragment.refreshData();
            }else if (selectedTabPosition==1&&newsListFragment!=null){
                newsListFragment.refreshData();
            }else if (selectedTabPosition==2&&finderListFragment!=null){
                finderListFragment.refreshData();
            }
        }
        isFirstEnter =false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.textView_tabItem_home);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tab.getCustomView().findViewById(R.id.view_tabItem_home_indicator).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("blue", "onHiddenChanged()");
        // Only the change to visible does any work, and only the page at selectedTabPosition is
        // refreshed.
        if (!hidden){
            if (selectedTabPosition==0&&activityListFragment!=null){
                activityListFragment.refreshData();
            }else if (selectedTabPosition==1&&newsListFragment!=null){
                newsListFragment.refreshData();
            }else if (selectedTabPosition==2&&finderListFragment!=null){
                finderListFragment.refreshData();
            }
        }
    }

}
