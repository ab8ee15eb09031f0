/*
 * Shows a paged, three-column grid of past activities with pull-to-refresh and load-more, and
 * opens a detail screen when an item is tapped. Refresh and load-more both send a parameter map to
 * HistoryActiveViewModel. The view model's LiveData returns each response to the single observer
 * set up in onCreate. That observer ends the matching indicator and then replaces or appends the
 * items, using the view model's isMore flag to tell a load-more from a refresh. The data source is
 * set before the first request.
 */
package com.galbevex.android.main.home.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseActivity
import com.galbevex.android.common.base.BaseResponseBody
import com.galbevex.android.common.base.pagination.PageInfo
import com.galbevex.android.main.home.activity.adapter.HistoryActiveItemAdapter
import com.galbevex.android.main.home.activity.datasource.HistoryActiveDataSource
import com.galbevex.android.main.home.activity.model.HistoryActiveModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HistoryActiveActivity : BaseActivity(), View.OnClickListener, OnRefreshLoadMoreListener {

    private lateinit var viewModel: HistoryActiveViewModel
    private lateinit var adapter: HistoryActiveItemAdapter
    // "+0" after a failed load-more, so the next one asks for that page again.
    private var nextPageStep = "+1"

    @BindView(R.id.ib_titleBar_back)
    lateinit var navLeftIcon: ImageButton
    @BindView(R.id.tv_titleBar_title)
    lateinit var navTitle: TextView

    @BindView(R.id.srl_refreshLayout)
    lateinit var refreshView: SmartRefreshLayout
    @BindView(R.id.rv_recyclerView)
    lateinit var contentView: RecyclerView

    override fun getLayoutId(): Int = R.layout.activity_common_refreshlist

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground))

        navTitle.text = "往期活动"
        navTitle.setTextColor(ContextCompat.getColor(this, R.color.colorText1))
        navLeftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_left_primary))
        (navTitle.parent as? View)?.setBackgroundResource(R.color.colorBackground)

        // Both gestures call back into this activity, so onRefresh and onLoadMore are the only
        // ways requests start, apart from a click on the empty view.
        refreshView.setOnRefreshLoadMoreListener(this)

        viewModel = ViewModelProvider(this).get(HistoryActiveViewModel::class.java)

        contentView.layoutManager = GridLayoutManager(this, 3)
        adapter = HistoryActiveItemAdapter(R.layout.item_history_media, ArrayList())
        // The empty view is inflated off the main thread and attached whenever it is ready; a
        // click on it reaches onClick's else branch and reloads page 1.
        AsyncLayoutInflater(this).inflate(R.layout.custom_layout_empty, null) { view, _, _ ->
            view.setOnClickListener(this)
            view.findViewById<ImageView>(R.id.imageView_empty_icon).setImageResource(R.mipmap.empty_no_data)
            adapter.emptyView = view
        }
        contentView.adapter = adapter
        contentView.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The cast yields null for an item of another type, and then the tap does nothing.
                val active = adapter?.getItem(position) as? HistoryActiveModel
                if(active != null){
                    startActivity(
                        Intent(mActivity, ActivityDetailActivity::class.java)
                            .putExtra("isHistoryActive", false)
                            .putExtra("activityId", active.id.toLong()))
                }
            }
        })

        viewModel.setDataSource(HistoryActiveDataSource(this))
        viewModel.getActivies().observe(this, object : Observer<BaseResponseBody<PageInfo<HistoryActiveModel>>?> {
            override fun onChanged(body: BaseResponseBody<PageInfo<HistoryActiveModel>>?) {
                if(body != null){
                    // Set before the indicators finish: a failed load-more of page 2 stores "+0",
                    // so the next load-more asks for page 2 again rather than page 3.
                    nextPageStep = if(viewModel.isMore && body.code != 200) "+0" else "+1"
                    // isMore belongs to the latest reqList call, and that is the request this
                    // response answers, because switchMap drops earlier sources.
                    if(viewModel.isMore){
                        refreshView.finishLoadMore()
                    } else{
                        refreshView.finishRefresh()
                    }
                    if(body.code == 200){
                        // An empty page leaves the adapter as it is, both on refresh and on
                        // load-more.
                        if(body.data.list.isNotEmpty()){
                            if(viewModel.isMore){
                                adapter.addData(body.data.list)
                            } else{
                                adapter.replaceData(body.data.list)
                            }
                        }
                    } else{
                        // Network failures also land here, as code 400 with the exception's
                        // message.
                        showCustomMessage(R.mipmap.toast_operation_fail, body.message)
                    }
                }
            }
        })

        // Initial load: on first creation the view model holds no previous params, so page 1 is
        // sent as is.
        onRefresh(refreshView)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activityId = intent.getStringExtra("activityId")
        // A plain "1" is never treated as relative, so this always restarts at page 1 and marks
        // the result as a refresh; a missing extra becomes an empty activityId.
        viewModel.reqList(mapOf("pageNum" to "1", "pageSize" to "30", "activityId" to (activityId ?: "")))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val activityId = intent.getStringExtra("activityId")
        // "+1" asks the view model for the page after the last one requested, and "+0" for that
        // page again after it failed. The size must stay 30 to match.
        viewModel.reqList(mapOf("pageNum" to nextPageStep, "pageSize" to "30", "activityId" to (activityId ?: "")))
    }

    @OnClick(R.id.ib_titleBar_back)
    override fun onClick(view: View) {
        when(view.id){
            R.id.ib_titleBar_back -> onBackPressed()
            else -> onRefresh(refreshView)
        }
    }
}
