/*
 * Declares the Retrofit endpoint that lists past activities. The params map is sent as the POST
 * request body, and the reply is a paged BaseResponseBody.
 */
package com.galbevex.android.main.home.activity.datasource

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.home.activity.model.HistoryActiveModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IHistoryActiveApi {
    @POST("api/app/activity/listAll")
    fun getList(@Body params: Map<String, String>): Call<BaseResponseBody<PageInfo<HistoryActiveModel>>>

}
