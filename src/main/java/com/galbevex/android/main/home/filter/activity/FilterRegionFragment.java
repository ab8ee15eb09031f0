/*
 * A three-column region picker that turns the user's choice into a filter event, posted on the
 * default EventBus as a news, activity or finder event according to the filter type given at
 * construction. The province column comes from cached region data, with two synthetic rows in
 * front: nearby and whole country. Tapping a province fills the city column with a whole-province
 * row plus that province's cities. Tapping a city fills the district column with a whole-city row
 * plus its districts. Tapping nearby instead fills the city column with fixed distance options.
 * The three click handlers share selectedProvince, selectedCity and isSelectedDistance, so the
 * whole-province and whole-city rows depend on indexes stored by earlier taps in the columns to
 * their left.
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
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.ActivityFilterEvent;
import com.galbevex.android.common.eventbus.FinderFilterEvent;
import com.galbevex.android.common.eventbus.NewsFilterEvent;
import com.galbevex.android.main.home.filter.adapter.FilterCityListAdapter;
import com.galbevex.android.main.home.filter.adapter.FilterDistrictListAdapter;
import com.galbevex.android.main.home.filter.adapter.FilterProvinceListAdapter;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterRegionFragment extends BaseFragment {

    @BindView(R.id.recyclerView_province)
    RecyclerView recyclerViewProvince;
    @BindView(R.id.recyclerView_city)
    RecyclerView recyclerViewCity;
    @BindView(R.id.recyclerView_district)
    RecyclerView recyclerViewDistrict;

    /**
     * Three-level region data read from the local cache in initData; it stays null when the cache
     * is empty, and the province column then stays empty.
     */
    private RegionThreeListModel cityModel;
    private FilterProvinceListAdapter provinceListAdapter;
    private FilterCityListAdapter cityListAdapter;
    private FilterDistrictListAdapter districtListAdapter;

    /**
     * Index into the cityModel province lists, which is the province adapter position minus the
     * two synthetic rows.
     */
    private int selectedProvince;
    /**
     * Index into the selected province's city list, which is the city adapter position minus the
     * whole-province row.
     */
    private int selectedCity;
    private int selectedDistrict;

    private View viewEmpty;

    /**
     * Set when the nearby row is tapped; it tells the city click handler that its rows are
     * distance options rather than cities.
     */
    private boolean isSelectedDistance = false;

    /**
     * Decides which of the three event classes every click handler posts.
     */
    private BaseConstant.FilterType filterType;

    public FilterRegionFragment(BaseConstant.FilterType filterType) {
        this.filterType = filterType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews needs the bound RecyclerViews, so it runs after super. initData adds rows to
        // the province adapter that initViews creates, so it must come second.
        initViews();
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the province list scrolls to the top and the lower
        // columns are cleared, so a previous pick is not left on screen. This is skipped when no
        // region data was cached.
        if (!hidden && cityModel != null) {
            this.recyclerViewProvince.scrollToPosition(0);
            this.cityListAdapter.setNewData(null);
            this.districtListAdapter.setNewData(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_filter_region;
    }

    private void initViews() {
        this.provinceListAdapter = new FilterProvinceListAdapter(R.layout.item_home_filter, null);
        this.recyclerViewProvince.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerViewProvince.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the nearby row that initData adds first.
                if (position == 0) {
                    FilterRegionFragment.this.isSelectedDistance = true;

                    // Each option's id is its distance in metres, negated: 500 m gets id -500 and
                    // 3000 m gets id -3000.
                    List<RegionStackModel> distanceList = new ArrayList<>();
                    RegionStackModel temp = new RegionStackModel();
                    temp.setId(-500);
                    temp.setName("500米");
                    distanceList.add(temp);

                    temp = new RegionStackModel();
                    temp.setId(-1000);
                    temp.setName("1000米");
                    distanceList.add(temp);

                    temp = new RegionStackModel();
                    temp.setId(-3000);
                    temp.setName("3000米");
                    distanceList.add(temp);

                    temp = new RegionStackModel();
                    temp.setId(-5000);
                    temp.setName("5000米");
                    distanceList.add(temp);

                    cityListAdapter.setNewData(distanceList);
                    // Distance options have no children, so any districts from an earlier city are
                    // cleared.
                    districtListAdapter.setNewData(null);
                } else if (position == 1) {
                    FilterRegionFragment.this.isSelectedDistance = false;
                    RegionStackModel regionStackModel = (RegionStackModel) adapter.getData().get(position);
                    switch (filterType) {
                        case NEWS:
                            EventBus.getDefault().post(new NewsFilterEvent<>(regionStackModel));
                            break;
                        case ACTIVITY:
                            EventBus.getDefault().post(new ActivityFilterEvent<>(regionStackModel));
                            break;
                        case FINDER:
                            EventBus.getDefault().post(new FinderFilterEvent<>(regionStackModel));
                            break;
                    }
                } else {
                    FilterRegionFragment.this.isSelectedDistance = false;
                    // The two synthetic rows are skipped, so a tap at position 5 selects province
                    // index 3 in the cityModel lists.
                    FilterRegionFragment.this.selectedProvince = position - 2;
                    RegionStackModel temp = new RegionStackModel();
                    // The whole-province row (id -2) sits at city position 0, which shifts the
                    // real cities to start at position 1.
                    temp.setId(-2);
                    temp.setName("全省");
                    List<RegionStackModel> temps = new ArrayList<>();
                    temps.add(temp);
                    temps.addAll(cityModel.getCityListList().get(FilterRegionFragment.this.selectedProvince));
                    FilterRegionFragment.this.cityListAdapter.setNewData(temps);
                    // Districts belong to the previously chosen city, so they are cleared until a
                    // new city is tapped.
                    FilterRegionFragment.this.districtListAdapter.setNewData(null);
                }
            }
        });
        this.recyclerViewProvince.setAdapter(this.provinceListAdapter);

        this.cityListAdapter = new FilterCityListAdapter(R.layout.item_home_filter_second, null);
        this.recyclerViewCity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerViewCity.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In distance mode every row is a distance option and is posted as it is, with no
                // district column opened.
                if (FilterRegionFragment.this.isSelectedDistance) {
                    RegionStackModel regionStackModel = (RegionStackModel) adapter.getData().get(position);
                    switch (filterType) {
                        case NEWS:
                            EventBus.getDefault().post(new NewsFilterEvent<>(regionStackModel));
                            break;
                        case ACTIVITY:
                            EventBus.getDefault().post(new ActivityFilterEvent<>(regionStackModel));
                            break;
                        case FINDER:
                            EventBus.getDefault().post(new FinderFilterEvent<>(regionStackModel));
                            break;
                    }
                } else if (position == 0) {
                    RegionStackModel regionStackModel = cityModel.getProvinceList().get(FilterRegionFragment.this.selectedProvince);
                    switch (filterType) {
                        case NEWS:
                            EventBus.getDefault().post(new NewsFilterEvent<>(regionStackModel));
                            break;
                        case ACTIVITY:
                            EventBus.getDefault().post(new ActivityFilterEvent<>(regionStackModel));
                            break;
                        case FINDER:
                            EventBus.getDefault().post(new FinderFilterEvent<>(regionStackModel));
                            break;
                    }
                } else {
                    // The whole-province row is subtracted, so a tap at position 3 selects city
                    // index 2.
                    FilterRegionFragment.this.selectedCity = position - 1;
                    RegionStackModel temp = new RegionStackModel();
                    // The whole-city row (id -3) takes district position 0, ahead of the real
                    // districts.
                    temp.setId(-3);
                    temp.setName("全市");
                    List<RegionStackModel> temps = new ArrayList<>();
                    temps.add(temp);
                    temps.addAll(cityModel.getDistrictListListList().get(FilterRegionFragment.this.selectedProvince).get(FilterRegionFragment.this.selectedCity));
                    FilterRegionFragment.this.districtListAdapter.setNewData(temps);
                }
            }
        });
        this.recyclerViewCity.setAdapter(this.cityListAdapter);

        this.districtListAdapter = new FilterDistrictListAdapter(R.layout.item_home_filter_second, null);
        this.recyclerViewDistrict.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerViewDistrict.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionStackModel regionStackModel;
                // Row 0 is the whole-city row, so the event carries the real city model at
                // selectedProvince and selectedCity.
                if (position == 0) {
                    regionStackModel = cityModel.getCityListList().get(FilterRegionFragment.this.selectedProvince).get(FilterRegionFragment.this.selectedCity);
                } else {
                    regionStackModel = (RegionStackModel) adapter.getData().get(position);
                }
                switch (filterType) {
                    case NEWS:
                        EventBus.getDefault().post(new NewsFilterEvent<>(regionStackModel));
                        break;
                    case ACTIVITY:
                        EventBus.getDefault().post(new ActivityFilterEvent<>(regionStackModel));
                        break;
                    case FINDER:
                        EventBus.getDefault().post(new FinderFilterEvent<>(regionStackModel));
                        break;
                }
            }
        });
        this.recyclerViewDistrict.setAdapter(this.districtListAdapter);
    }

    private void initData() {
        this.cityModel = LocalCacheData.getCityModelData();
        if (this.cityModel == null) {
            return;
        }

        // The order of these rows is fixed because the province click handler checks for nearby at
        // position 0 and whole country at position 1.
        RegionStackModel temp = new RegionStackModel();
        temp.setId(-499);
        temp.setName("附近");
        RegionStackModel temp1 = new RegionStackModel();
        temp1.setId(-1);
        temp1.setName("全国");
        this.provinceListAdapter.addData(temp);
        this.provinceListAdapter.addData(temp1);
        this.provinceListAdapter.addData(this.cityModel.getProvinceList());
    }

}
