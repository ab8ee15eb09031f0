/*
 * Extends the AbsTitbitsActivity binding for AddTitbitsActivity. The parent binds its own views
 * first, then this level adds the media list, the content edit text and the save button, whose
 * click goes to the activity's onClick with the clicked view. unbind clears these fields and the
 * button listener before handing over to the parent.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class AddTitbitsActivity_ViewBinding extends AbsTitbitsActivity_ViewBinding {
  private AddTitbitsActivity target;

  private View view7f090108;

  public AddTitbitsActivity_ViewBinding(AddTitbitsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTitbitsActivity_ViewBinding(final AddTitbitsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.recyclerView_media, "field 'mediaView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onClick'");
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, so the activity can tell this button apart from other
        // views routed to the same method.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTitbitsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaView = null;
    target.etContent = null;

    view7f090108.setOnClickListener(null);
    view7f090108 = null;

    // The parent's unbind runs last, after this level has cleared its own fields and listener.
    super.unbind();
  }
}
