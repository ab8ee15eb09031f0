/*
 * Shows a paged list of clubs that can be filtered by name and opens a club's detail screen on
 * tap. All loading goes through getClubList, which adjusts the page number in one shared
 * ClubQueryBody and asks ClubDataSource for that page. It then replaces or extends the adapter's
 * data, depending on whether it was a first load, a pull-to-refresh or a load-more. The search box
 * only changes the query's name and triggers the refresh layout, whose refresh listener performs
 * the actual reload. initViews must run before initData, because the first load's callback writes
 * into the adapter and the empty view.
 */
package com.galbevex.android.main.discover.club.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.discover.club.adapter.ClubListAdapter;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.discover.club.model.ClubQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 社团列表页面
 */
public class ClubListActivity extends BaseActivity {

    @BindView(R.id.editText_club_query_search)
    EditText editTextFilterSearch;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    private ClubDataSource clubDataSource;
    /**
     * Request state shared by every load. pageNum holds the last requested page, and name holds
     * the search text, set to null when the search box is cleared.
     */
    private ClubQueryBody clubQueryBody;
    private ClubListAdapter adapter;
    /**
     * The adapter's empty-state view. getClubList switches its icon and text between the no-data
     * and network-error looks, and tapping it reloads from page 1.
     */
    private View viewEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_club_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        setDarkStatusIcon(true);
        initViews();
        initData();
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getClubList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getClubList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // Item taps read the tapped ClubListModel from the adapter's data and pass its id to the
        // detail screen under the clubId extra.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClubListActivity.this, ClubDetailActivity.class);
                intent.putExtra("clubId", ((ClubListModel) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        adapter = new ClubListAdapter();
        // Inflated without a parent because the adapter attaches it as its empty view.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClubList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        clubDataSource = new ClubDataSource(this);
        clubQueryBody = new ClubQueryBody();
        getClubList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick({R.id.button_nav_back})
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnEditorAction(R.id.editText_club_query_search)
    protected boolean onEditTextSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled and consumed. Returning false for any other
        // action leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchContent = editTextFilterSearch.getText().toString().trim();
            // Reloads only when the filter really changes. Searching chess while chess is already
            // the name does nothing, and an empty box clears the name only if one was set.
            if (!TextUtils.isEmpty(searchContent)) {
                if (!searchContent.equals(clubQueryBody.getName())) {
                    clubQueryBody.setName(searchContent);
                    refreshLayoutContent.autoRefresh();
                }
            } else {
                if (clubQueryBody.getName() != null) {
                    clubQueryBody.setName(null);
                    refreshLayoutContent.autoRefresh();
                }
            }
            // Focus and keyboard are dismissed on every search action, whether or not a reload was
            // triggered.
            editTextFilterSearch.clearFocus();
            SoftKeyboardUtil.hideSoftKeyboard(ClubListActivity.this);
            return true;
        }
        return false;
    }

    /**
     * NORMAL and REFRESH both restart at page 1 and replace the list, while LOADMORE asks for the
     * next page and appends it. For example, with pages 1 and 2 shown, pageNum is 2 and load-more
     * requests 3. A failure sets it back to 2, so the next attempt asks for page 3 again.
     */
    private void getClubList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
                clubQueryBody.setPageNum(1);
                break;
            case REFRESH:
                clubQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                clubQueryBody.setPageNum(clubQueryBody.getPageNum() + 1);
                break;
        }
        clubDataSource.list(clubQueryBody, new DataCallback<PageInfo<ClubListModel>>() {
            @Override
            public void onSuccess(PageInfo<ClubListModel> pageInfo) {
                switch (status) {
                    case NORMAL:
                        // An empty first page switches the empty view to its no-data look before
                        // the empty list is handed to the adapter.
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
                        // Stops the pull-to-refresh animation that autoRefresh or the user's pull
                        // started.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty next page means the end was reached, so nothing is added and
                        // only a message is shown.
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
                // Any failure switches the empty view to the network-error look, whatever the
                // status.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                // NORMAL has no indicator to stop, so only refresh and load-more are finished
                // here.
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment made before the request, keeping pageNum on the
                        // last page actually loaded.
                        clubQueryBody.setPageNum(clubQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }
}
