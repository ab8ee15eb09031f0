/*
 * Shows the user's assets as two swipeable pages, the integral page first and the finder-times
 * page second, under a tab strip. onCreate colours the status bar and sets the title. It then
 * builds the tab strip from a string array and binds it to the ViewPager. Finally it creates both
 * fragments and hands them to the pager adapter. tabSelectedPosition is shared by the tab click
 * handler and switchTabRefreshData, which uses it to pick the fragment to reload. The back button
 * finishes the screen, and startActivity opens it for a result with request code 5.
 */
package com.galbevex.android.main.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.StringUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.view.TextViewUtil1;
import com.galbevex.android.main.common.adapter.CommentViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * desc： 我的资产
 */
public class AssetsActivity extends BaseActivity {
    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.mi_magicIndicator)
    MagicIndicator mi_magicIndicator;
    @BindView(R.id.vp_viewPager)
    ViewPager vp_viewPager;
    private CommentViewPagerAdapter mViewPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private List<String> mTitleList;
    private CommonNavigator mCommonNavigator;
    /**
     * Index of the last clicked tab. It starts at 0, so the pager opens on the integral page. Only
     * tab clicks change it; swiping between pages does not.
     */
    private int tabSelectedPosition = 0;
    private AssetsIntegralFragment integralFragment;
    private AssetsFinderTimesFragment finderTimesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour is read through ContextCompat so the resource lookup works on older platform
        // versions as well.
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        tv_titleBar_title.setText(R.string.string_my_assets);
        initMagicIndicator();
        initFragments();
    }

    private void initMagicIndicator() {
        // The tab titles come from a string array resource. Position 0 and 1 of that array must
        // line up with integralFragment and finderTimesFragment as added in initFragments.
        mTitleList = Arrays.asList(StringUtils.getStringArray(R.array.strings_my_assets_tab_title));
        mi_magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        mCommonNavigator = new CommonNavigator(mContext);
        // Adjust mode lets the titles share the strip's width. The 0.5 pivot keeps a selected
        // title centred when the strip has to scroll.
        mCommonNavigator.setScrollPivotX(0.5f);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the title list is null, so the navigator builds no tabs instead
                // of failing on a null list.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title view is new, so its bold style, 16sp size and normal and selected
                // colours are set here for every tab.
                TextViewUtil1.setTextStyle(simplePagerTitleView, Typeface.BOLD);
                simplePagerTitleView.setText(mTitleList.get(position));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_normal));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_4a90e2));
                // A click moves the pager, records the position and asks that page's fragment to
                // reload. Tapping the tab already shown therefore still refreshes its data.
                simplePagerTitleView.setOnClickListener(v -> {
                    vp_viewPager.setCurrentItem(position);
                    tabSelectedPosition = position;
                    switchTabRefreshData();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width set below instead of
                // following the title width. The different start and end interpolators make the
                // line's two ends move at different speeds during a page change.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The same colour is passed twice, so the underline keeps one colour on every tab.
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_4a90e2), ContextCompat.getColor(mContext, R.color.color_4a90e2));
                return indicator;
            }
        });
        mi_magicIndicator.setNavigator(mCommonNavigator);
        // Ties the pager's scroll and selection events to the tab strip, so swiping also moves the
        // underline and highlights the title.
        ViewPagerHelper.bind(mi_magicIndicator, vp_viewPager);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        integralFragment = AssetsIntegralFragment.getInstance();
        finderTimesFragment = AssetsFinderTimesFragment.getInstance();
        // The order of these adds sets the page index of each fragment. switchTabRefreshData and
        // the title array both depend on integral being 0 and finder times being 1.
        mFragments.add(integralFragment);
        mFragments.add(finderTimesFragment);

        mViewPagerAdapter = new CommentViewPagerAdapter(getSupportFragmentManager());
        // No titles are given to the adapter; the tab strip supplies them from mTitleList instead.
        mViewPagerAdapter.setData(mFragments, null);
        vp_viewPager.setAdapter(mViewPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive once created. Switching
        // tabs then does not rebuild a page or drop its loaded data.
        vp_viewPager.setOffscreenPageLimit(2);
        // tabSelectedPosition is still 0 here, so the first page shows on open.
        vp_viewPager.setCurrentItem(tabSelectedPosition);
    }

    /**
     * Positions map to fragments by their order in initFragments, and any other position does
     * nothing. The null checks cover a click that arrives before initFragments has set the fields.
     */
    private void switchTabRefreshData() {
        switch (tabSelectedPosition) {
            case 0:
                if (integralFragment != null) {
                    integralFragment.refreshData();
                }
                break;
            case 1:
                if (finderTimesFragment != null) {
                    finderTimesFragment.refreshData();
                }
                break;
        }
    }

    @OnClick({R.id.ib_titleBar_back})
    protected void onClick(View view) {
        if (view.getId() == R.id.ib_titleBar_back) {
            finish();
        }
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, AssetsActivity.class);
        // The request code 5 is fixed here; the calling activity must match it in its
        // onActivityResult to react when this screen closes.
        context.startActivityForResult(intent, 5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assets;
    }
}
