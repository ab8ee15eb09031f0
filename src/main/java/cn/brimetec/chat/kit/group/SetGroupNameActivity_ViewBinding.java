/*
 * Mirrors the announcement binding for SetGroupNameActivity: the name EditText is cast into the
 * activity's field, and a TextWatcher relays each change to onTextChanged. Base bindings are made
 * before this class's own bindings and released after them in unbind.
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

public class SetGroupNameActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private SetGroupNameActivity target;

  private View nameEditTextView;

  private TextWatcher nameEditTextWatcher;

  public SetGroupNameActivity_ViewBinding(SetGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetGroupNameActivity_ViewBinding(final SetGroupNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout has no nameEditText, this fails with an error naming this field and method, so
    // the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText' and method 'onTextChanged'");
    target.nameEditText = Utils.castView(view, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    nameEditTextView = view;
    nameEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
  }

  @Override
  public void unbind() {
    SetGroupNameActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;

    ((TextView) nameEditTextView).removeTextChangedListener(nameEditTextWatcher);
    nameEditTextWatcher = null;
    nameEditTextView = null;

    super.unbind();
  }
}
