/*
 * Shows a two-column staggered grid of items that the user can page through, search by title and
 * filter by region or by distance from the current location. Every query parameter lives in one
 * FinderQueryBody. The search box, the region filter panel (which answers through a
 * FinderFilterEvent on EventBus) and the location listener each change that body and then lead to
 * autoRefresh, which reaches getFinderList through the refresh listener. getFinderList sets the
 * page number, asks FinderDataSource for a page and, in the callback, replaces or appends the
 * adapter data and closes the refresh or load-more indicator. The filter panel is shown and hidden
 * through the activity's fragment manager over a clickable mask view, and currentFragment records
 * which panel is open.
 */
package com.galbevex.android.main.home.finder.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.FinderFilterEvent;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.home.filter.activity.FilterRegionFragment;
import com.galbevex.android.main.home.finder.adapter.FinderStaggeredGridAdapter;
import com.galbevex.android.main.home.finder.datasource.FinderDataSource;
import com.galbevex.android.main.home.finder.model.FinderListModel;
import com.galbevex.android.main.home.finder.model.FinderQueryBody;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热线 列表 Fragment
 */
public class FinderListFragment extends BaseFragment {
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    @BindView(R.id.button_finder_query_location)
    Button buttonFilterRegion;
    @BindView(R.id.editText_finder_query_search)
    EditText editTextFilterSearch;
    @BindView(R.id.view_filter_mask)
    View viewFilterMask;

