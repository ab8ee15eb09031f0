/*
 * Shows a paged, two-column staggered list of news items that the user can narrow by title search,
 * category, region or current location. Filter choices arrive as NewsFilterEvent over EventBus
 * from the region and category filter fragments, which this fragment shows and hides above a mask
 * view. Each choice edits the shared newsQueryBody and starts a refresh. getNewsList sets the page
 * number from the page status and asks NewsDataSource for that page; its callback then replaces or
 * appends the adapter data and ends the refresh or load-more animation. A location choice first
 * requests permissions and starts an AMap location fix, and the fix writes coordinates into the
 * query before refreshing.
 */
package com.galbevex.android.main.home.news.activity;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.galbevex.android.common.eventbus.NewsFilterEvent;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.home.filter.activity.FilterCategoryFragment;
import com.galbevex.android.main.home.filter.activity.FilterRegionFragment;
import com.galbevex.android.main.home.news.adapter.NewsStaggeredGridAdapter;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsCategoryListModel;
import com.galbevex.android.main.home.news.model.NewsListModel;
import com.galbevex.android.main.home.news.model.NewsQueryBody;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment {
  @BindView(R.id.view_filter_mask)
  View viewFilterMask;
  @BindView(R.id.refreshLayout_content)
  SmartRefreshLayout refreshLayoutContent;
  @BindView(R.id.recyclerView_content)
  RecyclerView recyclerViewContent;

  @BindView(R.id.button_news_query_location)
  Button buttonFilterRegion;
  @BindView(R.id.button_news_query_category)
  Button buttonFilterCategory;
  @BindView(R.id.editText_news_query_search)
  EditText editTextFilterSearch;

  private FragmentManager fragmentManager;
  /**
   * The filter panel now open, or null when closed; the toggle clicks, the focus handler and
   * closeFilterFrament all compare against it.
   */
  private Fragment currentFragment;
  private FilterRegionFragment filterRegionFragment;
  private FilterCategoryFragment filterCategoryFragment;

  private NewsDataSource newsDataSource;
  /**
   * A single query object shared by every filter handler and by paging; getNewsList changes its
   * pageNum on each call.
   */
  private NewsQueryBody newsQueryBody;
  private NewsStaggeredGridAdapter adapter;
  private View viewEmpty;

  /**
   * Built on the first distance choice; while it shows, onResume skips its reload, and the next
   * getNewsList dismisses it.
   */
  private CustomConfirmDialog locationDialog;
  private AMapLocationClient mLocationClient;
  private AMapLocationListener mLocationListener;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_news_list;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    EventBus.getDefault().register(this);
    // The listeners set up here read newsQueryBody and newsDataSource only when they fire, so
    // initData can run last; all three finish before onResume's first reload.
    initViews();
    initMap();
    initData();
    return view;
  }

  private void initViews() {
    // Pull-to-refresh restarts at page one, while load-more asks for the next page.
    refreshLayoutContent.setOnRefreshListener(refreshLayout -> getNewsList(BaseConstant.PageStatus.REFRESH));
    refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getNewsList(BaseConstant.PageStatus.LOADMORE));

    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
    // With gap handling off, the grid does not rebalance its columns by itself; the scroll
    // listener below calls invalidateSpanAssignments so spans are assigned again whenever the
    // scroll state changes.
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    recyclerViewContent.setLayoutManager(layoutManager);
    recyclerViewContent.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(getContext(), 4)));
    recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        layoutManager.invalidateSpanAssignments();
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        // The cast assumes the adapter holds NewsListModel items; the clicked item's id goes to
        // the detail screen under the key newsId.
        intent.putExtra("newsId", ((NewsListModel) adapter.getData().get(position)).getId());
        // Request code REQUEST_CODE_NORMAL must match the check in onActivityResult, which reloads page one on
        // return.
        startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
      }
    });

    adapter = new NewsStaggeredGridAdapter(R.layout.item_home_news, null);
    // Inflated with no parent; getNewsList callbacks rewrite its icon and text to tell an empty
    // result apart from a network failure.
    viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout_empty, null);
    adapter.setEmptyView(viewEmpty);
    // Tapping the empty view retries with a page-one load.
    viewEmpty.setOnClickListener(view -> getNewsList(BaseConstant.PageStatus.NORMAL));
    recyclerViewContent.setAdapter(adapter);
  }

  private void initMap() {
    mLocationListener = aMapLocation -> {
      // A null location or a non-zero error code clears the distance, so the query never keeps a
      // distance without fresh coordinates.
      if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
        newsQueryBody.setDistance(null);
        locationDialog.dismiss();
        showCustomMessage(R.mipmap.toast_operation_fail, "定位失败");
        return;
      }
      // The dialog stays open with a new message; autoRefresh fires the refresh listener, and
      // getNewsList(REFRESH) then dismisses it.
      locationDialog.setMessage("搜索中...");
      newsQueryBody.setLatitude(aMapLocation.getLatitude());
      newsQueryBody.setLongitude(aMapLocation.getLongitude());
      refreshLayoutContent.autoRefresh();
    };

    // 设置为签到模式
    AMapLocationClientOption option = new AMapLocationClientOption();
    option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    mLocationClient = new AMapLocationClient(getActivity());
    mLocationClient.setLocationListener(mLocationListener);
    mLocationClient.setLocationOption(option);
    // The client is only configured here; it starts only after location permission is granted in
    // filterEvent.
    mLocationClient.stopLocation();
  }

  private void initData() {
    fragmentManager = getActivity().getSupportFragmentManager();

    newsDataSource = new NewsDataSource(getActivity());
    newsQueryBody = new NewsQueryBody();
    newsQueryBody.setCache(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume reloads page one, replacing any pages loaded so far, except while the location
    // dialog is waiting for coordinates.
    if (locationDialog != null && locationDialog.isShowing()) {
      return;
    }
    refreshData();
  }

  public void refreshData() {
    getNewsList(BaseConstant.PageStatus.NORMAL);
  }

  @OnClick(R.id.button_news_query_location)
  protected void onButtonFilterRegionClick() {
    // The search field loses focus and the keyboard closes before any panel toggles.
    editTextFilterSearch.clearFocus();
    SoftKeyboardUtil.hideSoftKeyboard(getActivity());

    if (filterRegionFragment == null) {
      filterRegionFragment = new FilterRegionFragment(BaseConstant.FilterType.NEWS);
    }
    // Pressing the same button twice closes its panel; pressing the other button swaps one panel
    // for the other.
    if (currentFragment != filterRegionFragment) {
      switchFilterFragment(filterRegionFragment, "位置");
    } else {
      closeFilterFrament();
    }
  }

  @OnClick(R.id.button_news_query_category)
  protected void onButtonFilterCategoryClick() {
    editTextFilterSearch.clearFocus();
    SoftKeyboardUtil.hideSoftKeyboard(getActivity());

    if (filterCategoryFragment == null) {
      filterCategoryFragment = new FilterCategoryFragment(BaseConstant.FilterType.NEWS);
    }
    if (currentFragment != filterCategoryFragment) {
      switchFilterFragment(filterCategoryFragment, "分类");
    } else {
      closeFilterFrament();
    }
  }

  @OnClick(R.id.view_filter_mask)
  protected void onViewFilterMaskClick() {
    closeFilterFrament();
  }

  @OnFocusChange(R.id.editText_news_query_search)
  protected void onEditTextSearchFocusChange(View view, boolean hasFocus) {
    // Focusing the search field closes any open filter panel.
    if (hasFocus && currentFragment != null) {
      closeFilterFrament();
    }
  }

  @OnEditorAction(R.id.editText_news_query_search)
  protected boolean onEditTextSearchAction(TextView view, int actionId, KeyEvent event) {
    // Other editor actions return false, so the default handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String searchText = editTextFilterSearch.getText().toString().trim();
      if (!TextUtils.isEmpty(searchText)) {
        // A reload happens only when the title changes; searching the same text twice, or clearing
        // the field when no title is set, does nothing.
        if (!searchText.equals(newsQueryBody.getTitle())) {
          newsQueryBody.setTitle(searchText);
          refreshLayoutContent.autoRefresh();
        }
      } else {
        if (newsQueryBody.getTitle() != null) {
          newsQueryBody.setTitle(null);
          refreshLayoutContent.autoRefresh();
        }
      }
      editTextFilterSearch.clearFocus();
      SoftKeyboardUtil.hideSoftKeyboard(getActivity());
      return true;
    }
    return false;
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void filterEvent(NewsFilterEvent event) {
    // The panel is closed for every event, whatever data it carries.
    closeFilterFrament();

    if (event.getData() instanceof NewsCategoryListModel) {
      NewsCategoryListModel categortyModel = (NewsCategoryListModel) event.getData();
      // Id -1 removes the category from the query instead of filtering by it.
      if (categortyModel.getId() == -1) {
        newsQueryBody.setCategoryId(null);
      } else {
        newsQueryBody.setCategoryId(categortyModel.getId());
      }
      refreshLayoutContent.autoRefresh();
      buttonFilterCategory.setText(categortyModel.getName());
    }

    if (event.getData() instanceof RegionStackModel) {
      // All location fields are reset first, so a region choice and a distance choice never stay
      // in the query together.
      newsQueryBody.setRegionId(null);
      newsQueryBody.setLatitude(null);
      newsQueryBody.setLongitude(null);
      newsQueryBody.setDistance(null);
      RegionStackModel regionStackModel = (RegionStackModel) event.getData();
      // Ids below -499 carry a distance: id -1000 gives distance 1000, while id -499 goes on to
      // the region branch with regionId -499.
      if (regionStackModel.getId() < -499) {
        newsQueryBody.setDistance(0 - regionStackModel.getId());
        // The dialog is built once and reused for later distance choices.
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
        // The dialog shows before the permission request, so a resume after the system prompt
        // finds it open and skips the reload.
        locationDialog.show();

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(granted -> {
          if (granted) {
            mLocationClient.startLocation();
            // The label changes only when permission is granted; on denial the distance is cleared
            // and the button keeps its old text.
            buttonFilterRegion.setText(regionStackModel.getName());
          } else {
            newsQueryBody.setDistance(null);
            locationDialog.dismiss();
            showCustomMessage(R.mipmap.toast_operation_fail, "没有定位权限");
          }
        });

        // No refresh here; the location listener starts it once coordinates arrive.
        return;
      }

      // Id -1 clears the region; any other id at or above -499 is used as the region id.
      if (regionStackModel.getId() == -1) {
        newsQueryBody.setRegionId(null);
      } else {
        newsQueryBody.setRegionId(regionStackModel.getId());
      }
      refreshLayoutContent.autoRefresh();
      buttonFilterRegion.setText(regionStackModel.getName());

    }
  }

  private void getNewsList(BaseConstant.PageStatus status) {
    // Every load closes the location dialog, including the refresh started by the location
    // listener.
    if (locationDialog != null && locationDialog.isShowing()) {
      locationDialog.dismiss();
    }

    switch (status) {
      case NORMAL:
      case REFRESH:
        // NORMAL and REFRESH both restart at page one, while LOADMORE steps forward: after page 3
        // it asks for page 4.
        newsQueryBody.setPageNum(1);
        break;
      case LOADMORE:
        newsQueryBody.setPageNum(newsQueryBody.getPageNum() + 1);
        break;
    }
    newsDataSource.list(newsQueryBody, new DataCallback<PageInfo<NewsListModel>>() {
      @Override
      public void onSuccess(PageInfo<NewsListModel> pageInfo) {
        switch (status) {
          case NORMAL:
            // NORMAL differs from REFRESH only in not finishing a refresh animation, since no
            // pull-to-refresh was started.
            if (pageInfo.getList().isEmpty()) {
              ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
              ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
            }
            // The empty view's content is set before the new data, so an empty first page shows
            // the no-data message.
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
            // An empty page keeps the current items, and pageNum stays advanced, so the next
            // load-more asks for the page after it.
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
      public void onFail(String msg) {
        showCustomMessage(R.mipmap.toast_operation_fail, msg);

        ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
        ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);

        // A NORMAL load has no case here, so nothing is finished and its page stays at one.
        switch (status) {
          case REFRESH:
            refreshLayoutContent.finishRefresh();
          case LOADMORE:
            // REFRESH falls through to here, so only a load-more steps its page number back.
            if (status == BaseConstant.PageStatus.LOADMORE) {
              newsQueryBody.setPageNum(newsQueryBody.getPageNum() - 1);
            }
            // A failed refresh also reaches this line through the fall-through.
            refreshLayoutContent.finishLoadMore();
            break;
        }
      }
    });
  }

  private void switchFilterFragment(Fragment toFragment, String fragmentTag) {
    // The mask sits under the panel, and tapping it closes the panel.
    if (viewFilterMask.getVisibility() == View.INVISIBLE) {
      viewFilterMask.setVisibility(View.VISIBLE);
    }

    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
    // A panel is added with its tag only the first time it opens; later openings just show it and
    // hide the previous one.
    if (!toFragment.isAdded()) {
      fragmentTransaction.add(R.id.fragment_layout_news_filter, toFragment, fragmentTag);
      if (currentFragment != null) {
        fragmentTransaction.hide(currentFragment);
      }
      fragmentTransaction
        .show(toFragment);
    } else {
      if (currentFragment != null) {
        fragmentTransaction
          .hide(currentFragment)
          .show(toFragment);
      } else {
        fragmentTransaction
          .show(toFragment);
      }
    }
    // Set before the asynchronous commit, so toggle checks see the new panel at once.
    currentFragment = toFragment;
    fragmentTransaction.commit();
  }

  private void closeFilterFrament() {
    // The mask is hidden even when no panel is open, so a close always leaves it invisible.
    if (viewFilterMask.getVisibility() == View.VISIBLE) {
      viewFilterMask.setVisibility(View.INVISIBLE);
    }

    if (currentFragment == null) {
      return;
    }
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out)
      .hide(currentFragment);
    // Panels are hidden, not removed, so their state stays in place for the next time they open.
    currentFragment = null;
    fragmentTransaction.commit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Only the detail screen's request code reloads page one; the result code and data are not
    // checked.
    if (requestCode == BaseConstant.REQUEST.REQUEST_CODE_NORMAL) {
      getNewsList(BaseConstant.PageStatus.NORMAL);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The location client is stopped and destroyed, and the EventBus registration made in
    // onCreateView is removed.
    if (null != mLocationClient) {
      mLocationClient.stopLocation();
      mLocationClient.onDestroy();
    }
    EventBus.getDefault().unregister(this);
  }
}
