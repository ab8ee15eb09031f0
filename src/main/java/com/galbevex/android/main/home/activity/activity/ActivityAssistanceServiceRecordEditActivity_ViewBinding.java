/*
 * Binds the assistance service record edit screen to its layout. The constructor finds the record
 * text field and the show/hide radio group and stores them in the activity. It also wires the
 * back, submit and delete buttons to the matching activity methods through debouncing click
 * listeners. The three button views are kept in fields so that unbind can detach their listeners
 * later, and unbind works only once per binding.
 */
package com.galbevex.android.main.home.activity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

public class ActivityAssistanceServiceRecordEditActivity_ViewBinding implements Unbinder {
  private ActivityAssistanceServiceRecordEditActivity target;

  private View view2131296505;

  private View view2131296522;

  private View view2131296521;

  /**
   * With no explicit root, the lookup searches the activity window's decor view, so the content
   * view must already be set when this runs.
   */
  public ActivityAssistanceServiceRecordEditActivity_ViewBinding(
      ActivityAssistanceServiceRecordEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAssistanceServiceRecordEditActivity_ViewBinding(
      final ActivityAssistanceServiceRecordEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.editTextServiceRecord = Utils.findRequiredViewAsType(source, R.id.editText_service_record, "field 'editTextServiceRecord'", EditText.class);
    target.radioGroupIsShow = Utils.findRequiredViewAsType(source, R.id.radioGroup_service_record_is_show, "field 'radioGroupIsShow'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
    view2131296505 = view;
    // A debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap submits or deletes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonNavBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_service_record_submit, "method 'onButtonServiceRecordSubmitClick'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonServiceRecordSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_service_record_delete, "method 'onButtonServiceRecordDeleteClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonServiceRecordDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAssistanceServiceRecordEditActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextServiceRecord = null;
    target.radioGroupIsShow = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
