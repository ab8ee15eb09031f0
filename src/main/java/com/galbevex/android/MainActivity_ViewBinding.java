/*
 * Binds MainActivity's views through ButterKnife's Unbinder contract. The constructor looks up
 * required views in the source view, which defaults to the window's decor view. It stores the
 * bottom navigation and the add-mask layout on the activity. It attaches debounced click listeners
 * that call one dedicated activity method for each of seven views. unbind clears the two activity
 * fields and every listener, so the binder must be used once per bind.
 */
package com.galbevex.android;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * References kept only so unbind can remove the click listeners. Only the mask layout is also
   * assigned to a field on the activity.
   */
  private View constraintLayoutAddMaskView;
  private View tabAddView;
  private View addNewsView;
  private View addActivityView;
  private View addFinderView;
  private View addAssistanceView;
  private View addClubView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'bottomNavigationView'", BottomNavigationView.class);
    View view;
    // The mask view is both a field and a click target. It is found once, then cast to
    // ConstraintLayout for the field, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.constraintLayout_add_mask, "field 'constraintLayoutAddMask' and method 'onConstraintLayoutAddMaskClick'");
    target.constraintLayoutAddMask = Utils.castView(view, R.id.constraintLayout_add_mask, "field 'constraintLayoutAddMask'", ConstraintLayout.class);
    constraintLayoutAddMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConstraintLayoutAddMaskClick();
      }
    });
    // tab_add and the five add-option views are bound to methods only. None of them is assigned to
    // an activity field.
    tabAddView = view = Utils.findRequiredView(source, R.id.tab_add, "method 'onButtonAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAddClick();
      }
    });
    addNewsView = view = Utils.findRequiredView(source, R.id.textView_add_news, "method 'onTextViewAddNewsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewAddNewsClick();
      }
    });
    addActivityView = view = Utils.findRequiredView(source, R.id.textView_add_activity, "method 'onTextViewAddActivityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewAddActivityClick();
      }
    });
    addFinderView = view = Utils.findRequiredView(source, R.id.textView_add_finder, "method 'onTextViewAddFinderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewAddFinderClick();
      }
    });
    addAssistanceView = view = Utils.findRequiredView(source, R.id.textView_add_assistance, "method 'onTextViewAddAssistanceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewAddAssistanceClick();
      }
    });
    addClubView = view = Utils.findRequiredView(source, R.id.textView_add_club, "method 'onTextViewAddClubClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewAddClubClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.constraintLayoutAddMask = null;

    // Each anonymous listener captures the final target, so clearing them stops these views from
    // keeping the activity reachable after unbind.
    constraintLayoutAddMaskView.setOnClickListener(null);
    constraintLayoutAddMaskView = null;
    tabAddView.setOnClickListener(null);
    tabAddView = null;
    addNewsView.setOnClickListener(null);
    addNewsView = null;
    addActivityView.setOnClickListener(null);
    addActivityView = null;
    addFinderView.setOnClickListener(null);
    addFinderView = null;
    addAssistanceView.setOnClickListener(null);
    addAssistanceView = null;
    addClubView.setOnClickListener(null);
    addClubView = null;
  }
}
