/*
 * Shows a paged list of certifications for one news item, with pull-to-refresh, load-more, and a
 * tap on a row to open that user's info. All loads share one query body. getNewsCertificationList
 * sets the page number from the requested mode and calls the data source. The callback then
 * replaces or appends the adapter's data and closes the matching refresh or load-more animation. A
 * placeholder view stands in for an empty list and also serves as a retry button after errors.
 */
package com.galbevex.android.main.home.news.activity;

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

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.home.news.adapter.NewsCertificationListAdapter;
import com.galbevex.android.main.home.news.datasource.NewsCertificationDataSource;
import com.galbevex.android.main.home.news.model.NewsCertificationListModel;
import com.galbevex.android.main.home.news.model.NewsCertificationQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewsCertificationListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private NewsCertificationListAdapter adapter;
    private NewsCertificationDataSource newsCertificationDataSource;
    /**
     * Created once in initData and reused for every request, so its page number carries over
     * between loads and tracks the last page requested.
     */
    private NewsCertificationQueryBody newsCertificationQueryBody;

    private Long newsId;
    private View viewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // Read before initData, which copies it into the query body; a missing extra gives 0.
        newsId = getIntent().getLongExtra("newsId", 0L);
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_news_certification_list;
    }

    private void initViews() {
        refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNewsCertificationList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNewsCertificationList(BaseConstant.PageStatus.LOADMORE);
            }
        });
        // The adapter starts with no data, so the empty view shows until the first response
        // arrives.
        adapter = new NewsCertificationListAdapter(R.layout.item_home_news_certification, null);
        // 初次未获取数据时 显示空布局
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the placeholder reloads from page 1 in NORMAL mode, which acts as a retry after
        // a failed first load.
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewsCertificationList(BaseConstant.PageStatus.NORMAL);
            }
        });
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, hence this.adapter; the list check
        // avoids indexing into an empty list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppUtil.isListEmpty(this.adapter.getData())) {
                NewsCertificationListModel model = this.adapter.getData().get(position);
                if (model != null && model.getCertificationUserId()  != null) {
                    // The id is passed to the user-info screen as a string built by concatenation.
                    IMUserInfoActivity.startActivityForResult(mActivity, "" + model.getCertificationUserId() );
                } else {
                    showErrorMessage("user id is null!");
                }
            }
        });
    }

    private void initData() {
        newsCertificationDataSource = new NewsCertificationDataSource(this);
        newsCertificationQueryBody = new NewsCertificationQueryBody();
        newsCertificationQueryBody.setNewsId(newsId);
        getNewsCertificationList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * Page bookkeeping happens before the request: REFRESH and NORMAL restart at page 1, and
     * LOADMORE advances by one. For example, after pages 1 to 3 are shown, a load-more asks for
     * page 4; if that fails, the failure branch steps back to 3, so the next attempt asks for page
     * 4 again.
     */
    private void getNewsCertificationList(BaseConstant.PageStatus status) {
        switch (status) {
            case REFRESH:
            case NORMAL:
                newsCertificationQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                newsCertificationQueryBody.setPageNum(newsCertificationQueryBody.getPageNum() + 1);
                break;
        }
        newsCertificationDataSource.list(newsCertificationQueryBody, new DataCallback<PageInfo<NewsCertificationListModel>>() {
            @Override
            public void onSuccess(PageInfo<NewsCertificationListModel> data) {
                switch (status) {
                    case REFRESH:
                        // An empty first page switches the placeholder to the no-data icon and
                        // text. setNewData then replaces whatever was shown, so an empty result
                        // clears the list.
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty page appends nothing and only tells the user there is no more
                        // content.
                        if (data.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.addData(data.getList());
                        }
                        refreshLayoutContent.finishLoadMore(true);
                        break;
                    // A NORMAL load is not started by a gesture, so there is no refresh or
                    // load-more animation to finish.
                    case NORMAL:
                        if (data.getList().isEmpty()) {
                            ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        break;
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // The placeholder switches to the network-error look, which the user sees only
                // while the list is empty, for example when the first load fails.
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the earlier increment so the failed page is requested again next
                        // time; REFRESH and NORMAL already reset to page 1 and need no rollback.
                        newsCertificationQueryBody.setPageNum(newsCertificationQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }
}
