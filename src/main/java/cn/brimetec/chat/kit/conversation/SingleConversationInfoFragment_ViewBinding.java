/*
 * Binds a SingleConversationInfoFragment to its layout. The recycler view and two switches go into
 * fragment fields, and four clickable views get debounced listeners that call the fragment's
 * report, clearMessage, searchGroupMessage and fileRecord methods. Those four views are kept only
 * in private fields here, so unbind can remove their listeners. unbind must run once; a second
 * call throws IllegalStateException.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SingleConversationInfoFragment_ViewBinding implements Unbinder {
  private SingleConversationInfoFragment target;

  private View reportView;

  private View clearMessagesView;

  private View searchMessageView;

  private View fileRecordView;

  /**
   * Any id missing from source, or a view of the wrong type, makes the lookup throw
   * IllegalStateException here at construction time.
   */
  public SingleConversationInfoFragment_ViewBinding(SingleConversationInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    // Click-only binding: the fragment gets no field for this view, only the report callback.
    view = Utils.findRequiredView(source, R.id.oiv_report, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
    clearMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMessage();
      }
    });
    // Calls searchGroupMessage even on this one-to-one screen, so the fragment must define a
    // method by that name.
    view = Utils.findRequiredView(source, R.id.searchMessageOptionItemView, "method 'searchGroupMessage'");
    searchMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fileRecordOptionItemView, "method 'fileRecord'");
    fileRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileRecord();
      }
    });
  }

  @Override
  public void unbind() {
    SingleConversationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberReclerView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;

    reportView.setOnClickListener(null);
    reportView = null;
    clearMessagesView.setOnClickListener(null);
    clearMessagesView = null;
    searchMessageView.setOnClickListener(null);
    searchMessageView = null;
    fileRecordView.setOnClickListener(null);
    fileRecordView = null;
  }
}
