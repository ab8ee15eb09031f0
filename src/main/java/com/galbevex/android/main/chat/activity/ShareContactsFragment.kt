/*
 * Lets the user choose a contact or a group as the recipient of a share whose details come from
 * the fragment arguments, confirm it in a dialog, and then send it. initHeaderViewHolders builds
 * the dialog once from those arguments and gets the activity-scoped MessageViewModel. A user
 * click, or a group returned from the group list, sets osnID and calls onShare, which opens the
 * dialog. The dialog's positive button sends the share to osnID with the same arguments, so osnID
 * is the state that links choosing a recipient to sending.
 */
package com.galbevex.android.main.chat.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import cn.brimetec.chat.kit.contact.ContactListFragment
import cn.brimetec.chat.kit.contact.model.GroupValue
import cn.brimetec.chat.kit.contact.model.UIUserInfo
import cn.brimetec.chat.kit.contact.viewholder.header.GroupViewHolder
import cn.brimetec.chat.kit.group.GroupListActivity
import cn.brimetec.chat.kit.viewmodel.MessageViewModel
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.remote.SendMessageCallback
import com.galbevex.android.R
import com.galbevex.android.common.base.BaseActivity
import com.galbevex.android.common.view.CustomConfirmDialog
import com.galbevex.android.common.view.ShareDialog

class ShareContactsFragment : ContactListFragment(), CustomConfirmDialog.OnClickBottomListener {

    private lateinit var msgViewModel : MessageViewModel
    private var shareDialog: ShareDialog? = null
    /**
     * Recipient id, set by a user click or a returned group; an empty value is treated by onShare
     * as a failed share.
     */
    private var osnID : String = ""

    override fun initHeaderViewHolders() {
        addHeaderViewHolder(
            GroupViewHolder::class.java,
            R.layout.contact_header_group,
            GroupValue()
        )
        // The dialog is built only once; any missing argument falls back to an empty string, or to
        // the logo for the portrait.
        if (shareDialog == null) {
            val bundle = arguments
            val builder = ShareDialog.Builder(activity!!)
            builder.setTitle(bundle?.getString("name") ?: "")
            builder.setContent(bundle?.getString("content") ?: "")
            builder.setTheme(bundle?.getString("theme") ?: "")
            builder.setPortrait(bundle?.getInt("portrait") ?: R.mipmap.galbevex_logo)
            builder.setTarget(bundle?.getString("target") ?: "")
            builder.setUrl(bundle?.getString("url") ?: "")
            builder.setOnClickListener(this)
            shareDialog = builder.builder()
        }
        // Scoped to the host activity, so every fragment of that activity gets the same view model
        // instance.
        msgViewModel =
            ViewModelProvider(activity!!).get(MessageViewModel::class.java)
    }

    override fun onUserClick(userInfo: UIUserInfo?) {
        osnID = userInfo?.userInfo?.uid ?: ""
        val head = userInfo?.userInfo?.portrait ?: ""
        onShare(head)
    }

    /**
     * The group header opens the group list in result mode with request code 100, and the chosen
     * group comes back through onActivityResult.
     */
    override fun onHeaderClick(index: Int) {
        val intent = Intent(activity, GroupListActivity::class.java).putExtra("forResult", true)
        startActivityForResult(intent, 100)
    }

    override fun onPositiveClick() {
        shareDialog?.dismiss()
        // Without arguments nothing is sent, although the dialog has already been dismissed.
        val bundle = arguments ?: return
        msgViewModel.sendShareMsg(
            osnID,
            bundle.getString("name"),
            bundle.getString("content"),
            bundle.getString("theme"),
            bundle.getInt("portrait").toString(),
            bundle.getString("target"),
            bundle.getString("url"),
            object : SendMessageCallback {
                override fun onSuccess(messageId: Long, timestamp: Long) {
                    (activity as? BaseActivity)?.showCustomMessage(
                        R.mipmap.toast_operation_success,
                        "分享成功"
                    )
                    // The screen closes only on success; on failure it stays open so another
                    // recipient can be chosen.
                    activity?.finish()
                }

                override fun onPrepare(messageId: Long, timestamp: Long) {

                }

                override fun onFail(i: Int) {
                    (activity as? BaseActivity)?.showCustomMessage(
                        R.mipmap.toast_operation_fail,
                        "分享失败"
                    )
                }
            }
        )
    }

    override fun onNegtiveClick() {
        shareDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 100 with RESULT_OK is handled here; every other result goes to the
        // superclass.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val groupInfos = data?.getParcelableArrayListExtra<GroupInfo>("groupInfos")
            // Only the first returned group becomes the recipient.
            val groupInfo = groupInfos?.get(0)
            if (groupInfo != null) {
                osnID = groupInfo.target
                val head = groupInfo.portrait
                onShare(head)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onShare(head: String) {
        // An empty id, for example a user with no uid, shows the failure toast and closes the
        // screen instead of opening the dialog.
        if (TextUtils.isEmpty(osnID)) {
            (activity as? BaseActivity)?.showCustomMessage(R.mipmap.toast_operation_fail, "分享失败")
            activity?.finish()
            return
        }
        // shareDialog is created in initHeaderViewHolders, so that method must have run before any
        // recipient is chosen.
        shareDialog!!.show()
        shareDialog!!.setHead(head)
    }
}
