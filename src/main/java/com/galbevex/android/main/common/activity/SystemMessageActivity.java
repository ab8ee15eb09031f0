/*
 * Shows a paged list of system messages in a RecyclerView with pull-to-refresh and load-more. It
 * also asks the server to mark messages read when the screen opens and each time it comes back.
 * All loads go through getSystemMessageList, which moves the page number kept in messageListBody,
 * calls commonDataSource, and then replaces or appends the adapter's data. The empty view shared
 * with the adapter is switched between a no-data look and a network-error look, and a tap on it
 * reloads the first page. initViews must run before initData, because the first load's callback
 * writes to the adapter and empty view that initViews creates.
 */
package com.galbevex.android.main.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.base.pagination.PageQuery;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.main.common.adapter.SystemMessageAdapter;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.SysMessageModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.srl_refreshLayout)
    SmartRefreshLayout srl_refreshLayout;

    private View viewEmpty;
    private SystemMessageAdapter baseAdapter;

    /**
     * Holds the page number between calls and is the only paging state: a refresh resets it to 1
     * and a load-more advances it.
     */
    private PageQuery messageListBody;
    private CommonDataSource commonDataSource;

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
        // autoRefresh shows the refresh animation and fires the refresh listener, which reloads
        // page 1 with REFRESH status.
        if (srl_refreshLayout != null) {
            srl_refreshLayout.autoRefresh();
        }
        changeSystemMessageReadState();
    }

    private void initViews() {
        tv_titleBar_title.setText(R.string.string_system_message);
        srl_refreshLayout.setOnRefreshListener(layout -> {
            getSystemMessageList(BaseConstant.PageStatus.REFRESH);
        });
        srl_refreshLayout.setOnLoadMoreListener(layout -> {
            getSystemMessageList(BaseConstant.PageStatus.LOADMORE);
        });
        baseAdapter = new SystemMessageAdapter(this);
        // Inflated once and reused; the load callbacks swap its icon and text.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        baseAdapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(v -> {
            getSystemMessageList(BaseConstant.PageStatus.NORMAL);
        });
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_recyclerView.setAdapter(baseAdapter);
    }

    private void initData() {
        messageListBody = new PageQuery();
        commonDataSource = new CommonDataSource(this);
        getSystemMessageList(BaseConstant.PageStatus.NORMAL);
        changeSystemMessageReadState();
    }

    @OnClick({R.id.ib_titleBar_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_titleBar_back:
                finish();
                break;
        }
    }

    private void getSystemMessageList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                // NORMAL and REFRESH both start over at page 1. LOADMORE moves to the next page
                // before the request, so the request asks for that page.
                messageListBody.setPageNum(1);
                break;
            case LOADMORE:
                messageListBody.setPageNum(messageListBody.getPageNum() + 1);
                break;
        }
        commonDataSource.getSystemMessageList(messageListBody, new DataCallback<PageInfo<SysMessageModel>>() {
            @Override
            public void onSuccess(PageInfo<SysMessageModel> resultData) {
                switch (status) {
                    case NORMAL:
                        // The empty view gets the no-data look before setNewData, so an empty
                        // result does not keep showing an earlier network-error message.
                        if (resultData.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        baseAdapter.setNewData(resultData.getList());
                        break;
                    case REFRESH:
                        if (resultData.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        baseAdapter.setNewData(resultData.getList());
                        srl_refreshLayout.finishRefresh(true);
                        break;
                    case LOADMORE:
                        if (resultData.getList().isEmpty()) {
                            // An empty page leaves the list unchanged and only tells the user
                            // there is nothing more.
                            showErrorMessage(getString(R.string.string_no_more_data));
                        } else {
                            baseAdapter.addData(resultData.getList());
                        }
                        srl_refreshLayout.finishLoadMore(true);
                        break;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // The empty view switches to the network-error look, so an empty list now shows
                // that error.
                showCustomMessage(R.mipmap.toast_operation_fail, errorMsg);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                // NORMAL needs no finish call because it started no animation. A failed load-more
                // steps the page back, for example from 3 to 2, so the next attempt asks for page
                // 3 again.
                switch (status) {
                    case REFRESH:
                        srl_refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        srl_refreshLayout.finishLoadMore();
                        messageListBody.setPageNum(messageListBody.getPageNum() - 1);
                        break;
                }
            }
        });
    }

    private void changeSystemMessageReadState() {
        // Both callbacks are empty because this screen does not use the result of marking messages
        // read.
        commonDataSource.changeSystemMessageReadState(new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer resultData) {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commonDataSource is assigned only in initData, hence the null check.
        if (commonDataSource != null) {
            commonDataSource.destroy();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The launch goes through the fragment's startActivity; the context is used only to build the
     * Intent.
     */
    public static void startActivity(Fragment fragment, Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_refreshlist;
    }
}
