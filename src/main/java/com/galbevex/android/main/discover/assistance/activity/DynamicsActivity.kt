/*
 * Shows a refreshable, paged list of assistance records for the assistance id passed in the
 * launching intent. onCreate sets up the title bar, refresh layout and list adapter, gives the
 * view model a data source, starts the first load, and observes recordsData. Each emission
 * replaces the adapter's list and ends whichever refresh or load-more is pending. Tapping a record
 * opens a detail screen with request code 10. A successful result from that screen marks the view
 * model as edited and reloads, and back then returns RESULT_OK with isRefresh so the caller can
 * reload as well.
 */
package com.galbevex.android.main.discover.assistance.activity

import android.app.Activity
import android.content.Context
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseActivity
import com.galbevex.android.main.discover.assistance.adapter.AssistanceRecordsAdapter
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource
import com.galbevex.android.main.discover.assistance.model.AssistanceRecordsResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.jvm.JvmStatic

class DynamicsActivity : BaseActivity(), OnRefreshLoadMoreListener {

    @BindView(R.id.ib_titleBar_back)
    lateinit var navLeftIcon: ImageButton
    @BindView(R.id.tv_titleBar_title)
    lateinit var navTitle: TextView
    @BindView(R.id.srl_refreshLayout)
    lateinit var refreshView: SmartRefreshLayout
    @BindView(R.id.rv_recyclerView)
    lateinit var contentView: RecyclerView

    private lateinit var viewModel: DynamicsViewModel
    private lateinit var adapter: AssistanceRecordsAdapter

    companion object {
        @JvmStatic
        fun startRecords(context: Context, id: String, isEdit: Boolean = false, reqCode: Int = 0) {
            val intent = Intent(context, DynamicsActivity::class.java).putExtra("id", id).putExtra("isEdit", isEdit)
            if (context is BaseActivity) {
                context.startActivityForResult(intent, reqCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_refreshlist
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground))
        navTitle.text = "帮扶动态"
        navTitle.setTextColor(ContextCompat.getColor(this, R.color.colorText1))
        navLeftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_left_primary))
        (navTitle.parent as? View)?.setBackgroundResource(R.color.colorBackground)
        refreshView.setOnRefreshLoadMoreListener(this)
        viewModel = ViewModelProvider(this).get(DynamicsViewModel::class.java)
        // A missing id extra becomes an empty string rather than null.
        viewModel.assistanceId = intent.getStringExtra("id") ?: ""

        contentView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = AssistanceRecordsAdapter(R.layout.adapter_folder_list_item, mutableListOf())
        // The empty view is inflated off the main thread and attached to the adapter in the
        // callback; clicking it reaches onClick's else branch, which reloads page 1.
        AsyncLayoutInflater(this).inflate(R.layout.custom_layout_empty, null) { view, _, _ ->
            view.setOnClickListener(this::onClick)
            view.findViewById<ImageView>(R.id.imageView_empty_icon).setImageResource(R.mipmap.empty_no_data)
            adapter.setEmptyView(view)
        }
        contentView.adapter = adapter
        contentView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position)
                if (item is AssistanceRecordsResponse) {
                    // The isEdit extra this screen was launched with is passed on, and request
                    // code 10 is the one onActivityResult checks for.
                    AbsAssistanceRecordActivity.doRecord(
                        mActivity,
                        item.id,
                        DynamicDetailActivity::class.java,
                        intent.getBooleanExtra("isEdit", false),
                        10
                    )
                }
            }
        })

        viewModel.setDataSource(AssistanceDataSource(this))
        onRefresh(refreshView)
        // The view model's isMore flag picks which indicator to stop: finishRefresh when it is
        // false, or finishLoadMore with a 200 ms delay when it is true.
        viewModel.recordsData.observe(this, Observer<MutableList<AssistanceRecordsResponse>> {
            adapter.replaceData(it)
            if (!viewModel.isMore) {
                refreshView.finishRefresh()
            } else {
                refreshView.finishLoadMore(200)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh always asks for page 1, while load-more passes isMore = true and
        // leaves the page choice to the view model.
        viewModel.getRecords(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.getRecords(isMore = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // Once set, isEdit stays true for the rest of this screen's life, so back reports a
            // refresh even if later reloads change nothing.
            viewModel.isEdit = true
            onRefresh(refreshView)
        }
    }

    @OnClick(R.id.ib_titleBar_back)
    fun onClick(v: View) {
        // The back button and the empty view share this handler; any id other than the back button
        // triggers a reload.
        when (v.id) {
            R.id.ib_titleBar_back -> onBackPressed()

            else -> onRefresh(refreshView)
        }
    }

    override fun onBackPressed() {
        // Without an edit no result is set, so the caller receives the default RESULT_CANCELED.
        if (viewModel.isEdit) {
            setResult(Activity.RESULT_OK, Intent().putExtra("isRefresh", true))
        }

        super.onBackPressed()
    }
}
