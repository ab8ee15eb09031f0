/*
 * Lists news items fetched page by page from NewsDataSource.list4Management in a two-column
 * staggered grid, with pull-to-refresh, load-more and a tappable empty view. Every load goes
 * through getNewsList: the first open, a pull, a scroll to the end, a tap on the empty view and a
 * return to the screen. getNewsList sets the page number in the shared newsQueryBody, sends the
 * request, and then replaces or appends the adapter data. Tapping an item opens NewsDetailActivity
 * for that item's id with isEdit set to true.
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
import com.galbevex.android.main.home.news.activity.NewsDetailActivity;
import com.galbevex.android.main.home.news.adapter.NewsStaggeredGridAdapter;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsListModel;
import com.galbevex.android.main.home.news.model.NewsQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyNewsListActivity extends BaseActivity {

	@BindView(R.id.recyclerView_content)
	RecyclerView recyclerViewContent;
	@BindView(R.id.refreshLayout_content)
	SmartRefreshLayout refreshLayoutContent;

	private NewsDataSource newsDataSource;
	/**
	 * Sent with every request; its page number is the only paging state, set before each request
	 * and rolled back when a load-more fails.
	 */
	private NewsQueryBody newsQueryBody;
	private NewsStaggeredGridAdapter adapter;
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
		return R.layout.layout_my_news_list;
	}

	private void initViews() {
		refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getNewsList(BaseConstant.PageStatus.REFRESH);
			}
		});
		refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				getNewsList(BaseConstant.PageStatus.LOADMORE);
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
				Intent intent = new Intent(MyNewsListActivity.this, NewsDetailActivity.class);
				// The cast holds only while the adapter contains NewsListModel items; position
				// indexes the adapter's own data list.
				intent.putExtra("newsId", ((NewsListModel) adapter.getData().get(position)).getId());
				intent.putExtra("isEdit", true);
				startActivity(intent);
			}
		});
		adapter = new NewsStaggeredGridAdapter(R.layout.item_home_news, null);
		// Inflated without a parent because the adapter attaches it through setEmptyView.
		viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
		adapter.setEmptyView(viewEmpty);
		viewEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getNewsList(BaseConstant.PageStatus.NORMAL);
			}
		});
		recyclerViewContent.setAdapter(adapter);
	}

	private void initData() {
		newsDataSource = new NewsDataSource(this);
		newsQueryBody = new NewsQueryBody();
		getNewsList(BaseConstant.PageStatus.NORMAL);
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
	private void getNewsList(final BaseConstant.PageStatus status) {
		switch (status) {
			case NORMAL:
			case REFRESH:
				newsQueryBody.setPageNum(1);
				break;
			case LOADMORE:
				newsQueryBody.setPageNum(newsQueryBody.getPageNum() + 1);
				break;
		}
		newsDataSource.list4Management(newsQueryBody, new DataCallback<PageInfo<NewsListModel>>() {
			@Override
			public void onSuccess(PageInfo<NewsListModel> data) {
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
						newsQueryBody.setPageNum(newsQueryBody.getPageNum() - 1);
						refreshLayoutContent.finishLoadMore();
						break;
				}
			}
		});
	}

}
