/*
 * Shows a paged, pull-to-refresh list of records for the id passed in the "id" extra, backed by
 * AssistanceRecordsViewModel. Pull-down and pull-up gestures call the view model's getRecords. Its
 * LiveData observer swaps the adapter contents and closes whichever refresh indicator is active.
 * Tapping a row opens a detail screen for a result. When that screen returns RESULT_OK, the view
 * model's isEdit flag is set, so leaving this screen reports "isRefresh" back to its caller.
 */
package com.galbevex.android.main.discover.assistance.activity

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

class AssistanceRecordsActivity : BaseActivity(), OnRefreshLoadMoreListener {

    @BindView(R.id.ib_titleBar_back)
    lateinit var navLeftIcon: ImageButton

    @BindView(R.id.tv_titleBar_title)
    lateinit var navTitle: TextView

    @BindView(R.id.rv_recyclerView)
    lateinit var contentView: RecyclerView

    @BindView(R.id.srl_refreshLayout)
    lateinit var refreshView: SmartRefreshLayout

    private lateinit var viewModel: AssistanceRecordsViewModel
    private lateinit var adapter: AssistanceRecordsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_common_refreshlist
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground))

        navTitle.text = "帮扶记录"
        navTitle.setTextColor(ContextCompat.getColor(this, R.color.colorText1))
        navLeftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_left_primary))
        (navTitle.parent as? View)?.setBackgroundResource(R.color.colorBackground)
        // The activity itself receives both gestures: pull-down runs onRefresh (page 1) and
        // pull-up runs onLoadMore (next page).
        refreshView.setOnRefreshLoadMoreListener(this)

        viewModel = ViewModelProvider(this).get(AssistanceRecordsViewModel::class.java)
        // A missing "id" extra falls back to an empty string rather than null.
        viewModel.assistanceId = intent.getStringExtra("id") ?: ""
        contentView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = AssistanceRecordsAdapter(R.layout.adapter_folder_list_item, arrayListOf())
        // The inflation is asynchronous, so the empty view is attached some time after the adapter
        // is set; until then an empty list shows no placeholder.
        AsyncLayoutInflater(this).inflate(R.layout.custom_layout_empty, null) { view, _, _ ->
            // Tapping the empty view reloads the list
            view.setOnClickListener(::onClick)
            view.findViewById<ImageView>(R.id.imageView_empty_icon).setImageResource(R.mipmap.empty_no_data)
            adapter.setEmptyView(view)
        }
        contentView.adapter = adapter
        contentView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val data = adapter?.getItem(position)
                if (data is AssistanceRecordsResponse) {
                    // Request code 10 is the value onActivityResult checks before reloading the
                    // list.
                    AbsAssistanceRecordActivity.doRecord(
                        mActivity,
                        data.id,
                        AssistanceRecordDetailActivity::class.java,
                        intent.getBooleanExtra("isEdit", false),
                        10
                    )
                }
            }
        })

        // This must run before the first onRefresh call, because the view model's dataSource is
        // lateinit and getRecords would throw without it.
        viewModel.setDataSource(AssistanceDataSource(this))
        onRefresh(refreshView)
        // The observer only fires when the view model posts a code-200 page. isMore is read after
        // _page has been set, so a page-1 result closes the refresh header and any later page
        // closes the load-more footer.
        viewModel.recordsData.observe(this, Observer {
            adapter.replaceData(it)
            if (!viewModel.isMore) {
                refreshView.finishRefresh()
            } else {
                // The footer closes after a 200 ms delay.
                refreshView.finishLoadMore(200)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getRecords(page = 1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The view model advances its own page counter, so no page number is passed here.
        viewModel.getRecords(isMore = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Marks the data as changed and reloads from page 1, so edits made on the detail
            // screen appear here.
            resultCode == RESULT_OK && requestCode == 10 -> {
                viewModel.isEdit = true
                onRefresh(refreshView)
            }
        }
    }

    @OnClick(R.id.ib_titleBar_back)
    fun onClick(v: View) {
        // Only the back button is bound via @OnClick. Any other view routed here, such as the
        // empty view, falls to the else branch and reloads page 1.
        when (v.id) {
            R.id.ib_titleBar_back -> onBackPressed()
            else -> onRefresh(refreshView)
        }
    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK with "isRefresh" only if a detail screen reported a change
        // during this visit; otherwise the default result is left untouched.
        if (viewModel.isEdit) {
            setResult(RESULT_OK, Intent().putExtra("isRefresh", true))
        }
        super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun startRecords(context: Context, id: String, isEdit: Boolean = false, reqCode: Int = 0) {
            val intent = Intent(context, AssistanceRecordsActivity::class.java)
                .putExtra("id", id)
                .putExtra("isEdit", isEdit)
            if (context is BaseActivity) context.startActivityForResult(intent, reqCode)
            else context.startActivity(intent)
        }
    }
}
