/*
 * Turns page requests from the activity into one LiveData of list responses. reqList stores each
 * new parameter map, resolving a relative page number against the previous one and setting isMore.
 * getActivies then starts a fresh request through the data source each time that map changes.
 */
package com.galbevex.android.main.home.activity.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.home.activity.datasource.HistoryActiveDataSource
import com.galbevex.android.main.home.activity.model.HistoryActiveModel

import retrofit2.Call
import retrofit2.Response

class HistoryActiveViewModel : ViewModel() {

    /**
     * While null, each request yields a LiveData that never emits.
     */
    private var activeDataSource: HistoryActiveDataSource? = null

    private val listParams = MutableLiveData<Map<String, String>>()

    fun setDataSource(activeDataSource: HistoryActiveDataSource) {
        this.activeDataSource = activeDataSource
    }

    var isMore: Boolean = false
        private set

    fun reqList(params: Map<String, String>) {
        var tempParams = params
        // Reset on every call, so only a relative page number marks a load-more.
        isMore = false
        if (listParams.value != null) {
            // With no previous map even "+1" is sent unchanged. Example: previous "2" with "+1"
            // gives "3", and with "+0" gives "2".
            val originalPageNum = listParams.value!!.toMutableMap()["pageNum"]?.toInt() ?: 0
            tempParams = params.toMutableMap()
            // A "+n" page number is relative to the previously requested page
            if (params["pageNum"]?.startsWith("+") == true) {
                tempParams["pageNum"] =
                    ((tempParams["pageNum"]?.toInt() ?: 0) + originalPageNum).toString()
                isMore = true
            }
        }
        listParams.value = tempParams
    }

    fun getActivies(): LiveData<BaseResponseBody<PageInfo<HistoryActiveModel>>> {
        // Each call builds a separate chain. Each new map replaces the previous source, so a late
        // reply to an older request never reaches the observer.
        return Transformations.switchMap(listParams) {
            MutableLiveData<BaseResponseBody<PageInfo<HistoryActiveModel>>>().apply {
                activeDataSource?.getList(it, object :CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<HistoryActiveModel>>>(false){
                    override fun onResponse(
                        call: Call<BaseResponseBody<PageInfo<HistoryActiveModel>>>,
                        response: Response<BaseResponseBody<PageInfo<HistoryActiveModel>>>){
                        super.onResponse(call, response)
                        value = response.body()
                    }

                    override fun onFailure(
                        call: Call<BaseResponseBody<PageInfo<HistoryActiveModel>>>,
                        t: Throwable) {
                        super.onFailure(call, t)
                        // A failure becomes a code-400 body, so the observer treats it like a
                        // server error.
                        value = BaseResponseBody<PageInfo<HistoryActiveModel>>().also {
                            it.code = 400
                            it.message = t.localizedMessage
                        }
                    }
                })
            }
        }
    }
}
