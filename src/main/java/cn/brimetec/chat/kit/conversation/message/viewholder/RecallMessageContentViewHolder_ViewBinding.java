/*
 * Binds the recall notice text and the re-edit text view of a RecallMessageContentViewHolder, on
 * top of the views bound by the parent binding. Taps on the re-edit view go to the holder's
 * onClick. Unbind nulls both fields, detaches that listener and then lets the parent clean up.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

public class RecallMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private RecallMessageContentViewHolder target;

  private View reeditView;

  public RecallMessageContentViewHolder_ViewBinding(RecallMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    View view;
    // Required lookup, so a layout without the re-edit view fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.reeditTextView, "field 'reeditTextView' and method 'onClick'");
    target.reeditTextView = Utils.castView(view, R.id.reeditTextView, "field 'reeditTextView'", TextView.class);
    reeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecallMessageContentViewHolder target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;
    target.reeditTextView = null;

    reeditView.setOnClickListener(null);
    reeditView = null;

    super.unbind();
  }
}
