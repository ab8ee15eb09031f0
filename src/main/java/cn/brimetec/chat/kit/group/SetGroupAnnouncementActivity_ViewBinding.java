/*
 * Binds the announcement EditText to SetGroupAnnouncementActivity's field and forwards every text
 * change to its onTextChanged, then undoes both in unbind. The short constructor searches the
 * window's decor view, while the other resolves the view under any root at once and attaches a
 * TextWatcher. The view and watcher are stored so that unbind removes that exact listener.
 */
package cn.brimetec.chat.kit.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

public class SetGroupAnnouncementActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private SetGroupAnnouncementActivity target;

  private View announcementEditTextView;

  private TextWatcher announcementEditTextWatcher;

  public SetGroupAnnouncementActivity_ViewBinding(SetGroupAnnouncementActivity target) {
    // The lookup happens immediately, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetGroupAnnouncementActivity_ViewBinding(final SetGroupAnnouncementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.announcementEditText, "field 'announcementEditText' and method 'onTextChanged'");
    target.announcementEditText = Utils.castView(view, R.id.announcementEditText, "field 'announcementEditText'", EditText.class);
    announcementEditTextView = view;
    // Only onTextChanged is forwarded, and the before and after callbacks are empty, so the
    // activity learns that a change happened but gets none of the text or positions.
    announcementEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(announcementEditTextWatcher);
  }

  @Override
  public void unbind() {
    SetGroupAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announcementEditText = null;

    ((TextView) announcementEditTextView).removeTextChangedListener(announcementEditTextWatcher);
    announcementEditTextWatcher = null;
    announcementEditTextView = null;

    super.unbind();
  }
}
