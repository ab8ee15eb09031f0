/*
 * Displays a share preview dialog built from a chained Builder. The Builder collects the text, an
 * image path and a button listener. builder() hands the Builder itself to the dialog, so later
 * Builder changes still reach show(). onCreate binds the views and wires the buttons, while show()
 * fills the title, content and theme image each time it runs. Neither button dismisses the dialog
 * on its own; clicks only go to the listener, if one is set.
 */
package com.galbevex.android.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.brimetec.chat.kit.GlideApp
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galbevex.android.R
import com.galbevex.android.common.view.CustomConfirmDialog.OnClickBottomListener

class ShareDialog private constructor(context: Context, private val builder: Builder) : Dialog(context, R.style.CustomDialog) {

    private lateinit var imgHead:ImageView
    private lateinit var tvName:TextView
    private lateinit var tvContent:TextView
    private lateinit var imgTheme:ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Only valid after the dialog has been created, because imgHead is assigned in initView during
     * onCreate; calling it earlier fails on the unset lateinit.
     */
    fun setHead(path: String) {
        // CenterCrop runs before RoundedCorners(10), so the corners are rounded with a 10 px
        // radius on the already cropped image.
        GlideApp.with(context)
                .load(path)
                .placeholder(R.mipmap.avatar_def)
                .transforms(CenterCrop(), RoundedCorners(10))
                .into(imgHead)
    }

    override fun show() {
        // super.show() comes first so onCreate has bound the views before they are filled.
        super.show()
        tvName.text = builder.title
        tvContent.text = builder.content
        GlideApp.with(context)
                .load(builder.theme)
                .placeholder(R.mipmap.default_image)
                .transforms(CenterCrop(), RoundedCorners(10))
                .into(imgTheme)
    }

    private fun initView() {
        imgHead = findViewById(R.id.head)
        tvName = findViewById(R.id.name)
        tvContent = findViewById(R.id.content)
        imgTheme = findViewById(R.id.theme)
        // Hides these three views from the layout for this dialog.
        findViewById<View>(R.id.line).visibility = View.GONE
        findViewById<View>(R.id.portrait).visibility = View.GONE
        findViewById<View>(R.id.target).visibility = View.GONE
        findViewById<View>(R.id.negtive).setOnClickListener { builder.buttonListener?.onNegtiveClick() }
        findViewById<View>(R.id.positive).setOnClickListener { builder.buttonListener?.onPositiveClick() }
    }

    class Builder(private val context: Context) {
        internal var portrait = 0
        internal var title = ""
        internal var content = ""
        internal var theme = ""
        internal var target = ""
        internal var url = ""
        internal var buttonListener: OnClickBottomListener? = null

        fun setTitle(arg: String): Builder {
            this.title = arg
            return this
        }

        fun setContent(arg: String): Builder {
            this.content = arg
            return this
        }

        fun setTheme(arg: String): Builder {
            this.theme = arg
            return this
        }

        fun setPortrait(arg: Int): Builder {
            this.portrait = arg
            return this
        }

        fun setTarget(arg: String): Builder {
            this.target = arg
            return this
        }

        fun setUrl(arg: String): Builder {
            this.url = arg
            return this
        }

        fun setOnClickListener(listener: OnClickBottomListener): Builder {
            this.buttonListener = listener
            return this
        }

        /**
         * The fields are not copied: the dialog reads them from this Builder when it is shown.
         */
        fun builder(): ShareDialog {
            return ShareDialog(context, this)
        }

    }
}
