/*
 * Loads the region tree through RegionApi and flattens it into the three index-aligned lists that
 * RegionThreeListModel holds. listAll enqueues the call asynchronously and records it in the
 * inherited callList while it is in flight. It reports the result through the DataCallback on both
 * the response path and the failure path, then removes the call from callList. The Call is also
 * returned to the caller.
 */
package com.galbevex.android.main.other.region.datasource;

import android.content.Context;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegionDataSource extends BaseDataSource {

    private RegionApi regionApi;

    public RegionDataSource(Context context) {
        super(context);
        regionApi = RetrofitConfig.retrofit().create(RegionApi.class);
    }

    /**
     * 省市区三级联动接口
     *
     * @param callback
     */
    public Call listAll(final DataCallback<RegionThreeListModel> callback) {
        Call<BaseResponseBody<RegionStackModel>> call = regionApi.listAll();
        // The call stays in callList until onResponse or onFailure runs, and each of them removes
        // it again.
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<RegionStackModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<RegionStackModel>> call, Response<BaseResponseBody<RegionStackModel>> response) {
                // Only code 200 counts as success; any other code passes the body's message to
                // onFail.
                if (response.body().getCode() == 200) {
                    RegionStackModel regionStackModel = response.body().getData();
                    RegionThreeListModel model = new RegionThreeListModel();
                    List<RegionStackModel> provinceList = new ArrayList<>();
                    List<List<RegionStackModel>> cityListList = new ArrayList<>();
                    List<List<List<RegionStackModel>>> districtListListList = new ArrayList<>();
                    //遍历省
                    for (RegionStackModel provinceStack : regionStackModel.getChildren()) {
                        provinceList.add(provinceStack);
                        //遍历市
                        List<RegionStackModel> cityList = new ArrayList<>();
                        List<List<RegionStackModel>> districtListList = new ArrayList<>();
                        for (RegionStackModel cityStack : provinceStack.getChildren()) {
                            cityList.add(cityStack);
                            //遍历区
                            districtListList.add(cityStack.getChildren());
                        }
                        cityListList.add(cityList);
                        // Example: a root with two provinces, the first having three cities, gives
                        // provinceList size 2, cityListList.get(0) size 3 and
                        // districtListListList.get(0) size 3.
                        districtListListList.add(districtListList);
                    }
                    model.setProvinceList(provinceList);
                    model.setCityListList(cityListList);
                    model.setDistrictListListList(districtListListList);
                    callback.onSuccess(model);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<RegionStackModel>> call, Throwable t) {
                // Transport failures go to the crash reporter as caught exceptions, and the caller
                // gets a fixed network-error message instead of the exception.
                CrashReport.postCatchedException(t, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }
}
