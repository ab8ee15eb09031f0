/*
 * Shows a fixed list of activity statuses and posts the clicked status model as an
 * ActivityFilterEvent. initData builds the list for the ACTIVITY type, and initViews then hands it
 * to the adapter and attaches the click handler. For any other filterType the list stays null, so
 * the adapter starts empty and clicks post nothing.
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
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.ActivityFilterEvent;
import com.galbevex.android.main.home.filter.adapter.FilterStatusListAdapter;
import com.galbevex.android.main.home.filter.model.ActivityStatusListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivityStatusFragment extends BaseFragment {
    /**
     * Decides both which status list is built and whether clicks post an event; only ACTIVITY does
     * either.
     */
    private BaseConstant.FilterType filterType;

    public FilterActivityStatusFragment(BaseConstant.FilterType filterType) {
        this.filterType = filterType;
    }

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    /**
     * Built once in initData and passed straight to the adapter as its data.
     */
    private List<ActivityStatusListModel> activityStatusListModelList;
    private FilterStatusListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initViews, because the adapter is constructed with
        // activityStatusListModelList and would otherwise receive null.
        initData();
        initViews();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_filter_status;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Each time the fragment is shown again, the list returns to the top; the data itself
            // is not rebuilt.
            recyclerViewContent.scrollToPosition(0);
        }
    }

    private void initViews() {
        adapter = new FilterStatusListAdapter(R.layout.item_home_filter, activityStatusListModelList);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole ActivityStatusListModel is posted, not only its label, so receivers
                // get both the code and the text.
                Object model = adapter.getData().get(position);
                switch (filterType) {
                    case ACTIVITY:
                        EventBus.getDefault().post(new ActivityFilterEvent(model));
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerViewContent.setAdapter(adapter);
    }

    private void initData() {
        switch (filterType) {
            case ACTIVITY:
                activityStatusListModelList = new ArrayList<>();
                // Code -1 marks the "所有" entry at the top. The real statuses follow with codes 0
                // to 4, in display order.
                activityStatusListModelList.add(new ActivityStatusListModel(-1,"所有"));
                activityStatusListModelList.add(new ActivityStatusListModel(0,"已发布"));
                activityStatusListModelList.add(new ActivityStatusListModel(1,"报名中"));
                activityStatusListModelList.add(new ActivityStatusListModel(2,"待开始"));
                activityStatusListModelList.add(new ActivityStatusListModel(3,"进行中"));
                activityStatusListModelList.add(new ActivityStatusListModel(4,"已结束"));
                break;
            default:
                break;
        }
    }
}
