/*
 * Shows a two-level date filter: a year list on one side and, once a year is picked, that year's
 * months on the other, posting the chosen value as a String filter event. onCreateView builds both
 * adapters and click handlers in initViews, then fills the year list in initData. Year clicks only
 * fill the month list, except the first row, which posts its own label. Month clicks post the
 * stored selectedYear joined with the month text. The event type follows filterType: NEWS,
 * ACTIVITY or FINDER; any other type posts nothing.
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
import com.galbevex.android.common.eventbus.FinderFilterEvent;
import com.galbevex.android.common.eventbus.NewsFilterEvent;
import com.galbevex.android.main.home.filter.adapter.FilterMonthListAdapter;
import com.galbevex.android.main.home.filter.adapter.FilterYearListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivityDateFragment extends BaseFragment {
    /**
     * Chosen by the caller and fixed for the fragment's life; it picks which event class each
     * click posts.
     */
    private BaseConstant.FilterType filterType;

    public FilterActivityDateFragment(BaseConstant.FilterType filterType) {
        this.filterType = filterType;
    }

    @BindView(R.id.recyclerView_year)
    RecyclerView recyclerViewYear;
    @BindView(R.id.recyclerView_month)
    RecyclerView recyclerViewMonth;

    private FilterYearListAdapter yearListAdapter;
    private FilterMonthListAdapter monthListAdapter;
    /**
     * Both lists are built in getFilterDateList: yearList holds "2010" to "2039", and monthList
     * holds zero-padded "01" to "12", which is reused to build each year's month rows.
     */
    private List<String> yearList, monthList;
    /**
     * Year taken from the last clicked year row. Month clicks read it, so it stays 0 until a real
     * year row has been clicked.
     */
    private int selectedYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews must run first, because getFilterDateList adds rows to yearListAdapter, which
        // initViews creates.
        initViews();
        initData();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_filter_date;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the month column is emptied, so the user has to
        // pick a year again; the chosen year row is not reset.
        if(!hidden) {
            // yearList is only non-null after initData has run, and by then monthListAdapter also
            // exists.
            if (yearList != null) {
                monthListAdapter.setNewData(null);
            }
        }
    }

    private void initViews() {
        yearListAdapter = new FilterYearListAdapter(R.layout.item_home_filter, null);
        recyclerViewYear.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewYear.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String model = (String) adapter.getData().get(position);
                // Row 0 is the "所有" entry added before the years, so its label is posted as-is and
                // no year is parsed.
                if(position == 0) {
                    switch (filterType) {
                        case NEWS:
                            EventBus.getDefault().post(new NewsFilterEvent<String>(model));
                            break;
                        case ACTIVITY:
                            EventBus.getDefault().post(new ActivityFilterEvent<String>(model));
                            break;
                        case FINDER:
                            // Falls through into default, which only breaks, so FINDER posts
                            // exactly one event.
                            EventBus.getDefault().post(new FinderFilterEvent<String>(model));
                        default:
                            break;
                    }
                } else {
                    // Every row past 0 is a four-digit year string from yearList, so
                    // Integer.valueOf succeeds.
                    selectedYear = Integer.valueOf(model);
                    List<String> monthSelectedList = new ArrayList<>();
                    // The first month row is the whole-year entry, for example "2015全年" for 2015.
                    // The month listener treats row 0 as this entry.
                    monthSelectedList.add(selectedYear + "全年");
                    monthSelectedList.addAll(monthList);
                    // Replaces the previous year's rows instead of appending to them.
                    monthListAdapter.setNewData(monthSelectedList);
                }
            }
        });
        recyclerViewYear.setAdapter(yearListAdapter);

        monthListAdapter = new FilterMonthListAdapter(R.layout.item_home_filter_second, null);
        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewMonth.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String model = (String) adapter.getData().get(position);
                // Row 0 is the "<year>全年" entry built by the year listener, and its full text is
                // posted as the filter value.
                if(position == 0) {
                    switch (filterType) {
                        case NEWS:
                            EventBus.getDefault().post(new NewsFilterEvent<String>(model));
                            break;
                        case ACTIVITY:
                            EventBus.getDefault().post(new ActivityFilterEvent<String>(model));
                            break;
                        case FINDER:
                            EventBus.getDefault().post(new FinderFilterEvent<String>(model));
                        default:
                            break;
                    }
                } else {
                    switch (filterType) {
                        case NEWS:
                            // int plus String concatenates, so a selectedYear of 2015 and month
                            // "03" posts "201503".
                            EventBus.getDefault().post(new NewsFilterEvent<String>(selectedYear + model));
                            break;
                        case ACTIVITY:
                            EventBus.getDefault().post(new ActivityFilterEvent<String>(selectedYear + model));
                            break;
                        case FINDER:
                            EventBus.getDefault().post(new FinderFilterEvent<String>(selectedYear + model));
                        default:
                            break;
                    }
                }
            }
        });
        recyclerViewMonth.setAdapter(monthListAdapter);
    }

    private void initData() {
        getFilterDateList();
    }

    private void getFilterDateList() {
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();

        // Thirty years starting at 2010, giving "2010" to "2039".
        for(int i = 0; i < 30; i++) {
            yearList.add(String.valueOf(2010 + i));
        }

        for(int i = 1; i < 13; i++) {
            // Single-digit months get a leading zero so that every month value is two characters
            // long, for example "07".
            if(i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add(String.valueOf(i));
            }
        }

        // The "所有" row goes in first so that it is position 0, the row both listeners treat
        // specially.
        yearListAdapter.addData("所有");
        yearListAdapter.addData(yearList);
    }
}
