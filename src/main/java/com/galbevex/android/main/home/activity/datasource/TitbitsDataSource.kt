/*
 * Wraps the entry endpoints for callers that pass a callback. Each method creates a Retrofit call,
 * stores it in the inherited callList, and then enqueues it, so responses come back
 * asynchronously. The add method handles both creating and editing an entry.
 */
package com.galbevex.android.main.home.activity.datasource

import android.content.Context
import android.text.TextUtils

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.RetrofitConfig
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.home.activity.model.AddTitbitsModel
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

class TitbitsDataSource(context: Context) : CacheDataSource(context) {
    private val titbitApi = RetrofitConfig.retrofit().create(ITitbitsApi::class.java)

    fun getList(
        params: Map<String, String>,
        callback: CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<TitbitsItemModel>>>
    ) {
        val call = titbitApi.getList(params)
        callList.add(call)
        call.enqueue(callback)
    }

    fun add(
        params: AddTitbitsModel,
        callback: CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>
    ) {
        // TextUtils.isEmpty is true for a null or "" id, so a new entry with id = null goes to the
        // add endpoint. An existing one, for example id = "42", goes to the edit endpoint with the
        // same model as its body.
        val call = if(TextUtils.isEmpty(params.id))titbitApi.add(params) else titbitApi.edit(params)
        callList.add(call)
        call.enqueue(callback)
    }

    fun delete(
        id: String,
        callback: CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>
    ) {
        // The raw id string goes into the URL path of the delete endpoint unchanged.
        val call = titbitApi.delete(id)
        callList.add(call)
        call.enqueue(callback)
    }
}
