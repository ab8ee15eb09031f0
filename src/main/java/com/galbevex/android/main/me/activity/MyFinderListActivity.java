/*
 * Shows the user's finder posts in a two-column staggered grid, loaded page by page through
 * FinderDataSource.list4Management, with pull-to-refresh, load-more and a tappable empty view that
 * reloads. getFinderList handles every load. It sets pageNum in the shared finderQueryBody from
 * the PageStatus and sends the query, and its callback replaces or appends adapter data and ends
 * the matching animation. initViews runs before initData so the adapter and empty view exist
 * before the first NORMAL request answers. onRestart reloads through the REFRESH listener. Tapping
 * an item opens FinderDetailActivity with its id and an edit flag.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galbevex.android.main.home.finder.activity.FinderDetailActivity;
import com.galbevex.android.main.home.finder.adapter.FinderStaggeredGridAdapter;
import com.galbevex.android.main.home.finder.datasource.FinderDataSource;
import com.galbevex.android.main.home.finder.model.FinderListModel;
import com.galbevex.android.main.home.finder.model.FinderQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的发现界面
 */
public class MyFinderListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * Its empty view is viewEmpty, whose icon and text the callbacks switch between the no-data
     * and network-error states.
     */
    private FinderStaggeredGridAdapter adapter;
    private View viewEmpty;

    private FinderDataSource finderDataSource;
    /**
     * Holds the page number between calls; only getFinderList changes it.
     */
    private FinderQueryBody finderQueryBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        initViews();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (refreshLayoutContent != null)
            refreshLayoutContent.autoRefresh();
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFinderList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFinderList(BaseConstant.PageStatus.LOADMORE);
            }
        });

        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps by itself, which is why the scroll listener below asks for it explicitly.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewContent.setLayoutManager(layoutManager);
        // The spacing is given in dp and converted to pixels for this screen's density.
        recyclerViewContent.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 4.0F)));
        //滚动状态变化时重新计算瀑布流的列分配
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // invalidateSpanAssignments drops the cached column of each item and requests a
                // layout, so the next pass may place items in different columns.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Nothing beyond the default; only state changes matter here.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentDetail = new Intent(MyFinderListActivity.this, FinderDetailActivity.class);
                // The shadowing adapter parameter's data list is indexed by position and each item
                // is cast to FinderListModel; the extras key here is finderId.
                intentDetail.putExtra("finderId", ((FinderListModel) adapter.getData().get(position)).getId());
                intentDetail.putExtra("isEdit", true);
                startActivity(intentDetail);
            }
        });

        // Null data leaves the list empty until the first setNewData.
        adapter = new FinderStaggeredGridAdapter(R.layout.item_home_finder, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFinderList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        finderDataSource = new FinderDataSource(this);
        finderQueryBody = new FinderQueryBody();
        // The first load uses NORMAL, which finishes no animation.
        getFinderList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * Example: the first load sets pageNum to 1 and each load-more adds one (2, 3, ...). A refresh
     * returns it to 1, and a failed load-more subtracts the one it added.
     */
    private void getFinderList(BaseConstant.PageStatus pageStatus) {
        switch (pageStatus) {
            case NORMAL:
            case REFRESH:
                finderQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                finderQueryBody.setPageNum(finderQueryBody.getPageNum() + 1);
                break;
        }
        finderDataSource.list4Management(finderQueryBody, new DataCallback<PageInfo<FinderListModel>>() {
            @Override
            public void onSuccess(PageInfo<FinderListModel> data) {
                switch (pageStatus) {
                    case NORMAL:
                        // Setting the no-data state before replacing the list keeps an earlier
                        // network-error state from showing over an empty result.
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
                        // Passing true ends the pull-down as a success; the check skips it when
                        // the bound view has been cleared.
                        if (refreshLayoutContent != null)
                            refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        if (data.getList().isEmpty()) {
                            // An empty page appends nothing and only shows a message; the raised
                            // pageNum is kept.
                            showErrorMessage("没有更多内容了");
                        } else
                            adapter.addData(data.getList());
                        if (refreshLayoutContent != null)
                            refreshLayoutContent.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                // Any failure puts the empty view in the network-error state, seen only while the
                // list holds no items.
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (pageStatus) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undo the increment so the next load-more requests the same page again,
                        // e.g. a failed 2 to 3 goes back to 2.
                        finderQueryBody.setPageNum(finderQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_finder_list;
    }

}
