/*
 * Holds the query for a paged titbits list and turns each query into a network request. reqList
 * resolves a relative page number against the last query and stores the result in listParams.
 * getTitbits maps each new listParams value through switchMap to a fresh call on the data source,
 * and the callback posts either the response body or a failure body. setDataSource must run before
 * a query is issued, or no request is made.
 */
package com.galbevex.android.main.home.activity.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.home.activity.datasource.TitbitsDataSource
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

import retrofit2.Call
import retrofit2.Response

class ActivityDetailViewModel : ViewModel() {

    /**
     * True only when the latest reqList call used a "+" page offset; every call first resets it to
     * false.
     */
    private var isMore = false

    private var titbitsDataSource: TitbitsDataSource? = null

    private val listParams = MutableLiveData<Map<String, String>>()

    fun setDataSource(titbitsDataSource: TitbitsDataSource?) {
        this.titbitsDataSource = titbitsDataSource
    }

    fun isMore(): Boolean {
        return isMore
    }

    fun reqList(params: Map<String, String>) {
        var params = params
        isMore = false
        // On the first call there is no previous query, so a "+" value is stored as given.
        if (listParams.value != null) {
            // The previous query's page, or 0 if it had none.
            val pageNum = listParams.value?.toMutableMap()?.get("pageNum")?.toInt() ?: 0
            val map = params.toMutableMap()
            // A page number prefixed with "+" is an offset from the current page
            if (params["pageNum"]?.startsWith("+") == true) {
                // Example: the last query had pageNum "2" and params has "+1". "+1".toInt() gives
                // 1, so pageNum becomes "3" and isMore is true.
                map["pageNum"] = ((map["pageNum"]?.toInt()
                    ?: 0) + pageNum).toString()
                isMore = true
            }
            params = map
        }
        listParams.value = params
    }

    fun getTitbits(): LiveData<BaseResponseBody<PageInfo<TitbitsItemModel>>> {
        // Each call builds a new switchMap LiveData, and it follows only the request started for
        // the latest listParams value.
        return Transformations.switchMap(listParams
        ) { params ->
            val data: MutableLiveData<BaseResponseBody<PageInfo<TitbitsItemModel>>> = MutableLiveData()
            // With no data source set, nothing is called and the returned LiveData never emits.
            titbitsDataSource?.getList(
                params,
                object :
                    CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<TitbitsItemModel>>>(
                        false
                    ) {
                    override fun onResponse(
                        call: Call<BaseResponseBody<PageInfo<TitbitsItemModel>>>,
                        response: Response<BaseResponseBody<PageInfo<TitbitsItemModel>>>
                    ) {
                        super.onResponse(call, response)
                        data.value = response.body()
                    }

                    override fun onFailure(
                        call: Call<BaseResponseBody<PageInfo<TitbitsItemModel>>>,
                        t: Throwable
                    ) {
                        super.onFailure(call, t)
                        val body: BaseResponseBody<PageInfo<TitbitsItemModel>> =
                            BaseResponseBody()
                        // A failure is posted as a body with code 400 and the throwable's message,
                        // so observers get one type for both outcomes.
                        body.code = 400
                        body.message = t.localizedMessage
                        data.value = body
                    }
                })
            data
        }
    }
}
