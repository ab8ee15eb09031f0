/*
 * Lists the titbits of one activity in a three-column grid with pull-to-refresh and load-more,
 * thirty per page. Requests go through ActivityDetailViewModel backed by a TitbitsDataSource. A
 * single LiveData observer merges each response into the adapter and stops the refresh or
 * load-more indicator. Tapping a cell opens TitbitsDetailActivity with the item, plus the
 * activityId and isEdit flag passed through from this screen's own intent. Returning to this
 * screen reloads the first page.
 */
package com.galbevex.android.main.home.activity.activity

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.galbevex.android.R
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.home.activity.adapter.TitbitsItemAdapter
import com.galbevex.android.main.home.activity.datasource.TitbitsDataSource
import com.galbevex.android.main.home.activity.model.TitbitsItemModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TitbitsListActivity : AbsTitbitsActivity(), OnRefreshLoadMoreListener {

    @BindView(R.id.rv_recyclerView)
    lateinit var contentView: RecyclerView

    @BindView(R.id.srl_refreshLayout)
    lateinit var refreshView: SmartRefreshLayout

    private lateinit var viewModel: ActivityDetailViewModel
    // "+0" after a failed load-more, so the next one asks for that page again.
    private var nextPageStep = "+1"
    private val adapter = TitbitsItemAdapter(R.layout.item_media, mutableListOf(), true)

    override fun initView() {
        navTitle.text = getString(R.string.titbits)
        refreshView.setOnRefreshLoadMoreListener(this)
        contentView.layoutManager = GridLayoutManager(mActivity, 3)
        contentView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, i ->
            val item = adapter.getItem(i)
            if (item is TitbitsItemModel) {
                startActivity(
                    Intent(this@TitbitsListActivity, TitbitsDetailActivity::class.java)
                        .putExtra("item", item)
                        .putExtra("activityId", intent.getStringExtra("activityId").toString())
                        .putExtra("isEdit", intent.getBooleanExtra("isEdit", false))
                )
            }
        }
        // viewModel is lateinit and onRefresh reads it, so it and its data source must be set
        // before the first request below. Otherwise that request throws
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this).get(ActivityDetailViewModel::class.java)
        viewModel.setDataSource(TitbitsDataSource(this))
        onRefresh(refreshView)
        viewModel.getTitbits()
            .observe(this, object : Observer<BaseResponseBody<PageInfo<TitbitsItemModel>>> {
                override fun onChanged(t: BaseResponseBody<PageInfo<TitbitsItemModel>>) {
                    // Example: a load-more that fails (isMore true, code 500) sets "+0". Any
                    // success, or a failed first-page refresh, sets "+1".
                    nextPageStep = if (viewModel.isMore() && t.code != 200) "+0" else "+1"
                    if (t.code == 200) {
                        t.data.apply {
                            // pageNum 2 with 30 items appends them, and pageNum 1 replaces the
                            // list. An empty list leaves the adapter unchanged in both cases.
                            if (pageNum > 1 && list.isNotEmpty()) adapter.addData(list)
                            else if (list.isNotEmpty()) adapter.replaceData(list)
                        }
                    } else showErrorMessage(t.message)
                    // Which indicator is stopped follows isMore, the same flag that sets
                    // nextPageStep above.
                    if (viewModel.isMore()) refreshView.finishLoadMore()
                    else refreshView.finishRefresh()
                }
            })
    }

    /**
     * Reloads page 1 each time the screen comes back to the foreground, so edits or deletions made
     * from the detail screen appear in the grid.
     */
    override fun onRestart() {
        super.onRestart()
        onRefresh(refreshView)
    }

    override fun getLayoutId() = R.layout.activity_common_refreshlist

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.reqList(
            mapOf(
                "pageNum" to "1", "pageSize" to "30",
                "activityId" to intent.getStringExtra("activityId").toString()
            )
        )
    }

    /**
     * Unlike onRefresh, which always sends the absolute page "1", this sends the relative step
     * held in nextPageStep.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.reqList(
            mapOf(
                "pageNum" to nextPageStep, "pageSize" to "30",
                "activityId" to intent.getStringExtra("activityId").toString()
            )
        )
    }
}
