/*
 * Shows a paged, searchable list of assistance entries and opens a detail screen for a tapped row.
 * One AssistanceQueryBody holds the page number, name keyword and category id. The search box, the
 * category filter event and the refresh and load-more gestures all change it, then go through
 * getAssistanceList, which asks AssistanceDataSource for one page and merges it into the adapter.
 * A category fragment slides in over the list behind a mask view, and currentFragment is null
 * whenever that panel is closed. onCreate registers with EventBus so filterEvent can receive the
 * chosen category, and onDestroy unregisters.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.AssistanceFilterEvent;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceListAdapter;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceCategoryListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceQueryBody;
import com.galbevex.android.main.home.filter.activity.FilterCategoryFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistanceListActivity extends BaseActivity {

    @BindView(R.id.editText_assistance_query_search)
    EditText editTextFilterSearch;
    @BindView(R.id.button_assistance_query_category)
    Button buttonFilterCategory;

    @BindView(R.id.view_filter_mask)
    View viewFilterMask;

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.refreshLayout_content)
    SmartRefreshLayout refreshLayoutContent;

    private FragmentManager fragmentManager;
    /**
     * Filter fragment now shown over the list, or null when the panel is closed;
     * switchFilterFragment sets it and closeFilterFrament clears it.
     */
    private Fragment currentFragment;
    private AssistanceDataSource assistanceDataSource;

    /**
     * Query state shared by every request: NORMAL and REFRESH loads reset its page number to 1,
     * and LOADMORE advances it by one.
     */
    private AssistanceQueryBody assistanceQueryBody;
    /**
     * Created lazily on the first category click and then kept, so later clicks reuse the same
     * instance and the fragment's state.
     */
    private FilterCategoryFragment filterCategoryFragment;

    private AssistanceListAdapter adapter;
    /**
     * Kept so request callbacks can switch its icon and text between the no-data and network-error
     * states.
     */
    private View viewEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_assistance_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        // Registered here and unregistered in onDestroy, so filterEvent only receives events while
        // this screen exists.
        EventBus.getDefault().register(this);
        // initViews must run first, because the first load started by initData reports back
        // through the adapter and empty view that initViews creates.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Pull-to-refresh restarts at page 1, while load-more asks for the next page; both finish
        // their indicator in the request callback.
        refreshLayoutContent.setOnRefreshListener(refreshLayout -> getAssistanceList(BaseConstant.PageStatus.REFRESH));
        refreshLayoutContent.setOnLoadMoreListener(refreshLayout -> getAssistanceList(BaseConstant.PageStatus.LOADMORE));

        // Taps are caught by a touch listener on the RecyclerView, and the tapped row's model id
        // goes to the detail screen as the "assistanceId" extra.
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AssistanceListActivity.this, AssistanceDetailActivity.class);
                intent.putExtra("assistanceId", ((AssistanceListModel) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        // Starts with no data; rows only arrive through setNewData or addData in the request
        // callbacks.
        adapter = new AssistanceListAdapter(R.layout.item_discover_assistance, null);
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view retries page 1 as a NORMAL load, which has no refresh indicator
        // to finish.
        viewEmpty.setOnClickListener(v -> getAssistanceList(BaseConstant.PageStatus.NORMAL));
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        assistanceDataSource = new AssistanceDataSource(this);
        assistanceQueryBody = new AssistanceQueryBody();
        getAssistanceList(BaseConstant.PageStatus.NORMAL);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_assistance_query_category)
    protected void onButtonFilterCategoryClick() {
        // Focus is cleared and the keyboard hidden so the keyboard does not stay over the panel;
        // losing focus does not reach the close branch in onEditTextSearchFocusChange.
        editTextFilterSearch.clearFocus();
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (filterCategoryFragment == null) {
            filterCategoryFragment = new FilterCategoryFragment(BaseConstant.FilterType.ASSISTANCE);
        }
        // The category button toggles: if its panel is already showing, a second click closes it.
        if (currentFragment == filterCategoryFragment) {
            closeFilterFrament();
        } else {
            switchFilterFragment(filterCategoryFragment, "分类");
        }
    }

    @OnClick(R.id.view_filter_mask)
    protected void onViewFilterMaskClick() {
        closeFilterFrament();
    }

    @OnFocusChange(R.id.editText_assistance_query_search)
    protected void onEditTextSearchFocusChange(View v, boolean hasFocus) {
        // Putting focus in the search box closes any open filter panel.
        if (hasFocus && currentFragment != null) {
            closeFilterFrament();
        }
    }

    @OnEditorAction(R.id.editText_assistance_query_search)
    protected boolean onEditTextSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed; returning false for any other action
        // leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = editTextFilterSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // A reload happens only when the keyword changes; searching "Li" twice fires one
                // refresh. autoRefresh runs the refresh listener from initViews, which resets the
                // page to 1.
                if (!keyword.equals(assistanceQueryBody.getRealname())) {
                    assistanceQueryBody.setRealname(keyword);
                    refreshLayoutContent.autoRefresh();
                }
            } else {
                // An empty box removes the name filter, but only reloads if a filter was set, so
                // repeated empty searches do nothing.
                if (assistanceQueryBody.getRealname() != null) {
                    assistanceQueryBody.setRealname(null);
                    refreshLayoutContent.autoRefresh();
                }
            }
            editTextFilterSearch.clearFocus();
            SoftKeyboardUtil.hideSoftKeyboard(this);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void filterEvent(AssistanceFilterEvent event) {
        // The panel closes for every event, even when the payload is not a category.
        closeFilterFrament();

        if (event.getData() instanceof AssistanceCategoryListModel) {
            AssistanceCategoryListModel category = (AssistanceCategoryListModel) event.getData();
            // A category id of -1 removes the category filter rather than being sent; any other id
            // becomes the filter, and the button shows the chosen name.
            if (category.getId() == -1) {
                assistanceQueryBody.setCategoryId(null);
            } else {
                assistanceQueryBody.setCategoryId(category.getId());
            }
            refreshLayoutContent.autoRefresh();
            buttonFilterCategory.setText(category.getName());
        }
    }

    /**
     * Sets the page for the request, then applies the result according to status. For example, two
     * load-mores from page 1 ask for pages 2 and then 3. If the second one fails, the page goes
     * back to 2, so the next attempt asks for 3 again.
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
        }

        assistanceDataSource.list(assistanceQueryBody, new DataCallback<PageInfo<AssistanceListModel>>() {
            @Override
            public void onSuccess(PageInfo<AssistanceListModel> data) {
                // The status captured by this callback decides whether the page replaces the list
                // or is appended.
                switch (status) {
                    case NORMAL:
                        // An empty first page puts the empty view in its no-data state, which the
                        // adapter shows because the list it receives is empty.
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
                        // A refresh must also stop the pull-to-refresh indicator, which a NORMAL
                        // load never started.
                        refreshLayoutContent.finishRefresh(true);
                        break;
                    case LOADMORE:
                        // An empty next page keeps the existing rows and shows a message instead
                        // of appending.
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
                // The empty view switches to the network-error state, so an empty list now shows
                // the error and can be tapped to retry.
                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
                ((ImageView) viewEmpty.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) viewEmpty.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                // A NORMAL load has no indicator to stop, so it has no case here.
                switch (status) {
                    case REFRESH:
                        refreshLayoutContent.finishRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment made before the request, so the failed page is
                        // requested again next time.
                        assistanceQueryBody.setPageNum(assistanceQueryBody.getPageNum() - 1);
                        refreshLayoutContent.finishLoadMore();
                        break;
                }
            }
        });
    }

    private void switchFilterFragment(Fragment fragment, String title) {
        // The mask is shown behind the panel, and a tap on it closes the panel through
        // onViewFilterMaskClick.
        if (viewFilterMask.getVisibility() == View.INVISIBLE) {
            viewFilterMask.setVisibility(View.VISIBLE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
        // A fragment already added is only shown. A new one is added to the filter container,
        // tagged with the title. In both cases the previously shown fragment is hidden.
        if (fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment).show(fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            transaction.add(R.id.fragment_layout_assistance_filter, fragment, title);
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        }
        // currentFragment is set before commit, and commit applies the transaction later rather
        // than at once.
        currentFragment = fragment;
        transaction.commit();
    }

    private void closeFilterFrament() {
        // The mask is hidden even when no fragment is open.
        if (viewFilterMask.getVisibility() == View.VISIBLE) {
            viewFilterMask.setVisibility(View.INVISIBLE);
        }
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.filter_down_animation_in, R.anim.filter_down_animation_out);
        transaction.hide(currentFragment);
        // Cleared so the next category click opens the panel instead of closing it.
        currentFragment = null;
        transaction.commit();
    }
}
