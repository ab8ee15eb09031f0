/*
 * Loads records page by page from AssistanceDataSource and publishes the accumulated list through
 * recordsData. _page holds the last requested page. isMore reports whether that page is past the
 * first. setDataSource must be called before getRecords.
 */
package com.galbevex.android.main.discover.assistance.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsBody
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse

import retrofit2.Call
import retrofit2.Response

class AssistanceRecordsViewModel : ViewModel() {
    private lateinit var dataSource: AssistanceDataSource
    val recordsData = MutableLiveData<MutableList<AssistanceRecordsResponse>>()

    private var _page = 1
    /**
     * True once _page is above 1. For example, after one load-more from page 1, _page is 2 and
     * isMore is true.
     */
    val isMore: Boolean
        get() {
            return _page > 1
        }

    var assistanceId = ""
    var isEdit: Boolean = false

    fun setDataSource(dataSource: AssistanceDataSource) {
        this.dataSource = dataSource
    }

    fun getRecords(page: Int = 1, pageSize: Int = 15, isMore:Boolean = false) {
        // A load-more advances the counter by one. Any other call jumps straight to the given
        // page, so a refresh resets it to 1.
        if (isMore) _page++ else _page = page
        val body = AssistanceRecordsBody(assistanceId)
        body.pageSize = pageSize
        body.pageNum = _page
        // This captures the page this request asked for, so a callback can tell whether a newer
        // request has changed _page since.
        val requestPage = _page
        dataSource.getRecords(body, object :
            CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>(
                false
            ) {
            override fun onResponse(
                call: Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>,
                response: Response<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>
            ) {
                super.onResponse(call, response)
                // A non-200 load-more steps the counter back, but only if no other request has
                // moved it. For example, _page 3 fails and goes back to 2, so the next load-more
                // asks for 3 again. If a refresh had already set it to 1, it stays 1.
                if (response.body()?.code != 200 && isMore && _page == requestPage) _page = requestPage - 1
                response.body()?.let {
                    if (it.code == 200) {
                        // Later pages are appended to the records already shown
                        recordsData.value =
                            (if (it.data.pageNum > 1) recordsData.value?.apply {
                                addAll(
                                    it.data.list
                                )
                            } ?: it.data.list else it.data.list)
                    }
                }
            }

            override fun onFailure(
                call: Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>,
                t: Throwable
            ) {
                super.onFailure(call, t)
                // A network failure on a load-more rolls the counter back under the same rule as a
                // non-200 response.
                if (isMore && _page == requestPage) _page = requestPage - 1
            }
        })
    }
}
