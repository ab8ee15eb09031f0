/*
 * Shows a paged list of comments for one news item, whose id comes from the "newsId" intent extra
 * (0 when absent). Pull-to-refresh, load-more, a tap on the empty view and onRestart all go
 * through getNewsCommentList. That method sets the page number on a shared query body, asks
 * NewsCommentDataSource for that page, and in its callback replaces or appends adapter data and
 * shows the total count in the title. initViews runs before initData because the first fetch's
 * callback uses the adapter and the empty view. Tapping a row opens the detail screen, and the
 * comment button opens the composer only when the user is logged in.
 */
package com.galbevex.android.main.home.news.activity;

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
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.home.news.adapter.NewsCommentListAdapter;
import com.galbevex.android.main.home.news.datasource.NewsCommentDataSource;
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewsCommentListActivity extends BaseActivity {

  @BindView(R.id.textView_nav_title)
  TextView textViewNavTitle;
  @BindView(R.id.recyclerView_comment)
  RecyclerView recyclerViewComment;
  @BindView(R.id.refreshLayout_content)
  SmartRefreshLayout refreshLayout;

  /**
   * Created in initData with this activity as context; it performs every list request.
   */
  private NewsCommentDataSource newsCommentDataSource;

  private NewsCommentListAdapter adapter;

  /**
   * One body is reused for every request; only its page number changes between calls.
   */
  private NewsCommentQueryBody newsCommentQueryBody;

  /**
   * Kept so the callbacks can switch its icon and text between the no-data and network-error
   * looks.
   */
  private View viewEmpty;

  private Long newsId;

  @Override
  public int getLayoutId() {
    return R.layout.layout_home_news_comment_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
    setDarkStatusIcon(true);
    // getLongExtra returns 0 when the extra is missing, so newsId is never null after this line.
    newsId = getIntent().getLongExtra("newsId", 0L);
    initViews();
    initData();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Returning to this screen, for example from the composer or the detail screen, reloads from
    // page 1: autoRefresh fires the refresh listener, which calls getNewsCommentList with REFRESH.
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
    // The adapter starts with no data, so viewEmpty is shown until a page arrives.
    adapter = new NewsCommentListAdapter(R.layout.item_home_news_comment, null);
    viewEmpty = LayoutInflater.from(NewsCommentListActivity.this).inflate(R.layout.custom_layout_empty, null);
    TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
    textViewEmptyContent.setText(R.string.comment_list_empty_no_data);
    adapter.setEmptyView(viewEmpty);
    // A tap on the placeholder retries from page 1 with NORMAL, which starts no refresh indicator
    // and so needs none finished.
    viewEmpty.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getNewsCommentList(BaseConstant.PageStatus.NORMAL);
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(NewsCommentListActivity.this, NewsCommentDetailActivity.class);
        intent.putExtra("newsId", newsId);
        // The tapped item is read from the adapter field, not from the callback's adapter
        // parameter, and sent as a JSON string made by GsonUtil's Gson.
        intent.putExtra("newsCommentListModel", GsonUtil.gson().toJson(NewsCommentListActivity.this.adapter.getData().get(position)));
        startActivity(intent);
      }
    });
    recyclerViewComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerViewComment.setAdapter(adapter);
  }

  private void initData() {
    newsCommentDataSource = new NewsCommentDataSource(NewsCommentListActivity.this);
    newsCommentQueryBody = new NewsCommentQueryBody();
    newsCommentQueryBody.setNewsId(newsId);
    // The first load uses NORMAL, which resets to page 1 like REFRESH but has no refresh indicator
    // to finish.
    getNewsCommentList(BaseConstant.PageStatus.NORMAL);
  }

  @OnClick(R.id.button_nav_back)
  protected void onButtonNavBack() {
    finish();
  }

  @OnClick(R.id.button_comment)
  protected void onButtonComment() {
    // When not logged in, LoginActivity opens with a message to show instead of the composer.
    if (checkLoginStatus()) {
      Intent intent = new Intent(NewsCommentListActivity.this, NewsCommentActivity.class);
      intent.putExtra("newsId", newsId);
      startActivity(intent);
    } else {
      Intent intent = new Intent(NewsCommentListActivity.this, LoginActivity.class);
      intent.putExtra("requestMessage", "请先登录");
      startActivity(intent);
    }
  }

  /**
   * Pages start at 1. For example, after page 2 has loaded, LOADMORE asks for page 3; if that
   * request fails, onFail sets the number back to 2, so the next load-more asks for page 3 again.
   */
  private void getNewsCommentList(BaseConstant.PageStatus status) {
    switch (status) {
      case LOADMORE:
        newsCommentQueryBody.setPageNum(newsCommentQueryBody.getPageNum() + 1);
        break;
      case REFRESH:
      case NORMAL:
        newsCommentQueryBody.setPageNum(1);
        break;
    }
    newsCommentDataSource.list(newsCommentQueryBody, new DataCallback<PageInfo<NewsCommentListModel>>() {
      @Override
      public void onSuccess(PageInfo<NewsCommentListModel> pageInfo) {
        // The branch depends on the status captured when the request was sent, not on the current
        // state of the refresh layout.
        switch (status) {
          case REFRESH:
            // An empty first page resets the placeholder to the no-data look, replacing any
            // network-error look left by an earlier failure.
            if (pageInfo.getList().isEmpty()) {
              ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
              imageViewEmptyIcon.setImageResource(R.mipmap.empty_no_data);
              TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
              textViewEmptyContent.setText(R.string.comment_list_empty_no_data);
            }
            // The title shows the server's total count, not the number of rows loaded; a total of
            // 12 gives "12" followed by the suffix.
            textViewNavTitle.setText(pageInfo.getTotal() + "条评论");
            adapter.setNewData(pageInfo.getList());
            refreshLayout.finishRefresh(true);
            break;
          case LOADMORE:
            // An empty page keeps the advanced page number and only shows a message; the adapter
            // data is left unchanged.
            if (pageInfo.getList().isEmpty()) {
              showErrorMessage("没有更多内容了");
            } else {
              adapter.addData(pageInfo.getList());
            }
            refreshLayout.finishLoadMore(true);
            break;
          // Same as REFRESH except that there is no refresh indicator to stop.
          case NORMAL:
            if (pageInfo.getList().isEmpty()) {
              ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
              imageViewEmptyIcon.setImageResource(R.mipmap.empty_no_data);
              TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
              textViewEmptyContent.setText(R.string.comment_list_empty_no_data);
            }
            textViewNavTitle.setText(pageInfo.getTotal() + "条评论");
            adapter.setNewData(pageInfo.getList());
            break;
        }
      }

      @Override
      public void onFail(String errMessage) {
        showCustomMessage(R.mipmap.toast_operation_fail, errMessage);
        // Every failure switches the placeholder to the network-error look; the placeholder is
        // visible only while the list is empty.
        ImageView imageViewEmptyIcon = viewEmpty.findViewById(R.id.imageView_empty_icon);
        imageViewEmptyIcon.setImageResource(R.mipmap.empty_network_error);
        TextView textViewEmptyContent = viewEmpty.findViewById(R.id.textView_empty_content);
        textViewEmptyContent.setText(R.string.empty_network_error);
        // NORMAL has no indicator to stop, so it has no case here.
        switch (status) {
          case REFRESH:
            refreshLayout.finishRefresh();
            break;
          case LOADMORE:
            // Undoes the increment made before the request, so the same page is asked for on the
            // next try.
            newsCommentQueryBody.setPageNum(newsCommentQueryBody.getPageNum() - 1);
            refreshLayout.finishLoadMore();
            break;
        }
      }
    });
  }
}
