/*
 * Copies view references and click handlers from an inflated message item view into a
 * NormalMessageContentViewHolder, after the parent binding has bound its own views, and unbind
 * undoes this in reverse. Views looked up as required make binding fail if the layout lacks them.
 * The single-receipt image, group-receipt frame and delivery and read progress bars are looked up
 * as optional, so those fields can stay null. The two views that get click listeners are also kept
 * in private fields so unbind can detach those listeners later.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private NormalMessageContentViewHolder target;

  private View errorLinearLayoutView;

  private View groupReceiptFrameLayoutView;

  public NormalMessageContentViewHolder_ViewBinding(NormalMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    View view;
    // Looked up as required, so this view is never null and unbind can clear its listener without
    // a check.
    view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    errorLinearLayoutView = view;
    // A tap on the error area is forwarded to the holder's onRetryClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.singleReceiptImageView = Utils.findOptionalViewAsType(source, R.id.singleReceiptImageView, "field 'singleReceiptImageView'", ImageView.class);
    // A plain findViewById lookup, so a layout without this frame yields null; castView passes the
    // null on, and no listener or saved reference is set for it.
    view = source.findViewById(R.id.groupReceiptFrameLayout);
    target.groupReceiptFrameLayout = Utils.castView(view, R.id.groupReceiptFrameLayout, "field 'groupReceiptFrameLayout'", FrameLayout.class);
    if (view != null) {
      groupReceiptFrameLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnGroupMessageReceiptClick(p0);
        }
      });
    }
    // These two bars are optional, like the receipt views, so layouts without them leave the
    // fields null.
    target.deliveryProgressBar = Utils.findOptionalViewAsType(source, R.id.deliveryProgressBar, "field 'deliveryProgressBar'", ProgressBar.class);
    target.readProgressBar = Utils.findOptionalViewAsType(source, R.id.readProgressBar, "field 'readProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    // Calling unbind twice fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.errorLinearLayout = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.checkBox = null;
    target.singleReceiptImageView = null;
    target.groupReceiptFrameLayout = null;
    target.deliveryProgressBar = null;
    target.readProgressBar = null;

    // This view was found as required in the constructor, so it is set whenever unbind gets this
    // far.
    errorLinearLayoutView.setOnClickListener(null);
    errorLinearLayoutView = null;
    // Only set when the optional frame existed at bind time.
    if (groupReceiptFrameLayoutView != null) {
      groupReceiptFrameLayoutView.setOnClickListener(null);
      groupReceiptFrameLayoutView = null;
    }

    // The parent clears its own bindings last, after this class has released the subclass fields.
    super.unbind();
  }
}
