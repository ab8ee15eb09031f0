/*
 * Shows a sticker message. The image view is sized from the sticker's own width and height, capped
 * at 150dp in each direction. Glide then loads the local file if one is set, or else the remote
 * URL with a spinning placeholder. The last local path loaded is remembered, so binding the same
 * local sticker again only resizes the view and skips the reload. The class annotations turn on
 * the context menu and link this holder to StickerMessageContent, and taps on the sticker do
 * nothing.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;

import cn.brimetec.chat.kit.GlideApp;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.wildfirechat.message.StickerMessageContent;

@EnableContextMenu
@MessageContentType(StickerMessageContent.class)
public class StickerMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R2.id.imageView)
    ImageView imageView;

    /**
     * Local path of the image last loaded into imageView, or null after a remote load; it lets
     * repeat binds skip the reload.
     */
    private String path;

    public StickerMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        StickerMessageContent content = ((StickerMessageContent) message.message.content);
        // Sticker size is capped at 150dp
        imageView.getLayoutParams().width = UIUtils.dip2Px(content.width > 150 ? 150 : content.width);
        // For example, a 300 by 90 sticker is shown at 150dp by 90dp, each converted to pixels.
        imageView.getLayoutParams().height = UIUtils.dip2Px(content.height > 150 ? 150 : content.height);
        if (!TextUtils.isEmpty(content.localPath)) {
            // The early return comes after resizing, so the layout size is still updated even when
            // the image is not reloaded.
            if (content.localPath.equals(path)) {
                return;
            }
            GlideApp.with(fragment)
                    .load(content.localPath)
                    .into(imageView);
            // Recorded after the load is requested, so the next bind with the same path returns
            // early.
            path = content.localPath;
        } else {
            // No local file: a spinner shows until the remote image loads. path is cleared.
            CircularProgressDrawable drawable = new CircularProgressDrawable(fragment.getContext());
            drawable.setStyle(CircularProgressDrawable.DEFAULT);
            drawable.start();
            GlideApp.with(fragment)
                    .load(content.remoteUrl)
                    .placeholder(drawable)
                    .into(imageView);
            path = null;
        }
    }

    /**
     * Left empty, so taps on a sticker do nothing here.
     */
    @Override
    public void onClick(View view) {
    }
}