    /**
     * Created on the first location-button click and then reused; closing the panel hides it
     * rather than removing it.
     */
    private FilterRegionFragment filterRegionFragment;
    /**
     * The filter panel now shown, or null when none is open; the location button and
     * closeFilterFrament rely on it to toggle the panel.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    private CustomConfirmDialog locationDialog;     // 位置定位 Dialog
    private AMapLocationClient mLocationClient;     // 高德地图位置 Client
    private AMapLocationListener mLocationListener; // 高德地图位置 Listener

    private FinderStaggeredGridAdapter adapter; // 热线 列表 Adapter
    private View viewEmpty;                     // 数据为空默认页面

    private FinderDataSource finderDataSource;  // 热线 Datasource

    /**
     * Shared by every query, so the search title, region id, distance and coordinates set here
     * persist across refreshes and page loads until changed.
     */
    private FinderQueryBody finderQueryBody;    // 热线 分页列表查询 Body

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_finder_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroy, so filter events from the region panel
        // reach filterEvent while this fragment exists.
        EventBus.getDefault().register(this);
        // initViews uses the bound view fields, so it runs after the base view is created. initMap
        // may run before initData because its listener only reads finderQueryBody once a location
        // arrives.
        initViews();
        initMap();
        initData();
        return view;
    }

    private void initViews() {
        // The autoRefresh calls from the search, filter and location paths all end up here, so
        // each of them reloads from page one through REFRESH.
        refreshLayoutContent.setOnRefreshListener(refreshLayout -> getFinderList(BaseConstant.PageStatus.REFRESH));
        refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getFinderList(BaseConstant.PageStatus.LOADMORE));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager never moves items on its own; the scroll listener
        // below invalidates span assignments so that column gaps can close.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewContent.setLayoutManager(layoutManager);
        recyclerViewContent.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(getContext(), 4F)));
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动状态变化时重新分配瀑布流各列的 item
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            // ITEM 事件
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转
                Intent intent = new Intent(getActivity(), FinderDetailActivity.class);
                // The position indexes the adapter's current data list, which getFinderList
                // replaces on refresh and extends on load-more.
                intent.putExtra("finderId", ((FinderListModel) adapter.getData().get(position)).getId());
                // REQUEST_CODE_NORMAL must match the request code checked in onActivityResult, or returning from
                // the detail screen will not reload the list.
                startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
            }
        });

        // 热线 Adapter
        adapter = new FinderStaggeredGridAdapter(R.layout.item_home_finder, null);
        // Empty 页面
        viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout_empty, null);
        // The adapter shows this view while its data is empty. getFinderList switches its icon and
        // text between the no-data and network-error states.
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty page retries a plain NORMAL load, which does not drive the refresh
        // header.
        viewEmpty.setOnClickListener((view) -> getFinderList(BaseConstant.PageStatus.NORMAL));
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * 初始化定位相关
     */
    private void initMap() {
        // 异步获取定位结果
        mLocationListener = location -> {
            // A null location or any nonzero error code aborts the search. The distance filter is
            // dropped so that later queries are not limited by distance, and the dialog closes.
            if (location == null || location.getErrorCode() != 0) {
                finderQueryBody.setDistance(null);
                locationDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, "定位失败");
                return;
            }
            // The dialog stays up through the request; getFinderList dismisses it as soon as the
            // list request starts.
            locationDialog.setMessage("搜索中...");
            finderQueryBody.setLatitude(location.getLatitude());
            finderQueryBody.setLongitude(location.getLongitude());
            refreshLayoutContent.autoRefresh();
        };
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mOption);
        // Location is started only from filterEvent, after permissions are granted; until then the
        // client stays stopped.
        mLocationClient.stopLocation();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fragmentManager = getActivity().getSupportFragmentManager();
        finderDataSource = new FinderDataSource(getActivity());
        // 热线 分页列表查询 Body
        finderQueryBody = new FinderQueryBody();
        finderQueryBody.setCache(true);
    }

    /**
     * 页面恢复时刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one, so the list is refreshed whenever the fragment comes back
        // into view, except while the location dialog is waiting for coordinates.
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        refreshData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        getFinderList(BaseConstant.PageStatus.NORMAL);
    }

    /**
     * ******************************************************** Listener ********************************************************
     */
    @OnClick(R.id.button_finder_query_location) // 热线 地点 按键
    protected void onButtonFilterRegionClick() {
        editTextFilterSearch.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
        // Pressing the button while its own panel is open closes the panel instead of reopening
        // it.
        if (filterRegionFragment == null) {
            filterRegionFragment = new FilterRegionFragment(BaseConstant.FilterType.FINDER);
        }
        if (currentFragment == filterRegionFragment) {
            closeFilterFrament();
        } else {
            switchFilterFragment(filterRegionFragment, "位置");
        }
    }

    @OnClick(R.id.view_filter_mask) // 热线 筛选 遮罩
    protected void onViewFilterMaskClick() {
        closeFilterFrament();
    }

    @OnFocusChange(R.id.editText_finder_query_search)   // 热线 搜索 获得焦点
    protected void onEditTextSearchFocusChange(View view, boolean hasFocus) {
        // Focusing the search box closes any open filter panel and hides the mask.
        if (hasFocus && currentFragment != null) {
            closeFilterFrament();
        }
    }

    @OnEditorAction(R.id.editText_finder_query_search)  // 热线 搜索 回车事件
    protected boolean onEditTextSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String title = editTextFilterSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(title)) {
                // A request is made only when the title changes: searching "abc" twice sends one
                // query, and clearing the box reloads only if a title was set before.
                if (!title.equals(finderQueryBody.getTitle())) {
                    finderQueryBody.setTitle(title);
                    refreshLayoutContent.autoRefresh();
                }
            } else if (finderQueryBody.getTitle() != null) {
                finderQueryBody.setTitle(null);
                refreshLayoutContent.autoRefresh();
            }
            editTextFilterSearch.clearFocus();
            SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            return true;
        }
        return false;
    }

    /**
     * POSTING runs this on the thread that posted the event; because it changes views, events are
     * expected from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING) // 筛选事件
    public void filterEvent(FinderFilterEvent event) {
        closeFilterFrament();
        if (event.getData() instanceof RegionStackModel) {
            // All location and region criteria are cleared first, so the chosen filter replaces
            // the previous one instead of combining with it.
            finderQueryBody.setRegionId(null);
            finderQueryBody.setLatitude(null);
            finderQueryBody.setLongitude(null);
            finderQueryBody.setDistance(null);
            RegionStackModel regionStackModel = (RegionStackModel) event.getData();
            // Ids below -499 select a distance search whose distance is the id negated, e.g. id
            // -1000 gives distance 1000. The list then waits for a location fix instead of
            // refreshing now.
            if (regionStackModel.getId() < -499) {
                finderQueryBody.setDistance(0 - regionStackModel.getId());
                // The dialog is built once and reused, and its cancel button only dismisses it.
                if (locationDialog == null) {
                    locationDialog = new CustomConfirmDialog(getActivity())
                            .setPositive("取消")
                            .setSingle(true)
                            .setMessage("定位中...")
                            .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    locationDialog.dismiss();
                                }

                                @Override
                                public void onNegtiveClick() {
                                }
                            });
                }
                locationDialog.show();
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(res -> {
                            if (res) {
                                mLocationClient.startLocation();
                                // The button shows the chosen name only once permission is
                                // granted. On denial the button keeps its previous text and the
                                // distance filter is dropped.
                                buttonFilterRegion.setText(regionStackModel.getName());
                            } else {
                                finderQueryBody.setDistance(null);
                                locationDialog.dismiss();
                                showCustomMessage(R.mipmap.toast_operation_fail, "没有定位权限");
                            }
                        });
                // Returning here skips the immediate refresh; the location listener triggers it
                // once coordinates arrive.
                return;
            } else if (regionStackModel.getId().intValue() == -1) {
                finderQueryBody.setRegionId(null);
            } else {
                finderQueryBody.setRegionId(regionStackModel.getId());
            }
            refreshLayoutContent.autoRefresh();
            buttonFilterRegion.setText(regionStackModel.getName());
        }
    }

    /**
     * ******************************************************** 列表数据操作 ********************************************************
     */
    /**
     * 获取热线 列表数据
     */
    private void getFinderList(final BaseConstant.PageStatus status) {
        // Any list request closes the location dialog, which ends the wait that began in
        // filterEvent.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        switch (status) {
            case NORMAL:
            case REFRESH:
                // NORMAL and REFRESH both restart at page 1, while LOADMORE asks for the next
                // page, e.g. page 2 after page 1.
                finderQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                finderQueryBody.setPageNum(finderQueryBody.getPageNum() + 1);
                break;
        }
        finderDataSource.list(finderQueryBody, new DataCallback<PageInfo<FinderListModel>>() {
            @Override
            public void onSuccess(PageInfo<FinderListModel> pageInfo) {
                // A NORMAL load never started the refresh header, so only REFRESH and LOADMORE
                // close their indicators.
                switch (status) {
                    case NORMAL:
                        // The no-data image is set before setNewData so that the empty view, if
                        // shown, reflects an empty result rather than an earlier network error.
                        if (pageInfo.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(pageInfo.getList());
                        break;
                    case REFRESH:
                        if (pageInfo.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(pageInfo.getList());
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty page leaves the existing items untouched and the page number at
                        // its incremented value.
                        if (pageInfo.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(pageInfo.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // The empty view switches to the network-error state, but it is visible only while
                // the adapter holds no items.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case NORMAL:
                        break;
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoing the increment makes the next load-more ask for the same page
                        // again; for example, a failed page 3 is retried as page 3.
                        finderQueryBody.setPageNum(finderQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }

    /**
     * ******************************************************** 热线 筛选相关 ********************************************************
     */
    // 热线 筛选 active Fragment
    private void switchFilterFragment(Fragment fragment, String tag) {
        // The mask is shown whenever a panel is open, and tapping it closes the panel.
        if (viewFilterMask.getVisibility() == View.INVISIBLE) {
            viewFilterMask.setVisibility(View.VISIBLE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
        // A fragment that is already added is simply shown. Otherwise it is added to the filter
        // container under the given tag and then shown. In both cases any previous panel is
        // hidden.
        if (fragment.isAdded()) {
            // 此 Fragment 已初始化添加到 Activity
            if (currentFragment != null) {
                transaction.hide(currentFragment).show(fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            // 此 Fragment还未初始化，使用addFragment方法添加到 Activity 中
            transaction.add(R.id.fragment_layout_finder_filter, fragment, tag);
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        }
        // Recorded before commit, so the toggle check in onButtonFilterRegionClick sees the new
        // panel at once.
        currentFragment = fragment;
        transaction.commit();
    }

    // 热线 筛选 隐藏 Fragment
    private void closeFilterFrament() {
        // The mask is hidden even when no panel is open, so filterEvent and the focus handler can
        // call this at any time.
        if (viewFilterMask.getVisibility() == View.VISIBLE) {
            viewFilterMask.setVisibility(View.INVISIBLE);
        }
        if (currentFragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
        // The panel is hidden, not removed, so switchFilterFragment later only needs to show it
        // again.
        transaction.hide(currentFragment);
        currentFragment = null;
        transaction.commit();
    }

    /**
     * ******************************************************** ActivityResult ********************************************************
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancel, reloads page one.
        if (requestCode == BaseConstant.REQUEST.REQUEST_CODE_NORMAL) {
            // 从详情页返回后刷新列表
            getFinderList(BaseConstant.PageStatus.NORMAL);
        }
    }

    /**
     * ********************************************************************************************************************************
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped and destroyed here, and the EventBus registration made in
        // onCreateView is released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
