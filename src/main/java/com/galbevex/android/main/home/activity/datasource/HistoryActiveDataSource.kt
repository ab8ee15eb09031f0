/*
 * Fetches one page of past activities from the server. Each call is built from the Retrofit
 * interface, added to the inherited callList, and then enqueued, so the result reaches the
 * caller's callback asynchronously.
 */
package com.galbevex.android.main.home.activity.datasource

import android.content.Context

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.RetrofitConfig
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.home.activity.model.HistoryActiveModel

class HistoryActiveDataSource(context: Context) : CacheDataSource(context) {
    private val activrApi = RetrofitConfig.retrofit().create(IHistoryActiveApi::class.java)

    fun getList(
        params: Map<String, String>,
        callback: CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<HistoryActiveModel>>>
    ) {
        val call = activrApi.getList(params)
        // The call is recorded before enqueueing, so the base class's list holds every request
        // this source has started.
        callList.add(call)
        call.enqueue(callback)
    }
}
