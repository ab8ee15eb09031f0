/*
 * Fetches region data through CommonDataSource, caches it locally as a JSON string, and then hands
 * the result to an HttpCallBackListener. The constructor builds the data source from the given
 * Context. requestCityData issues the call and routes success or failure to the listener.
 * cancelAllRequest cancels any calls the data source still has in flight.
 */
package com.galbevex.android.main.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.listener.HttpCallBackListener;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.other.region.model.RegionStackModel;

public class CityRequest {

    private Context mContext;
    private CommonDataSource commonDataSource;

    public CityRequest(Context mContext) {
        this.mContext = mContext;
        commonDataSource = new CommonDataSource(mContext);
    }

    public void requestCityData(HttpCallBackListener listener) {
        if (commonDataSource != null) {
            commonDataSource.getCityData(new DataCallback<RegionStackModel>() {
                @Override
                public void onSuccess(RegionStackModel regionStackModel) {
                    if (regionStackModel != null) {
                        // The model is serialized with fastjson. The cache write is skipped for a
                        // null model or an empty JSON string, but the listener still gets
                        // onFinish, even with null.
                        String cityData = JSON.toJSONString(regionStackModel);
                        if (!TextUtils.isEmpty(cityData)) {
                            LocalCacheData.saveCityData(cityData);
                        }
                    }
                    if (listener != null) {
                        listener.onFinish(regionStackModel);
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    if (listener != null) {
                        listener.onError(errMsg);
                    }
                }
            });
        }
    }

    public void cancelAllRequest() {
        if (commonDataSource != null) {
            commonDataSource.cancelAllCall();
        }
    }

}
