/*
 * Base screen for titbits activities that styles a shared title bar and then hands setup to
 * subclasses. onCreate colors the status bar, the title, the back icon and the bar background,
 * then calls initView. The back button runs onBackPressed.
 */
package com.galbevex.android.main.home.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar

import com.galbevex.android.R
import com.galbevex.android.common.base.BaseActivity

abstract class AbsTitbitsActivity : BaseActivity() {

    @BindView(R.id.ib_titleBar_back)
    lateinit var navLeftIcon: ImageButton

    @BindView(R.id.tv_titleBar_title)
    lateinit var navTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground))
        // navTitle and navLeftIcon are lateinit, so they are only touched after super.onCreate;
        // reading one before it is bound throws.
        super.onCreate(savedInstanceState)
        navTitle.setTextColor(ContextCompat.getColor(this, R.color.colorText1))
        navLeftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.arrow_left_primary))
        (navTitle.parent as? View)?.setBackgroundResource(R.color.colorBackground)
        initView()
    }

    /**
     * Runs last in onCreate, so a subclass can change the already styled title.
     */
    abstract fun initView()

    @OnClick(R.id.ib_titleBar_back)
    open fun onClick(view: View) {
        when (view.id) {

            R.id.ib_titleBar_back -> onBackPressed()
        }

    }

}
