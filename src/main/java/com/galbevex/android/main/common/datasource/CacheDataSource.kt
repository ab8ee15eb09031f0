/*
 * Saves API response bodies to a shared-preferences file, keyed by request URL, and reads them
 * back as typed objects. It also tracks which Retrofit calls are still running. Each instance
 * registers its callList weakly in a registry shared by every instance. CacheDataCallback, handed
 * to Retrofit, writes the body on response and then removes the finished call from each live list;
 * on failure it only removes the call. getCacheData decodes a stored entry using a Type that is
 * usually taken from a CacheType subclass.
 */
package com.galbevex.android.main.common.datasource

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galbevex.android.common.base.BaseDataSource
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.DataCallback
import com.galbevex.android.common.constant.BaseConstant
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 有缓存的数据源
 */

open class CacheDataSource constructor(context: Context) : BaseDataSource(context) {
    /**
     * To read what CacheDataCallback stored, pass the full request URL as key. A missing key falls
     * back to "{}", which Gson turns into an instance with no fields set rather than null.
     */
    protected fun <T : BaseResponseBody<*>?> getCacheData(key: String, type: Type): T {
        return Gson().fromJson(
            SPUtils.getInstance(BaseConstant.LocalData.FILE_CACHE_DATA).getString(key, "{}"),
            type
        )
    }

    init {
        // The callbacks live in the companion, so every data source registers its callList there
        // and a finished call is removed from every registered list.
        callLists.removeAll { it.get() == null }
        callLists.add(WeakReference(callList))
    }

    companion object {
        /**
         * Weak references let a collected data source drop out without being unregistered. Dead
         * entries are pruned only when a new instance is constructed.
         */
        private val callLists = mutableListOf<WeakReference<MutableList<Call<*>>>>()

        /**
         * Lists whose owner has been collected are skipped.
         */
        private fun removeCall(call: Call<*>) {
            callLists.forEach { it.get()?.remove(call) }
        }
        /**
         * 带缓存类型的请求回调
         */
        abstract class CacheDataCallback<T>(private val isCache: Boolean = true) : Callback<T>, DataCallback<T> {
            /**
             * response.body() is null for unsuccessful HTTP responses, so the is-check fails and
             * nothing is cached. Subclasses must call super to keep caching and call removal.
             */
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val responseBody = response.body()
                if (isCache && responseBody is BaseResponseBody<*>) {
                    SPUtils.getInstance(BaseConstant.LocalData.FILE_CACHE_DATA)
                        .put(call.request().url.toString(), Gson().toJson(responseBody))
                }
                // Runs whether or not the body was cached, so finished calls always leave the
                // tracked lists.
                removeCall(call)
            }

            /**
             * The call leaves the tracked lists before the throwable is reported to Bugly.
             */
            override fun onFailure(call: Call<T>, t: Throwable) {
                removeCall(call)
                CrashReport.postCatchedException(t, Thread.currentThread())
            }

            @Deprecated(
                message = "原先开发人员定义的回调，后期不建议使用了",
                replaceWith = ReplaceWith(
                    expression = "使用 onResponse(call: Call<T>, response: Response<T>) 代替"
                )
            )
            /**
             * Retrofit never drives these no-op callbacks; only onResponse and onFailure run.
             */
            override fun onSuccess(data: T) {
            }

            @Deprecated(
                message = "原先开发人员定义的回调，后期不建议使用了",
                replaceWith = ReplaceWith(
                    expression = "使用 onFailure(Call<BaseResponseBody<PageInfo<NewsListModel>>> call, Throwable t) 代替"
                )
            )
            override fun onFail(msg: String) {
            }

        }
    }

    /**
     * Subclass anonymously, as object : CacheType<X>() {}, and read its type to pass to
     * getCacheData with the generic arguments intact.
     */
    abstract class CacheType<T> : TypeToken<T>()

}
