/*
 * Shows a web page inside a fixed-size confirmation dialog with two buttons. Callers chain
 * setContent and setClickListener, then call show. show first lets the dialog build its views in
 * onCreate and only then loads the stored url, so the url must be set before show. Each button
 * dismisses the dialog before it notifies the listener.
 */
package com.galbevex.android.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galbevex.android.R
import com.galbevex.android.common.view.CustomConfirmDialog.OnClickBottomListener

/**
 * 以网页展示协议内容的确认对话框
 */
class PrivacyPolicyDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    private var url: String = ""
    private lateinit var web: WebView

    private var buttonListener: OnClickBottomListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_policy)
        setCanceledOnTouchOutside(false)
        web = findViewById(R.id.webView)
        findViewById<View>(R.id.negtive).setOnClickListener {
            dismiss()
            buttonListener?.onNegtiveClick()
        }
        findViewById<View>(R.id.positive).setOnClickListener {
            dismiss()
            buttonListener?.onPositiveClick()
        }
        val set: WebSettings = web.settings
        set.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            // Returning false keeps navigation to followed links inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }
        }
        window?.attributes?.apply {
            width = context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            // The integer division happens first: a 1922 px tall screen gives 1922 / 4 = 480, then
            // 480 * 3 = 1440 px.
            height = context.resources.displayMetrics.heightPixels / 4 * 3
        }
    }

    fun setContent(url: String): PrivacyPolicyDialog {
        this.url = url
        return this
    }

    fun setClickListener(buttonListener: OnClickBottomListener?): PrivacyPolicyDialog {
        this.buttonListener = buttonListener
        return this
    }

    override fun show() {
        super.show()
        // This runs after super.show(), which triggers onCreate on the first show, so web is
        // already assigned here.
        web.loadUrl(url)
    }
}
