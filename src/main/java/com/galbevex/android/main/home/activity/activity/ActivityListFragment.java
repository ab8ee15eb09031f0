/*
 * Shows activities in a paged two-column staggered list, filtered by a search box and four
 * drop-down filter panels (region, category, date, status) that are child fragments shown over a
 * mask view. The one shared state is activityQueryBody: every filter change writes into it and
 * then calls autoRefresh, whose refresh listener runs getActivityList with REFRESH, which sends
 * the whole body to ActivityDataSource. Panel choices arrive as ActivityFilterEvent on EventBus
 * and land in filterEvent. A distance choice goes further: permission request, then the AMap
 * location client, then the location listener fills in coordinates and triggers the reload.
 * onCreateView registers with EventBus and builds views, location client and query body in that
 * order; onResume then loads the first page.
 */
package com.galbevex.android.main.home.activity.activity;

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

import androidx.annotation.NonNull;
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
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.constant.BaseConstant.FilterType;
import com.galbevex.android.common.constant.BaseConstant.PageStatus;
import com.galbevex.android.common.eventbus.ActivityFilterEvent;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.home.activity.adapter.ActivityStaggeredGridAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityCategoryListModel;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.activity.model.ActivityQueryBody;
import com.galbevex.android.main.home.filter.activity.FilterActivityDateFragment;
import com.galbevex.android.main.home.filter.activity.FilterActivityStatusFragment;
import com.galbevex.android.main.home.filter.activity.FilterCategoryFragment;
import com.galbevex.android.main.home.filter.activity.FilterRegionFragment;
import com.galbevex.android.main.home.filter.model.ActivityStatusListModel;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    @BindView(R.id.button_activity_query_location)
    Button buttonFilterRegion;
    @BindView(R.id.button_activity_query_category)
    Button buttonFilterCategory;
    @BindView(R.id.button_activity_query_time)
    Button buttonFilterTime;
    @BindView(R.id.button_activity_query_status)
    Button buttonFilterStatus;
    @BindView(R.id.view_filter_mask)
    View viewFilterMask;
    @BindView(R.id.editText_activity_query_search)
    EditText editTextFilterSearch;

    /**
     * Built once in initData and reused for every request, so filters, coordinates and page number
     * persist across reloads and pages.
     */
    private ActivityDataSource activityDataSource;
    private ActivityQueryBody activityQueryBody;
    private ActivityStaggeredGridAdapter adapter;
    private View viewEmpty;
    private FragmentManager fragmentManager;
    /**
     * The filter panel currently shown, or null when none is open. The button handlers compare
     * against it to decide between toggling closed and switching.
     */
    private Fragment currentFragment;
    /**
     * The four panels are created lazily on first click and kept, so each is added to the
     * container once and afterwards only hidden and shown.
     */
    private FilterRegionFragment filterRegionFragment;
    private FilterCategoryFragment filterCategoryFragment;
    private FilterActivityDateFragment filterActivityDateFragment;
    private FilterActivityStatusFragment filterActivityStatusFragment;

    //定位相关
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    /**
     * Created on the first distance selection and then reused. Besides showing progress it works
     * as a flag: while it is showing, onResume skips its reload, and getActivityList dismisses it
     * when a request starts.
     */
    private CustomConfirmDialog locationDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_activity_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Needed for filterEvent to receive panel selections; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        initViews();
        // The location listener built here reads activityQueryBody and locationDialog only when it
        // fires, so it does not depend on initData having run yet.
        initMap();
        initData();
        return view;
    }

    private void initViews() {
        // Pull-to-refresh and every autoRefresh call end up here, reloading page 1 with the
        // refresh indicator running.
        refreshLayoutContent.setOnRefreshListener(refreshLayout -> getActivityList(PageStatus.REFRESH));
        // Load-more asks for the next page and appends it; see getActivityList for how the page
        // number moves.
        refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getActivityList(PageStatus.LOADMORE));

        // Two columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager never reshuffles items between the two columns
        // on its own. The scroll listener below rebalances spans instead.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerViewContent.setLayoutManager(staggeredGridLayoutManager);
        // Item spacing of 4dp, converted to pixels for the current screen density.
        int padding = DisplayUtil.dp2px(getContext(), 4);
        recyclerViewContent.addItemDecoration(new SpacesItemDecoration(padding));
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which column each item belongs to whenever the scroll state changes,
                // to close gaps left by GAP_HANDLING_NONE.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                // The adapter's data is a list of ActivityListModel; only the clicked item's id is
                // passed, under the "activityId" key.
                intent.putExtra("activityId", ((ActivityListModel) adapter.getData().get(position)).getId());
                // Request code REQUEST_CODE_NORMAL is matched in onActivityResult to reload the list after the
                // detail screen closes.
                startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
            }
        });

        // Starts with no data; the first successful NORMAL or REFRESH load fills it through
        // setNewData.
        adapter = new ActivityStaggeredGridAdapter(R.layout.item_home_activity, null);

        // A single empty view is reused. getActivityList switches its icon and text between the
        // no-data and network-error states.
        viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view retries a first-page load without the refresh indicator.
        viewEmpty.setOnClickListener(v -> getActivityList(PageStatus.NORMAL));

        recyclerViewContent.setAdapter(adapter);
    }

    private void initMap() {
        mLocationListener = aMapLocation -> {
            // A null result or any nonzero error code cancels the distance filter. Coordinates
            // were already cleared by filterEvent, so no reload is started and the previous list
            // stays.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                activityQueryBody.setDistance(null);
                locationDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, "定位失败");
                return;
            }
            // The dialog stays open with a new message. It is closed by getActivityList at the
            // start of the reload that autoRefresh triggers.
            locationDialog.setMessage("搜索中...");
            activityQueryBody.setLatitude(aMapLocation.getLatitude());
            activityQueryBody.setLongitude(aMapLocation.getLongitude());
            // Uses the coordinates just written, together with the distance set in filterEvent.
            refreshLayoutContent.autoRefresh();
        };
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationClient = new AMapLocationClient(getActivity());
        //给定位客户端对象设置定位监听和定位参数
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        // Nothing is located at setup; startLocation is called only from filterEvent once both
        // location permissions are granted.
        mLocationClient.stopLocation();
    }

    private void initData() {
        // Filter panels are managed by the host activity's fragment manager and placed in its
        // fragment_layout_activity_filter container.
        fragmentManager = getActivity().getSupportFragmentManager();

        activityDataSource = new ActivityDataSource(getActivity());
        activityQueryBody = new ActivityQueryBody();
        activityQueryBody.setCache(true);
        // Every request carries the cached user id along with the filters.
        activityQueryBody.setUserId(LocalCacheData.getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, except while the location dialog is waiting for
        // coordinates.
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        // Uses NORMAL rather than autoRefresh, so the list reloads without showing the pull-down
        // indicator.
        refreshData();
    }

    public void refreshData() {
        getActivityList(PageStatus.NORMAL);
    }

    @OnClick(R.id.button_activity_query_location)
    protected void onButtonFilterRegionClick() {
        editTextFilterSearch.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
        if (filterRegionFragment == null) {
            filterRegionFragment = new FilterRegionFragment(FilterType.ACTIVITY);
        }
        // A second click on the button of the open panel closes it; otherwise the panel replaces
        // whichever one is open.
        if(currentFragment == filterRegionFragment) {
            closeFilterFrament();
        } else {
            // The title becomes the fragment's tag the first time it is added.
            switchFilterFragment(filterRegionFragment, "位置");
        }
    }

    @OnClick(R.id.button_activity_query_category)
    protected void onButtonFilterCategoryClick() {
        editTextFilterSearch.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
        if (filterCategoryFragment == null) {
            filterCategoryFragment = new FilterCategoryFragment(FilterType.ACTIVITY);
        }
        if(currentFragment == filterCategoryFragment) {
            closeFilterFrament();
        } else {
            switchFilterFragment(filterCategoryFragment, "分类");
        }
    }

    @OnClick(R.id.button_activity_query_time)
    protected void onButtonFilterTimeClick() {
        editTextFilterSearch.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
        if (filterActivityDateFragment == null) {
            filterActivityDateFragment = new FilterActivityDateFragment(FilterType.ACTIVITY);
        }
        if(currentFragment == filterActivityDateFragment) {
            closeFilterFrament();
        } else {
            switchFilterFragment(filterActivityDateFragment, "时间");
        }
    }

    @OnClick(R.id.button_activity_query_status)
    protected void onButtonFilterStatusClick() {
        editTextFilterSearch.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
        if (filterActivityStatusFragment == null) {
            filterActivityStatusFragment = new FilterActivityStatusFragment(FilterType.ACTIVITY);
        }
        if(currentFragment == filterActivityStatusFragment) {
            closeFilterFrament();
        } else {
            switchFilterFragment(filterActivityStatusFragment, "状态");
        }
    }

    @OnClick(R.id.view_filter_mask)
    protected void onViewFilterMaskClick() {
        closeFilterFrament();
    }

    @OnFocusChange(R.id.editText_activity_query_search)
    protected void onEditTextSearchFocusChange(View v, boolean hasFocus) {
        // Focusing the search box closes any open panel so only one input is active at a time.
        if (hasFocus) {
            if (currentFragment != null) {
                closeFilterFrament();
            }
        }
    }

    @OnEditorAction(R.id.editText_activity_query_search)
    protected boolean onEditTextSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. Any other action returns false so the
        // system handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = editTextFilterSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keywords)) {
                // Reloads only when the trimmed text differs from the current title. For example,
                // with title "music", submitting " music " trims to an equal string and nothing
                // reloads.
                if (!keywords.equals(activityQueryBody.getTitle())) {
                    activityQueryBody.setTitle(keywords);
                    refreshLayoutContent.autoRefresh();
                }
            } else {
                // An empty submission clears the title filter, but reloads only if a title was
                // set.
                if (activityQueryBody.getTitle() != null) {
                    activityQueryBody.setTitle(null);
                    refreshLayoutContent.autoRefresh();
                }
            }
            editTextFilterSearch.clearFocus();
            SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            // Returning true consumes the action, so the keyboard does not handle it again.
            return true;
        }
        return false;
    }

    /**
     * POSTING runs this on the thread that posted the event, and all the view updates below happen
     * on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void filterEvent(ActivityFilterEvent event) {
        // Every selection closes the open panel first; closeFilterFrament returns early when none
        // is open.
        closeFilterFrament();
        // The payload type picks the filter. For category, region and status, an id of -1 means no
        // restriction and is sent as null.
        if (event.getData() instanceof ActivityCategoryListModel) {
            ActivityCategoryListModel model = (ActivityCategoryListModel) event.getData();
            if (model.getId() == -1L) {
                activityQueryBody.setCategoryId(null);
            } else {
                activityQueryBody.setCategoryId(model.getId());
            }
            refreshLayoutContent.autoRefresh();
            buttonFilterCategory.setText(model.getName());
        }

        if (event.getData() instanceof RegionStackModel) {
            // Region and distance filters exclude each other. All four location fields are cleared
            // first, and only one is set again below.
            activityQueryBody.setRegionId(null);
            activityQueryBody.setLatitude(null);
            activityQueryBody.setLongitude(null);
            activityQueryBody.setDistance(null);
            RegionStackModel model = (RegionStackModel) event.getData();
            // Region ids below -499 encode a distance search, with distance equal to the negated
            // id; an id of -1000 gives distance 1000.
            if (model.getId() < -499) {
                activityQueryBody.setDistance(0-model.getId());
                if (locationDialog == null) {
                    locationDialog = new CustomConfirmDialog(getActivity()).setPositive("取消").setSingle(true).setMessage("定位中...").setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            locationDialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() { }
                    });
                }
                // The dialog is shown before the permission prompt, so onResume, which also runs
                // when the prompt closes, skips its reload while location is pending.
                locationDialog.show();
                RxPermissions rxPermissions = new RxPermissions(this);
                // The location client only starts after both permissions are granted. The region
                // button label changes only on that path, so a denial leaves the old label while
                // distance and coordinates are cleared.
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                    if(granted) {
                        // The result comes back in mLocationListener, which writes the coordinates
                        // and starts the reload.
                        mLocationClient.startLocation();
                        buttonFilterRegion.setText(model.getName());
                    } else {
                        activityQueryBody.setDistance(null);
                        locationDialog.dismiss();
                        showCustomMessage(R.mipmap.toast_operation_fail, "没有定位权限");
                    }
                });
            } else {
                // A plain region id filters by region with no coordinates. -1 clears the region
                // filter.
                if (model.getId() == -1) {
                    activityQueryBody.setRegionId(null);
                } else {
                    activityQueryBody.setRegionId(model.getId());
                }
                refreshLayoutContent.autoRefresh();
                buttonFilterRegion.setText(model.getName());
            }
        }

        // A String payload is a date label. The literal "所有" clears both time bounds.
        if (event.getData() instanceof String) {
            String model = (String) event.getData();
            if (model.equals("所有")) {
                activityQueryBody.setActivityBeginTime(null);
                activityQueryBody.setActivityEndTime(null);
            } else if(model.endsWith("全年")) {
                String modelStr = model.substring(0, 4);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
                try {
                    Date beginTime = dateFormat.parse(modelStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(beginTime);
                    calendar.add(Calendar.YEAR, 1);
                    Date endTime = calendar.getTime();
                    activityQueryBody.setActivityBeginTime(beginTime);
                    activityQueryBody.setActivityEndTime(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other label is parsed as yyyyMM, which yields midnight on the first of that
                // month. Setting the day to 1 and adding a month makes the end the start of the
                // next month, so a month label covers exactly that month.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                try {
                    Date beginTime = dateFormat.parse(model);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(beginTime);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.add(Calendar.MONTH, 1);
                    Date endTime = calendar.getTime();
                    activityQueryBody.setActivityBeginTime(beginTime);
                    activityQueryBody.setActivityEndTime(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            refreshLayoutContent.autoRefresh();
            // The time button shows the raw label, whatever the parse outcome.
            buttonFilterTime.setText(model);
        }

        if (event.getData() instanceof ActivityStatusListModel) {
            ActivityStatusListModel model = (ActivityStatusListModel) event.getData();
            // -1 clears the status filter, and any other id is sent as the status.
            if (model.getId() == -1) {
                activityQueryBody.setActivityStatus(null);
            } else {
                activityQueryBody.setActivityStatus(model.getId());
            }
            refreshLayoutContent.autoRefresh();
            buttonFilterStatus.setText(model.getName());
        }
    }

    private void getActivityList(PageStatus pageStatus) {
        // Every request closes a pending location dialog; this is how the dialog disappears once
        // coordinates have arrived.
        if(locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        // NORMAL and REFRESH always restart at page 1. LOADMORE asks for the page after the last
        // one loaded.
        switch (pageStatus) {
            case NORMAL:
            case REFRESH:
                activityQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                // The page number goes up before the request. On failure, onFail lowers it again,
                // so after page 3 a failed load for page 4 leaves the next attempt asking for page
                // 4 again.
                activityQueryBody.setPageNum(activityQueryBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        activityDataSource.list(activityQueryBody, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> data) {
                switch (pageStatus) {
                    case NORMAL:
                        // Only a first-page load sets the no-data look. The adapter then shows the
                        // empty view because the new list is empty.
                        if(data.getList().isEmpty()) {
                            ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        // setNewData replaces the whole list, so results from earlier filters
                        // disappear.
                        adapter.setNewData(data.getList());
                        break;
                    case REFRESH:
                        if(data.getList().isEmpty()) {
                            ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        // REFRESH also has to end the pull indicator that autoRefresh or the user
                        // started; NORMAL never started one.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty extra page leaves the list unchanged and only shows a message.
                        if(data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(data.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // The network-error look appears only while the list is empty, because the adapter
                // shows the empty view only then.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView)viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView)viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                // NORMAL has no indicator to stop. REFRESH and LOADMORE must end theirs, and
                // LOADMORE also rolls back the page number it raised.
                switch (pageStatus) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        activityQueryBody.setPageNum(activityQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void switchFilterFragment(Fragment fragment, String title) {
        // The mask appears with any panel and stays visible when switching between panels.
        if(viewFilterMask.getVisibility() == View.INVISIBLE) {
            viewFilterMask.setVisibility(View.VISIBLE);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                //添加出入动画
                .setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
        // A fragment that is already added is only shown, because adding the same instance twice
        // makes the fragment manager throw.
        if (fragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment).show(fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
        } else {
            // The first open adds the panel under its title tag, hides any other open panel, and
            // shows this one.
            fragmentTransaction.add(R.id.fragment_layout_activity_filter, fragment, title);
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(fragment);
        }
        // Set before commit so the next button click sees the new panel as open, even though the
        // commit runs asynchronously.
        currentFragment = fragment;
        fragmentTransaction.commit();
    }

    private void closeFilterFrament() {
        // The mask is hidden even when no panel is open, which keeps it in step with
        // currentFragment.
        if(viewFilterMask.getVisibility() == View.VISIBLE) {
            viewFilterMask.setVisibility(View.INVISIBLE);
        }
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
        // The panel is hidden, not removed, so reopening it keeps its earlier state.
        fragmentTransaction.hide(currentFragment);
        // With no panel open, the next click on any filter button opens a panel instead of closing
        // one.
        currentFragment = null;
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result code is ignored. Any return from the detail screen reloads the first page, so
        // changes made there show up in the list.
        if(requestCode == BaseConstant.REQUEST.REQUEST_CODE_NORMAL) {
            getActivityList(PageStatus.NORMAL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端
        if(mLocationClient != null) {
            // The location client is stopped and released, and EventBus registration is dropped,
            // so no callback reaches this fragment after it is destroyed.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
