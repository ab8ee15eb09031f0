/*
 * Loads paged assistance records into recordsData and runs an isVisible request for each value
 * posted to stateData. setDataSource must be called before getRecords or getVisibleState, because
 * dataSource is lateinit. Both requests read assistanceId when they are sent, so it should be set
 * first. getRecords keeps the last successfully loaded page in _page, so a load-more request asks
 * for the following page, and results for pages after 1 are appended to the list. getVisibleState
 * turns every stateData value into a fresh request, and its result becomes the value of the
 * returned LiveData.
 */
package com.galbevex.android.main.discover.assistance.activity

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.common.datasource.CacheDataSource
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsBody
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse
import retrofit2.Call
import retrofit2.Response

class DynamicsViewModel : ViewModel() {
    /**
     * Reading this before setDataSource throws UninitializedPropertyAccessException.
     */
    private lateinit var dataSource: AssistanceDataSource
    fun setDataSource(dataSource: AssistanceDataSource) {
        this.dataSource = dataSource
    }

    var isEdit: Boolean = false

    /**
     * Last page number committed. A plain reload sets it at once; a load-more only advances it
     * after a successful response.
     */
    private var _page = 1
    /**
     * True once a page beyond the first has been loaded.
     */
    val isMore get() = _page > 1
    val recordsData = MutableLiveData<MutableList<AssistanceRecordsResponse>>()
    /**
     * With isMore the page argument is ignored and the next page after the last loaded one is
     * fetched. Otherwise _page becomes page, so getRecords() reloads from page 1.
     */
    fun getRecords(page: Int = 1, pageSize: Int = 15, isMore: Boolean = false) {
        // Example: after pages 1 and 2 have loaded, _page is 2, so a load-more asks for page 3.
        val requestPage = if (isMore) _page + 1 else page
        if (!isMore) {
            _page = page
        }
        val body = AssistanceRecordsBody(assistanceId).apply {
            this.pageSize = pageSize
            this.pageNum = requestPage
        }
        dataSource.getDynamics(body, object :
            CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>(false) {
            override fun onResponse(
                call: Call<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>,
                response: Response<BaseResponseBody<PageInfo<AssistanceRecordsResponse>>>
            ) {
                super.onResponse(call, response)
                // A null body or a code other than 200 leaves both _page and recordsData
                // unchanged.
                response.body()?.let {
                    if (it.code == 200) {
                        // Advancing only on success means a failed load-more asks for the same
                        // page again next time.
                        _page = requestPage
                        // later pages are appended to the already loaded list
                        recordsData.value = when (it.data.pageNum > 1) {
                            true -> {
                                // The existing list is grown in place and assigned again, so
                                // observers are notified. If nothing has loaded yet, the page's
                                // list is used as it is.
                                recordsData.value?.apply { addAll(it.data.list) } ?: it.data.list
                            }
                            else -> {
                                it.data.list
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Read when each request is built, so a change affects the next getRecords or isVisible call.
     */
    var assistanceId: String = ""
    val stateData = MutableLiveData<String>()
    fun getVisibleState(): LiveData<BaseResponseBody<String>> {
        // switchMap drops the previous request's LiveData when stateData changes, so only the
        // latest input's result is emitted. Each call returns a new, independent mapping.
        return Transformations.switchMap(stateData, object :
            Function<String, LiveData<BaseResponseBody<String>>> {
            override fun apply(input: String): MutableLiveData<BaseResponseBody<String>> {
                val data = MutableLiveData<BaseResponseBody<String>>()
                dataSource.isVisible(
                    input,
                    assistanceId,
                    object : CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
                        override fun onResponse(
                            call: Call<BaseResponseBody<String>>,
                            response: Response<BaseResponseBody<String>>
                        ) {
                            super.onResponse(call, response)
                            // For an unsuccessful HTTP response the body can be null, and
                            // observers then receive null.
                            data.value = response.body()
                        }

                        override fun onFailure(call: Call<BaseResponseBody<String>>, t: Throwable) {
                            super.onFailure(call, t)
                            // A network failure is turned into a body with code 400 and the
                            // throwable's message, so observers handle it on the same path as
                            // server replies.
                            val message = BaseResponseBody<String>()
                            message.code = 400
                            message.message = t.localizedMessage
                            data.value = message
                        }
                    })
                return data
            }
        })
    }

    private val visibleState = MutableLiveData<BaseResponseBody<String>>()
}
