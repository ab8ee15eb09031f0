/*
 * Lists activities fetched page by page from ActivityDataSource.listRegistered4Personal in a
 * two-column staggered grid, with pull-to-refresh, load-more and a tappable empty view. Every load
 * goes through getActivityList: the first open, a pull, a scroll to the end, a tap on the empty
 * view and a return to the screen. getActivityList sets the page number in the shared
 * activityQueryBody, sends the request, and then replaces or appends the adapter data. Tapping an
 * item opens ActivityDetailActivity with that item's id.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.adapter.ActivityStaggeredGridAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.activity.model.ActivityQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyRegisteredActivityListActivity extends BaseActivity {

	@BindView(R.id.recyclerView_content)
	RecyclerView recyclerViewContent;
	@BindView(R.id.refreshLayout_content)
	SmartRefreshLayout refreshLayoutContent;

	private ActivityDataSource activityDataSource;
	/**
	 * Sent with every request; its page number is the only paging state, set before each request
	 * and rolled back when a load-more fails.
	 */
	private ActivityQueryBody activityQueryBody;
	private ActivityStaggeredGridAdapter adapter;
	/**
	 * Shown by the adapter while it holds no items. The request callbacks switch its icon and text
	 * between no-data and network-error, and a tap on it reloads page 1.
	 */
	private View viewEmpty;

	/**
	 * initViews must run before initData, because the first request's callbacks use adapter and
	 * viewEmpty, which initViews creates.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
		initViews();
		initData();
	}

	/**
	 * Fetches page 1 again whenever the screen comes back from the stopped state, such as after
	 * returning from an opened item.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (refreshLayoutContent != null) {
			refreshLayoutContent.autoRefresh();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_my_registered_activity_list;
	}

	private void initViews() {
		refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getActivityList(BaseConstant.PageStatus.REFRESH);
			}
		});
		refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				getActivityList(BaseConstant.PageStatus.LOADMORE);
			}
		});
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// With GAP_HANDLING_NONE the manager does not move items by itself, so span assignments
		// are recomputed on every scroll state change to let items of different heights fill
		// column gaps.
		layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerViewContent.setLayoutManager(layoutManager);
		recyclerViewContent.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 4f)));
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
				Intent intent = new Intent(MyRegisteredActivityListActivity.this, ActivityDetailActivity.class);
				// The cast holds only while the adapter contains ActivityListModel items; position
				// indexes the adapter's own data list.
				intent.putExtra("activityId", ((ActivityListModel) adapter.getData().get(position)).getId());
				startActivity(intent);
			}
		});
		adapter = new ActivityStaggeredGridAdapter(R.layout.item_home_activity, null);
		// Inflated without a parent because the adapter attaches it through setEmptyView.
		viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
		adapter.setEmptyView(viewEmpty);
		viewEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivityList(BaseConstant.PageStatus.NORMAL);
			}
		});
		recyclerViewContent.setAdapter(adapter);
	}

	private void initData() {
		activityDataSource = new ActivityDataSource(this);
		activityQueryBody = new ActivityQueryBody();
		getActivityList(BaseConstant.PageStatus.NORMAL);
	}

	@OnClick(R.id.button_nav_back)
	protected void onButtonNavBackClick() {
		finish();
	}

	/**
	 * NORMAL and REFRESH always restart at page 1, and LOADMORE asks for the next page. For
	 * example, with pages 1 and 2 shown the page number is 2, so a load-more asks for 3. If that
	 * fails, onFail sets it back to 2, and the next load-more asks for 3 again.
	 */
	private void getActivityList(final BaseConstant.PageStatus status) {
		switch (status) {
			case NORMAL:
			case REFRESH:
				activityQueryBody.setPageNum(1);
				break;
			case LOADMORE:
				activityQueryBody.setPageNum(activityQueryBody.getPageNum() + 1);
				break;
		}
		activityDataSource.listRegistered4Personal(activityQueryBody, new DataCallback<PageInfo<ActivityListModel>>() {
			@Override
			public void onSuccess(PageInfo<ActivityListModel> data) {
				// NORMAL and REFRESH replace the whole list. On an empty result the empty view
				// first gets its no-data look, since the adapter shows it for an empty list. Only
				// REFRESH has a pull animation to end.
				switch (status) {
					case NORMAL:
						if (data.getList().isEmpty()) {
							((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
							((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
						}
						adapter.setNewData(data.getList());
						break;
					case REFRESH:
						if (data.getList().isEmpty()) {
							((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
							((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
						}
						adapter.setNewData(data.getList());
						refreshLayoutContent.finishRefresh(true);
						break;
					case LOADMORE:
						// An empty page adds nothing and only shows a message; the load-more
						// animation ends in both branches.
						if (data.getList().isEmpty()) {
							showErrorMessage("没有更多内容了");
						} else {
							adapter.addData(data.getList());
						}
						refreshLayoutContent.finishLoadMore(true);
						break;
				}
			}
			@Override
			public void onFail(String errMsg) {
				// The empty view gets its network-error look on every failure but is visible only
				// while the list is empty. NORMAL has no animation to end and no page change to
				// undo, so it has no case below.
				showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
				((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
				((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
				switch (status) {
					case REFRESH:
						refreshLayoutContent.finishRefresh();
						break;
					case LOADMORE:
						activityQueryBody.setPageNum(activityQueryBody.getPageNum() - 1);
						refreshLayoutContent.finishLoadMore();
						break;
				}
			}
		});
	}

}
