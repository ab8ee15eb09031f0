/*
 * Wires seven option rows in GroupManageFragment's layout to the fragment's settings handlers
 * through debounced click listeners. Four rows (join, pass, search, group type) are also cast to
 * OptionItemView and stored in the fragment's fields, while the manager, mute and permission rows
 * only get listeners. Every row view is kept here so that unbind can detach all seven listeners,
 * but only the four fragment fields are nulled. Unlike the activity bindings, there is no base
 * class and no default root, so the caller passes the fragment's inflated view and must call
 * unbind once.
 */
package cn.brimetec.chat.kit.group.manage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

public class GroupManageFragment_ViewBinding implements Unbinder {
  private GroupManageFragment target;

  private View joinOptionItemClickView;

  private View passOptionItemClickView;

  private View searchOptionItemClickView;

  private View groupTypeOptionItemClickView;

  private View managerOptionItemClickView;

  private View muteOptionItemClickView;

  private View permissionOptionItemClickView;

  /**
   * Each row is looked up and wired in turn, so a missing id stops construction at that row with
   * an error, and the rows before it stay wired.
   */
  public GroupManageFragment_ViewBinding(final GroupManageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.joinOptionItemView, "field 'joinOptionItemView' and method 'showJoinTypeSetting'");
    target.joinOptionItemView = Utils.castView(view, R.id.joinOptionItemView, "field 'joinOptionItemView'", OptionItemView.class);
    joinOptionItemClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, then calls doClick, which forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showJoinTypeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.passOptionItemView, "field 'passOptionItemView' and method 'showPassTypeSetting'");
    target.passOptionItemView = Utils.castView(view, R.id.passOptionItemView, "field 'passOptionItemView'", OptionItemView.class);
    passOptionItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassTypeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchOptionItemView, "field 'searchOptionItemView' and method 'showSearchSetting'");
    target.searchOptionItemView = Utils.castView(view, R.id.searchOptionItemView, "field 'searchOptionItemView'", OptionItemView.class);
    searchOptionItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.groupTypeOptionItemView, "field 'groupTypeOptionItemView' and method 'showTypeSetting'");
    target.groupTypeOptionItemView = Utils.castView(view, R.id.groupTypeOptionItemView, "field 'groupTypeOptionItemView'", OptionItemView.class);
    groupTypeOptionItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTypeSetting();
      }
    });
    // No field receives this row, so the description names only the method and no cast is done;
    // the view is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.managerOptionItemView, "method 'showGroupManagerSetting'");
    managerOptionItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGroupManagerSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.muteOptionItemView, "method 'showGroupMuteSetting'");
    muteOptionItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGroupMuteSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionOptionItemView, "method 'showMemberPermissionSetting'");
    permissionOptionItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMemberPermissionSetting();
      }
    });
  }

  @Override
  public void unbind() {
    GroupManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of reaching views that are
    // already nulled.
    this.target = null;

    target.joinOptionItemView = null;
    target.passOptionItemView = null;
    target.searchOptionItemView = null;
    target.groupTypeOptionItemView = null;

    // The anonymous listeners capture the fragment, so removing them from the views drops those
    // references, and all seven rows need this, including the ones without fields.
    joinOptionItemClickView.setOnClickListener(null);
    joinOptionItemClickView = null;
    passOptionItemClickView.setOnClickListener(null);
    passOptionItemClickView = null;
    searchOptionItemClickView.setOnClickListener(null);
    searchOptionItemClickView = null;
    groupTypeOptionItemClickView.setOnClickListener(null);
    groupTypeOptionItemClickView = null;
    managerOptionItemClickView.setOnClickListener(null);
    managerOptionItemClickView = null;
    muteOptionItemClickView.setOnClickListener(null);
    muteOptionItemClickView = null;
    permissionOptionItemClickView.setOnClickListener(null);
    permissionOptionItemClickView = null;
  }
}
