/*
 * Lists sponsors in a RecyclerView inside a SmartRefreshLayout, paging through SponsorDataSource.
 * The first load, pull-to-refresh, load-more and a tap on the empty view all go through
 * getSponsorList. That method sets the page number on the single shared SponsorQueryBody before
 * the request, then reacts in the callback according to the same PageStatus. Tapping a row opens
 * SponsorDetailActivity with that row's model as the "sponsor" extra. initViews must run before
 * initData, because the first request's callback uses the adapter and the empty view.
 */
package com.galbevex.android.main.discover.sponsor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galbevex.android.main.discover.sponsor.adapter.SponsorListAdapter;
import com.galbevex.android.main.discover.sponsor.datasource.SponsorDataSource;
import com.galbevex.android.main.discover.sponsor.model.SponsorListModel;
import com.galbevex.android.main.discover.sponsor.model.SponsorQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

/**
 * 赞助商列表
 */
public class SponsorListActivity extends BaseActivity {

    /**
     * 赞助商列表内容view
     */
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    /**
     * 刷新
     */
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    /**
     * 空view
     */
    private View viewEmpty;

    /**
     * 赞助商适配器
     */
    private SponsorListAdapter adapter;

    /**
     * 赞助商列表接口参数
     */
    private SponsorQueryBody sponsorQueryBody;

    /**
     * 赞助商数据源
     */
    private SponsorDataSource sponsorDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.translucentStatusBar(this, true);
        initViews();
        initData();
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSponsorList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getSponsorList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // The row is read from the adapter passed to the click callback. Its item must be
        // Serializable for the cast, or the cast throws ClassCastException.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SponsorListActivity.this, SponsorDetailActivity.class);
                intent.putExtra("sponsor", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Starts with no data; rows arrive only through setNewData and addData in getSponsorList.
        adapter = new SponsorListAdapter(R.layout.item_discover_sponsor,null);
        // Inflated once and reused. getSponsorList rewrites its icon and text to tell "no data"
        // apart from "network error", and a tap on it reloads the first page.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSponsorList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * Creates the data source and the query body after the views exist, then requests the first
     * page at once.
     */
    private void initData() {
        sponsorDataSource = new SponsorDataSource(this);
        sponsorQueryBody = new SponsorQueryBody();
        getSponsorList(BaseConstant.PageStatus.NORMAL);
    }

    /**
     * 返回
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * 获取赞助商列表
     */
    private void getSponsorList(BaseConstant.PageStatus status) {
        // The page number changes before the request goes out. NORMAL and REFRESH reset it to 1;
        // LOADMORE asks for the next page, for example 2 becomes 3.
        switch (status) {
            case NORMAL:
            case REFRESH:
                sponsorQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                sponsorQueryBody.setPageNum(sponsorQueryBody.getPageNum() + 1);
                break;
        }
        sponsorDataSource.list(sponsorQueryBody, new DataCallback<PageInfo<SponsorListModel>>() {
            @Override
            public void onSuccess(PageInfo<SponsorListModel> data) {
                switch (status) {
                    case NORMAL: {
                        // An empty first page switches the empty view to the no-data icon and text
                        // before setNewData shows it. A non-empty page leaves the empty view's
                        // look unchanged.
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        break;
                    }
                    case REFRESH: {
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        // Ends the pull-to-refresh animation as a success. NORMAL loads start no
                        // animation, so they have none to end.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    }
                    case LOADMORE: {
                        // An empty later page shows the "no more content" message and leaves the
                        // rows as they were. pageNum keeps the empty page's number, for example 3,
                        // so the next load-more asks for page 4.
                        if (data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(data.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                    }
                }
            }
            @Override
            public void onFail(String message) {
                // Every failure shows the message with the failure icon and switches the empty
                // view to the network-error look. That look is visible only while the adapter has
                // no rows.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH: {
                        refreshLayoutContent.finishRefresh();
                        break;
                    }
                    case LOADMORE: {
                        // Undoes the increment made before the request. For example, a failed
                        // request for page 3 sets pageNum back to 2, so the next load-more asks
                        // for page 3 again. NORMAL needs no case here, because page 1 is still set
                        // and no animation is running.
                        sponsorQueryBody.setPageNum(sponsorQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_sponsor;
    }
}
