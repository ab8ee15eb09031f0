/*
 * Shows the user's own assistance entries in a vertical list with pull-to-refresh and load-more
 * paging. The first load, both gestures and a tap on the empty placeholder all call
 * getAssistanceList. That method sets the page number in the shared assistanceQueryBody and
 * requests that page from assistanceDataSource.list4Management. The callback either replaces the
 * adapter's data with page 1 or appends a later page, and then ends the matching animation. A
 * failure switches the placeholder to a network-error state and rolls back a load-more's page
 * step. initViews has to run before initData, since the first callback uses the adapter and
 * placeholder.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.galbevex.android.main.discover.assistance.activity.AssistanceDetailActivity;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceListAdapter;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyAssistanceListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private AssistanceDataSource assistanceDataSource;
    /**
     * Query sent with every list request; its page number is the only paging state and is shared
     * by all load paths.
     */
    private AssistanceQueryBody assistanceQueryBody;

    private AssistanceListAdapter adapter;
    /**
     * Shown by the adapter while its list is empty; its icon and text are set to either no-data or
     * network-error.
     */
    private View viewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StateAppBar.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.color_title_bar));

        initViews();
        // Runs after initViews because the request it starts reports back into the adapter and
        // placeholder created there.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_assistance_list;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (refreshLayoutContent != null) {
            refreshLayoutContent.autoRefresh();
        }
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAssistanceList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAssistanceList(BaseConstant.PageStatus.LOADMORE);
            }
        });

        adapter = new AssistanceListAdapter(R.layout.item_discover_assistance, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // A tap on the placeholder retries the first-page load without a refresh animation.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAssistanceList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The position indexes the adapter's data, which holds all loaded pages in order; the
        // entry's id and isEdit=true are passed to the detail screen.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyAssistanceListActivity.this, AssistanceDetailActivity.class);
                intent.putExtra("assistanceId", ((AssistanceListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        assistanceDataSource = new AssistanceDataSource(this);
        assistanceQueryBody = new AssistanceQueryBody();

        getAssistanceList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * NORMAL and REFRESH restart at page 1, while LOADMORE moves to the next page, so pageNum 4
     * becomes 5. The change happens before the request, which is why a failed load-more steps it
     * back.
     */
    private void getAssistanceList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                assistanceQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                assistanceQueryBody.setPageNum(assistanceQueryBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        assistanceDataSource.list4Management(assistanceQueryBody, new DataCallback<PageInfo<AssistanceListModel>>() {
            @Override
            public void onSuccess(PageInfo<AssistanceListModel> data) {
                switch (status) {
                    case NORMAL:
                        // Setting the no-data state before setNewData makes an empty first page
                        // show no-data, not a network error left over from an earlier failure.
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
                        // Only a REFRESH was started by the layout's animation, so only this
                        // branch finishes it.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty later page leaves the shown items unchanged and only reports
                        // that nothing more exists.
                        if (data.getList().isEmpty()) {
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
                // The placeholder changes for every status, but it is seen only when the list is
                // empty.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Steps back the page advanced before the failed request, so a retry asks
                        // for it again: 2 went to 3, the request failed, the number returns to 2,
                        // and the next load-more requests 3.
                        assistanceQueryBody.setPageNum(assistanceQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
