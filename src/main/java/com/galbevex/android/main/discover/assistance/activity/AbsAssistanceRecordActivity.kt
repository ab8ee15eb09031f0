/*
 * Base screen for an assistance record. After BaseActivity's setup it creates the
 * AssistanceDataSource, recolors the title bar, then calls initView, which subclasses extend to
 * fill the form. The media grid is a four-column RecyclerView whose adapter gets mediaList and the
 * onlyShow flag. Screens are launched through doRecord, which keeps the record id in a companion
 * field rather than the Intent, so it must run before a screen reads assistanceId.
 */
package com.galbevex.android.main.discover.assistance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseActivity
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource
import com.galbevex.android.main.home.activity.adapter.ActivityMediaGridAdapter
import com.galbevex.android.main.home.activity.model.ActivityMediaModel

abstract class AbsAssistanceRecordActivity : BaseActivity() {

    @BindView(R.id.ib_titleBar_back) lateinit var navLeftIcon: ImageButton
    @BindView(R.id.tv_titleBar_title) lateinit var navTitle: TextView
    @BindView(R.id.editText_title) lateinit var etTitle: EditText
    @BindView(R.id.editText_content) lateinit var etContent: EditText
    @BindView(R.id.recyclerView_media) lateinit var mediaView: RecyclerView
    internal var mediaList: MutableList<ActivityMediaModel> = mutableListOf()
    internal lateinit var activityMediaGridAdapter: ActivityMediaGridAdapter

    internal lateinit var dataSource: AssistanceDataSource

    override fun getLayoutId() = R.layout.activity_assistance_record

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before initView so that subclass overrides of initView can already make
        // requests.
        dataSource = AssistanceDataSource(this)
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground))
        navTitle.setTextColor(ContextCompat.getColor(this, R.color.colorText1))
        navLeftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_left_primary))
        (navTitle.parent as? View)?.setBackgroundResource(R.color.colorBackground)

        initView()
    }

    open fun initView() {
        // onlyShow() is read here, during onCreate, so an override must not depend on state set
        // later.
        activityMediaGridAdapter = ActivityMediaGridAdapter(R.layout.item_media, mediaList, onlyShow())
        mediaView.layoutManager = GridLayoutManager(this, 4)
        mediaView.adapter = activityMediaGridAdapter
    }

    open fun onlyShow(): Boolean = false

    @OnClick(R.id.ib_titleBar_back)
    open fun onClick(v: View) {
        if (v.id == R.id.ib_titleBar_back) {
            onBackPressed()
        }
    }

    companion object {
        /**
         * One value is shared by all instances: each doRecord overwrites it, and reading it before
         * any doRecord throws UninitializedPropertyAccessException.
         */
        internal lateinit var assistanceId: String
        @JvmStatic
        fun <T : AbsAssistanceRecordActivity> doRecord(
            context: Context, id: String,
            clas: Class<T>, isEdit: Boolean = false, reqCode: Int = 0
        ) {
            assistanceId = id
            val intent = Intent(context, clas)
                .putExtra("isEdit", isEdit)
            // Only a BaseActivity context starts the screen for a result, using reqCode (0 by
            // default). Any other context starts it plainly, so no result comes back.
            if (context is BaseActivity) {
                context.startActivityForResult(intent, reqCode)
            } else
                context.startActivity(intent)
        }
    }

}
