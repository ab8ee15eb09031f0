/*
 * Base screen for activity details that loads two small previews, titbits and archived past
 * activities, and inflates each one's ViewStub section only when a response has items. onCreate
 * creates both view models, and initData gives each its data source. Subclasses then set
 * activityId and call showTitbits or showHistory, which observe the view model's LiveData and then
 * request the first page. The "more" buttons in both inflated sections call back into onClick,
 * which picks the target screen by the button's content description.
 */
package com.galbevex.android.main.home.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseActivity
import com.galbevex.android.main.common.model.PreviewEntry
import com.galbevex.android.main.home.activity.adapter.HistoryActiveItemAdapter
import com.galbevex.android.main.home.activity.adapter.TitbitsItemAdapter
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource
import com.galbevex.android.main.home.activity.datasource.HistoryActiveDataSource
import com.galbevex.android.main.home.activity.datasource.TitbitsDataSource
import com.galbevex.android.main.home.activity.model.HistoryActiveModel
import com.galbevex.android.main.home.activity.model.TitbitsItemModel

/**
 * 活动详情公共方法
 */
abstract class AbsActivityDetail : BaseActivity() {

    protected var detailViewModel: ActivityDetailViewModel? = null
    /**
     * lateinit, so showHistory or initData before onCreate would throw.
     */
    private lateinit var activeViewModel: HistoryActiveViewModel
    protected var activityDataSource: ActivityDataSource? = null

    /**
     * Stays 0 until a subclass sets it; it is sent as a string in list requests and in most launch
     * intents.
     */
    protected var activityId: Long = 0
    protected var isEdit: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailViewModel = ViewModelProvider(this).get(ActivityDetailViewModel::class.java)
        activeViewModel = ViewModelProvider(this).get(HistoryActiveViewModel::class.java)
    }

    protected open fun initData() {
        detailViewModel?.setDataSource(TitbitsDataSource(this))
        activeViewModel.setDataSource(HistoryActiveDataSource(this))
    }


    //花絮
    protected fun showTitbits(view: ViewStub, state: Int) {
        // Titbits are only loaded when state is 3 or more; for lower values the stub is never
        // inflated.
        if (state >= 3) {
            detailViewModel?.getTitbits()?.observe(this, { body ->
                if (body.code == 200) {
                    if (body.data.list.isNotEmpty()) {
                        // A ViewStub can be inflated only once, so the cached view is reused on
                        // later responses instead of inflating again.
                        if (titbitsView == null) {
                            titbitsView = TitbitsView(view.inflate())
                        }
                        titbitsView?.show(body.data.list)
                    }
                } else {
                    showErrorMessage(body.message)
                }
            })
            // Requests page 1 with 3 items, which fills one row of the 3-column grid.
            detailViewModel?.reqList(mapOf("pageNum" to "1", "pageSize" to "3", "activityId" to activityId.toString()))
        }
    }

    private var titbitsView: TitbitsView? = null

    inner class TitbitsView(v: View) {

        @BindView(R.id.fixedNum)
        lateinit var fixedList: RecyclerView
        private val adapter: TitbitsItemAdapter

        init {
            ButterKnife.bind(this, v)
            adapter = TitbitsItemAdapter(R.layout.item_media, ArrayList())
            fixedList.layoutManager = GridLayoutManager(mActivity, 3)
            fixedList.adapter = adapter
            // Every loaded item becomes a preview entry, so tapping the second tile opens the
            // preview at index 1 with all tiles swipeable. A missing media type becomes 0, and the
            // cover URL goes into mediaLocalPath.
            adapter.setOnItemClickListener { _, _, position ->
                val entryList = adapter.data.map {
                    PreviewEntry(it.content).apply {
                        mediaUrl = it.mediaUrl
                        type = it.getMediaType() ?: 0
                        mediaLocalPath = it.getCoverUrl()
                    }
                }
                if (entryList.isNotEmpty()) {
                    TitbitsPreviewActivity.preview(mActivity, entryList, position, activityId)
                }
            }
        }

        internal fun show(data: List<TitbitsItemModel>) {
            // An empty list leaves the previously shown items in place rather than clearing them.
            if (!data.isNullOrEmpty()) {
                adapter.replaceData(data)
            }
        }

        @OnClick(R.id.more)
        fun onMoreClick(v: View) {
            onClick(v)
        }
    }

    //史海存档
    protected fun showHistory() {
        // The section is shown when the extra is absent; only an explicit false skips it.
        if (!intent.getBooleanExtra("isHistoryActive", true)) {
            return
        }
        activeViewModel.getActivies().observe(this, { body ->
            if (body?.code == 200) {
                if (body.data.list.isNotEmpty()) {
                    if (historyView == null) {
                        historyView = HistoryActiveView(stubHistoryActive.inflate())
                    }
                    historyView?.show(body.data.list)
                }
            }
        })

        activeViewModel.reqList(mapOf("pageNum" to "1", "pageSize" to "3", "activityId" to activityId.toString()));
    }

    /**
     * lateinit: must be bound before a non-empty history response arrives, since the observer
     * inflates it.
     */
    @BindView(R.id.historyActive)
    lateinit var stubHistoryActive: ViewStub
    private var historyView: HistoryActiveView? = null

    inner class HistoryActiveView(v: View) {

        val adapter: HistoryActiveItemAdapter
        @BindView(R.id.fixedNum)
        lateinit var fixedList: RecyclerView

        @BindView(R.id.more)
        lateinit var tvMore: TextView

        init {
            ButterKnife.bind(this, v)
            // The content description is what onClick compares to route this "more" button to the
            // history list. The titbits "more" button has no such label, so it falls to the
            // titbits list.
            tvMore.text = getString(R.string.history_active)
            tvMore.contentDescription = getString(R.string.history_active)
            adapter = HistoryActiveItemAdapter(R.layout.item_history_media, ArrayList())
            fixedList.layoutManager = GridLayoutManager(mActivity, 3)
            fixedList.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val model = adapter.data[position]
                if (model != null) {
                    startActivity(
                            Intent(mActivity, ActivityDetailActivity::class.java)
                                    .putExtra("activityId", model.id.toLong())
                    );
                }
            }
        }

        internal fun show(data: List<HistoryActiveModel>) {
            adapter.replaceData(data)
        }

        @OnClick(R.id.more)
        fun onMoreClick(v: View) {
            onClick(v)
        }
    }

    /**
     * 查看更多 / 添加花絮点击
     */
    open fun onClick(v: View) {
        if (v.id == R.id.more) {
            // Compares the label set in HistoryActiveView. Any other "more" view opens the titbits
            // list and forwards the myActive and isEdit flags.
            if (v.contentDescription == getString(R.string.history_active)) {
                startActivity(
                        Intent(this, HistoryActiveActivity::class.java)
                                .putExtra("activityId", activityId.toString())
                )
            } else {
                startActivity(
                        Intent(this, TitbitsListActivity::class.java)
                                .putExtra("activityId", activityId.toString())
                                .putExtra("myActive", intent.getBooleanExtra("myActive", false))
                                .putExtra("isEdit", isEdit)
                )
            }
        } else if (v.tag == getString(R.string.add_titbits)) {
            // Started for a result with request code 20, so an onActivityResult override can match
            // that code.
            startActivityForResult(
                    Intent(this, AddTitbitsActivity::class.java).putExtra("activityId", activityId.toString()),
                    20
            )
        }
    }

}
