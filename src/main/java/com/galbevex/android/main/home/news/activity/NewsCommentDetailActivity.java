/*
 * Shows one comment with its replies as a paged list, and lets the user reply to it. The intent
 * supplies the news id and the comment as JSON. The comment's id becomes the parent id of every
 * list query, and the comment itself is placed as the first row whenever page one is loaded. The
 * initial load, pull-to-refresh, tapping the empty view and load-more all go through
 * getNewsCommentList. That method sets the page number in the shared query body before each
 * request and rolls it back if a load-more fails. Coming back to the screen triggers a refresh, so
 * new replies appear.
 */
package com.galbevex.android.main.home.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.home.news.adapter.NewsCommentDetailListAdapter;
import com.galbevex.android.main.home.news.datasource.NewsCommentDataSource;
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentDetailActivity extends BaseActivity {
    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private Long newsId;
    private NewsCommentListModel newsCommentListModel;
    private NewsCommentDataSource newsCommentDataSource;
    /**
     * Shared query state: news id and parent id are set once in initData, and the page number
     * changes on every load.
     */
    private NewsCommentQueryBody newsCommentQueryBody;

    private NewsCommentDetailListAdapter newsCommentDetailListAdapter;
    private View viewEmpty;

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.button_comment)
    Button buttonComment;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_news_comment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        Intent intent = getIntent();
        newsId = intent.getLongExtra("newsId", 0);
        newsCommentListModel = GsonUtil.gson().fromJson(intent.getStringExtra("newsCommentListModel"), NewsCommentListModel.class);
        initViews();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back, for example from the reply screen, page one is reloaded
        // through the refresh listener set in initViews.
        refreshLayout.autoRefresh();
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNewsCommentList(BaseConstant.PageStatus.REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNewsCommentList(BaseConstant.PageStatus.LOADMORE);
            }
        });

        newsCommentDetailListAdapter = new NewsCommentDetailListAdapter(R.layout.item_home_news_comment_detail, null);
        // Empty-state view; tapping it retries the page-one load.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        newsCommentDetailListAdapter.setEmptyView(viewEmpty);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewsCommentList(BaseConstant.PageStatus.NORMAL);
            }
        });

        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewComment.setAdapter(newsCommentDetailListAdapter);

        // Only type 1 is acted on: it opens the user info screen for the row author's id. A row
        // without an author id shows an error, and an empty list or null row is ignored.
        newsCommentDetailListAdapter.setItemListener((type, position) -> {
            List<NewsCommentListModel> dataList = newsCommentDetailListAdapter.getData();

            if (AppUtil.isListEmpty(dataList) || dataList.get(position) == null) {
                return;
            }
            LogUtils.d(TAG, "userId：" + dataList.get(position).getCreateBy());
            if (dataList.get(position).getCreateBy() != null) {
                if (type == 1) {
                    IMUserInfoActivity.startActivityForResult(mActivity, dataList.get(position).getCreateBy() + "");
                }
            } else {
                showErrorMessage("user id is null!");
            }
        });
    }

    private void initData() {
        newsCommentDataSource = new NewsCommentDataSource(this);
        newsCommentQueryBody = new NewsCommentQueryBody();
        newsCommentQueryBody.setNewsId(newsId);
        // The comment model from the intent is required here, because its id limits the query to
        // replies of that comment.
        newsCommentQueryBody.setParentId(newsCommentListModel.getId());
        // The first load uses NORMAL, which resets to page one and has no refresh indicator to
        // close.
        getNewsCommentList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    @OnClick(R.id.button_comment)
    protected void onButtonComment() {
        // Logged-in users go to the reply screen with the same news id and comment JSON; everyone
        // else is sent to login with a prompt.
        if (checkLoginStatus()) {
            Intent intent = new Intent(this, NewsCommentActivity.class);
            intent.putExtra("newsId", newsId);
            intent.putExtra("newsCommentListModel", GsonUtil.gson().toJson(newsCommentListModel));
            startActivity(intent);
        } else {
            Intent requestIntent = new Intent(this, LoginActivity.class);
            requestIntent.putExtra("requestMessage", "请先登录");
            startActivity(requestIntent);
        }
    }

    /**
     * The page number is set before the request so the callbacks match the page that was asked
     * for. For example, with page 2 shown, load-more requests page 3.
     */
    private void getNewsCommentList(BaseConstant.PageStatus status) {
        switch (status) {
            case NORMAL:
            case REFRESH:
                newsCommentQueryBody.setPageNum(1);
                break;
            case LOADMORE:
                newsCommentQueryBody.setPageNum(newsCommentQueryBody.getPageNum() + 1);
                break;
            default:
                break;
        }
        newsCommentDataSource.list(newsCommentQueryBody, new DataCallback<PageInfo<NewsCommentListModel>>() {
            @Override
            public void onSuccess(PageInfo<NewsCommentListModel> pageInfo) {
                // NORMAL and REFRESH replace the list with the parent comment followed by page
                // one. LOADMORE appends the new page, or reports that there is no more content
                // when the page is empty.
                switch (status) {
                    case NORMAL:
                        List<NewsCommentListModel> normalList = new ArrayList<>();
                        normalList.add(newsCommentListModel);
                        normalList.addAll(pageInfo.getList());
                        newsCommentDetailListAdapter.setNewData(normalList);
                        break;
                    case REFRESH:
                        refreshLayout.finishRefresh(true);
                        List<NewsCommentListModel> refreshList = new ArrayList<>();
                        refreshList.add(newsCommentListModel);
                        refreshList.addAll(pageInfo.getList());
                        newsCommentDetailListAdapter.setNewData(refreshList);
                        break;
                    case LOADMORE:
                        if (pageInfo.getList().isEmpty()) {
                            showErrorMessage("没有更多内容了");
                        } else {
                            newsCommentDetailListAdapter.addData(pageInfo.getList());
                        }
                        // The load-more indicator is closed whether or not the page had items.
                        refreshLayout.finishLoadMore(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // On failure the message is shown and whichever indicator is running is closed;
                // NORMAL has no indicator.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                switch (status) {
                    case REFRESH:
                        refreshLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment so the next load-more asks for the same page again.
                        // For example, with page 2 shown, a failed request for page 3 returns the
                        // number to 2.
                        newsCommentQueryBody.setPageNum(newsCommentQueryBody.getPageNum() - 1);
                        refreshLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
