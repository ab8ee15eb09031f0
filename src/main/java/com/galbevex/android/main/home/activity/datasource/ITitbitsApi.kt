/*
 * Declares the Retrofit endpoints for an activity's entries: paged listing, add, edit and delete.
 * Add and edit take the same AddTitbitsModel body, and each write replies with a String payload
 * wrapped in BaseResponseBody.
 */
package com.galbevex.android.main.home.activity.datasource

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.home.activity.model.AddTitbitsModel
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ITitbitsApi {

    @POST("api/app/activity/feature/list")
    fun getList(@Body params: Map<String, String>): Call<BaseResponseBody<PageInfo<TitbitsItemModel>>>

    @POST("api/app/activity/feature/add")
    fun add(@Body params: AddTitbitsModel): Call<BaseResponseBody<String>>

    @POST("api/app/activity/feature/edit")
    fun edit(@Body params: AddTitbitsModel): Call<BaseResponseBody<String>>

    /**
     * Delete puts the id into the URL path instead of sending it in a body.
     */
    @POST("api/app/activity/feature/delete/{id}")
    fun delete(@Path("id") id:String): Call<BaseResponseBody<String>>
}
