/*
 * Shows a paged list of a club's members with pull-to-refresh and load-more. The club id from the
 * intent goes into a query body. getClubMemberList resets that body's page number to 1 for an
 * initial or refresh load and increments it for load-more before calling the data source. Results
 * either replace the adapter's data or are appended. One shared empty view shows a no-data or
 * network-error image and text. Tapping a member's avatar opens that user's info screen, and
 * tapping the empty view reloads from page 1.
 */
package com.galbevex.android.main.discover.club.activity;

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
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.discover.club.adapter.ClubMemberListAdapter;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;
import com.galbevex.android.main.discover.club.model.ClubMemberQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ClubMemberListActivity extends BaseActivity {

  @BindView(R.id.recyclerView_content) RecyclerView recyclerViewContent;
  @BindView(R.id.refreshLayout_content) SmartRefreshLayout refreshLayoutContent;

  /**
   * Read in onCreate; it is 0 when the intent has no clubId extra.
   */
  private Long clubId;

  private ClubMemberDataSource clubMemberDataSource;
  /**
   * Holds the current page number between calls; load-more and the failure rollback both change it
   * in place, so it must stay a single instance.
   */
  private ClubMemberQueryBody clubMemberQueryBody;

  private ClubMemberListAdapter adapter;
  /**
   * One empty view is reused for every load; each empty success or each failure rewrites its image
   * and text, and they stay that way until the next such update.
   */
  private View viewEmpty;

  @Override
  public int getLayoutId() {
    return R.layout.layout_discover_club_member_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
    setDarkStatusIcon(true);

    Intent intent = getIntent();
    clubId = intent.getLongExtra("clubId", 0L);

    initViews();
    initData();
  }

  private void initViews() {
    refreshLayoutContent.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        getClubMemberList(BaseConstant.PageStatus.REFRESH);
      }
    });
    refreshLayoutContent.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getClubMemberList(BaseConstant.PageStatus.LOADMORE);
      }
    });

    // Starts with no rows; the first rows come from the NORMAL load in initData.
    adapter = new ClubMemberListAdapter(R.layout.item_discover_club_member, null);

    viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
    adapter.setEmptyView(viewEmpty);
    // Tapping the empty view retries as a fresh first-page load.
    viewEmpty.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getClubMemberList(BaseConstant.PageStatus.NORMAL);
      }
    });

    recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    recyclerViewContent.setAdapter(adapter);
    recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Only taps on the avatar child are handled; other child views are ignored.
        if (view.getId() == R.id.imageView_club_member_avatar) {
          // If the item is missing or not a ClubMemberListModel, the cast or the call throws and
          // the catch shows an error message.
          try {
            ClubMemberListModel clubMemberListModel = (ClubMemberListModel) adapter.getItem(position);
            // The id is turned into a string by concatenation, so 42 becomes "42".
            IMUserInfoActivity.startActivityForResult(ClubMemberListActivity.this.mActivity,
                "" + clubMemberListModel.getMemberUserId());
          } catch (Exception ex) {
            ex.printStackTrace();
            showErrorMessage("user id is null!");
          }
        }
      }
    });
  }

  private void initData() {
    clubMemberDataSource = new ClubMemberDataSource(this);

    clubMemberQueryBody = new ClubMemberQueryBody();
    clubMemberQueryBody.setClubId(clubId);
    getClubMemberList(BaseConstant.PageStatus.NORMAL);
  }

  @OnClick(R.id.button_nav_back)
  protected void onButtonNavBackClick() {
    finish();
  }

  /**
   * For example, a first load followed by two load-mores requests pages 1, 2 and 3; a refresh sets
   * the page back to 1.
   */
  private void getClubMemberList(final BaseConstant.PageStatus status) {
    switch (status) {
      case NORMAL:
      case REFRESH:
        clubMemberQueryBody.setPageNum(1);
        break;
      case LOADMORE:
        clubMemberQueryBody.setPageNum(clubMemberQueryBody.getPageNum() + 1);
        break;
    }
    clubMemberDataSource.list(clubMemberQueryBody, new DataCallback<PageInfo<ClubMemberListModel>>() {
      @Override
      public void onSuccess(final PageInfo<ClubMemberListModel> data) {
        switch (status) {
          case NORMAL: {
            // This only sets the empty view's content; passing an empty list to setNewData is what
            // makes the adapter show that view.
            if (data.getList().isEmpty()) {
              ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon))
                  .setImageResource(R.mipmap.empty_no_data);
              ((TextView) viewEmpty.findViewById(R.id.textView_empty_content))
                  .setText(R.string.list_empty_no_data);
            }
            adapter.setNewData(data.getList());
          }
          break;
          case REFRESH: {
            if (data.getList().isEmpty()) {
              ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon))
                  .setImageResource(R.mipmap.empty_no_data);
              ((TextView) viewEmpty.findViewById(R.id.textView_empty_content))
                  .setText(R.string.list_empty_no_data);
            }
            adapter.setNewData(data.getList());
            // Passing true ends the pull-to-refresh indicator as a success.
            refreshLayoutContent.finishRefresh(true);
          }
          break;
          case LOADMORE: {
            // An empty page leaves the current rows alone and only reports that there is nothing
            // more; the page number stays advanced.
            if (data.getList().isEmpty()) {
              showErrorMessage("没有更多内容了");
            } else {
              adapter.addData(data.getList());
            }
            refreshLayoutContent.finishLoadMore(true);
          }
          break;
        }
      }

      @Override
      public void onFail(final String message) {
        // Every failed load switches the empty view to the network-error look, so a retry tap on
        // it follows a failed first load.
        showCustomMessage(R.mipmap.toast_operation_fail, message);

        ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon))
            .setImageResource(R.mipmap.empty_network_error);
        ((TextView) viewEmpty.findViewById(R.id.textView_empty_content))
            .setText(R.string.empty_network_error);

        // A NORMAL load is not started by the refresh layout, so only REFRESH and LOADMORE have an
        // indicator to stop.
        switch (status) {
          case REFRESH: {
            refreshLayoutContent.finishRefresh();
          }
          break;
          case LOADMORE: {
            // Undoes the increment made before the request, so the next load-more asks for the
            // same page again; a failed request for page 3 leaves the page number at 2.
            clubMemberQueryBody.setPageNum(clubMemberQueryBody.getPageNum() - 1);
            refreshLayoutContent.finishLoadMore();
          }
          break;
        }
      }
    });
  }
}
