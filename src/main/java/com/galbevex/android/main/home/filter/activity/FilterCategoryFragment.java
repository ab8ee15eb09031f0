/*
 * Loads the category list for the news, activity or assistance section, depending on filterType,
 * and posts the clicked category model as that section's filter event. initViews creates an empty
 * adapter and a click handler, then initData creates only the matching data source and starts an
 * asynchronous listAll. On success, a synthetic "所有" entry with id -1 is added first, followed by
 * the fetched categories. On failure, a toast shows the message. Any other filterType gets no data
 * source, no request and an empty list.
 */
package com.galbevex.android.main.home.filter.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.ActivityFilterEvent;
import com.galbevex.android.common.eventbus.AssistanceFilterEvent;
import com.galbevex.android.common.eventbus.NewsFilterEvent;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceCategoryDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceCategoryListModel;
import com.galbevex.android.main.home.activity.datasource.ActivityCategoryDataSource;
import com.galbevex.android.main.home.activity.model.ActivityCategoryListModel;
import com.galbevex.android.main.home.filter.adapter.FilterCategoryListAdapter;
import com.galbevex.android.main.home.news.datasource.NewsCategoryDataSource;
import com.galbevex.android.main.home.news.model.NewsCategoryListModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterCategoryFragment extends BaseFragment {
    /**
     * Picks the data source, the model type and the event class. The click handler and
     * getFilterCategoryList branch on the same three values.
     */
    private BaseConstant.FilterType filterType;

    public FilterCategoryFragment(BaseConstant.FilterType filterType) {
        this.filterType = filterType;
    }

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    /**
     * Only the data source that matches filterType is ever created; the other two stay null and
     * are never used.
     */
    private NewsCategoryDataSource newsCategoryDataSource;
    private ActivityCategoryDataSource activityCategoryDataSource;
    private AssistanceCategoryDataSource assistanceCategoryDataSource;
    private FilterCategoryListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter must exist before initData, because the listAll callbacks add rows to it.
        initViews();
        initData();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_filter_category;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Showing the fragment again only scrolls to the top; the categories are fetched once
            // per onCreateView, not on each show.
            recyclerViewContent.scrollToPosition(0);
        }
    }

    private void initViews() {
        adapter = new FilterCategoryListAdapter(R.layout.item_home_filter, null);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw row model is posted, so its type depends on filterType, for example
                // NewsCategoryListModel for NEWS, or the -1 "所有" entry for row 0.
                Object model = adapter.getData().get(position);
                switch (filterType) {
                    case NEWS:
                        EventBus.getDefault().post(new NewsFilterEvent(model));
                        break;
                    case ACTIVITY:
                        EventBus.getDefault().post(new ActivityFilterEvent(model));
                        break;
                    case ASSISTANCE:
                        // Falls through into default, which only breaks, so ASSISTANCE posts a
                        // single event.
                        EventBus.getDefault().post(new AssistanceFilterEvent(model));
                    default:
                        break;
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        // Each case creates only its own data source, and getFilterCategoryList switches on the
        // same value to call that source.
        switch (filterType) {
            case NEWS:
                newsCategoryDataSource = new NewsCategoryDataSource(getContext());
                break;
            case ACTIVITY:
                activityCategoryDataSource = new ActivityCategoryDataSource(getContext());
                break;
            case ASSISTANCE:
                assistanceCategoryDataSource = new AssistanceCategoryDataSource(getContext());
                break;
            default:
                break;
        }

        getFilterCategoryList();
    }

    private void getFilterCategoryList() {
        switch (filterType) {
            case NEWS:
                newsCategoryDataSource.listAll(new DataCallback<List<NewsCategoryListModel>>() {
                    @Override
                    public void onSuccess(List<NewsCategoryListModel> model) {
                        // The synthetic entry uses id -1 to stand for "所有", so it can be told
                        // apart from real categories. It is added before the fetched list so that
                        // it sits at position 0.
                        NewsCategoryListModel allModel = new NewsCategoryListModel();
                        allModel.setId(-1L);
                        allModel.setName("所有");
                        adapter.addData(allModel);
                        // addData appends, so a second successful load would repeat the "所有" entry
                        // and the categories; here listAll is called once per created view.
                        adapter.addData(model);
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure the adapter gets no rows, not even the "所有" entry, so the
                        // list stays empty.
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
                break;
            case ACTIVITY:
                activityCategoryDataSource.listAll(new DataCallback<List<ActivityCategoryListModel>>() {
                    @Override
                    public void onSuccess(List<ActivityCategoryListModel> model) {
                        ActivityCategoryListModel allModel = new ActivityCategoryListModel();
                        allModel.setId(-1L);
                        allModel.setName("所有");
                        adapter.addData(allModel);
                        adapter.addData(model);
                    }

                    @Override
                    public void onFail(String message) {
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
                break;
            case ASSISTANCE:
                assistanceCategoryDataSource.listAll(new DataCallback<List<AssistanceCategoryListModel>>() {
                    @Override
                    public void onSuccess(List<AssistanceCategoryListModel> model) {
                        AssistanceCategoryListModel allModel = new AssistanceCategoryListModel();
                        // The same -1 "所有" convention as the news and activity branches, applied
                        // to assistance categories.
                        allModel.setId(-1L);
                        allModel.setName("所有");
                        adapter.addData(allModel);
                        adapter.addData(model);
                    }

                    @Override
                    public void onFail(String message) {
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
                break;
            // Types with no category source fetch nothing, and the list stays empty.
            default:
                break;
        }
    }
}
