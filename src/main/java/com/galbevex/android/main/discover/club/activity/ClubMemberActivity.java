/*
 * Lets a user write a join description for a club and submit it. onCreate reads the club id and an
 * optional JSON member detail from the launching intent. It shows any existing description in the
 * text box, then prepares a data source and a request body holding the club id. On submit the body
 * takes the current text and goes through add when no detail was passed, or through edit with the
 * detail's id otherwise. On success the screen returns RESULT_OK with isSubmitJoin set to true and
 * closes.
 */
package com.galbevex.android.main.discover.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.discover.club.model.ClubMemberBody;
import com.galbevex.android.main.discover.club.model.ClubMemberDetailModel;

public class ClubMemberActivity extends BaseActivity {

  @BindView(R.id.editText_club_member) EditText editTextMember;

  /**
   * Read once in onCreate; it is 0 when the intent has no clubId extra.
   */
  private Long clubId;

  private ClubMemberDataSource clubMemberDataSource;
  private ClubMemberBody clubMemberBody;

  /**
   * Non-null only when the intent carried a non-empty JSON extra; whether it is set decides if
   * submit calls add or edit.
   */
  private ClubMemberDetailModel clubMemberDetailModel;

  @Override
  public int getLayoutId() {
    return R.layout.layout_discover_club_member;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
    setDarkStatusIcon(true);

    Intent intent = getIntent();
    clubId = intent.getLongExtra("clubId", 0L);
    String clubMemberModelJson = intent.getStringExtra("clubMemberDetailModel");
    // A missing or empty extra leaves the model null, so the screen treats the request as a new
    // one.
    if (!TextUtils.isEmpty(clubMemberModelJson)) {
      clubMemberDetailModel = GsonUtil.gson().fromJson(clubMemberModelJson, ClubMemberDetailModel.class);
    }

    // initViews reads the parsed model and initData uses clubId, so both must run after the intent
    // is read.
    initViews();
    initData();
  }

  private void initViews() {

    if (clubMemberDetailModel != null) {
      editTextMember.setText(clubMemberDetailModel.getJoinDesc());
    }
  }

  private void initData() {
    clubMemberDataSource = new ClubMemberDataSource(this);

    clubMemberBody = new ClubMemberBody();
    clubMemberBody.setClubId(clubId);
  }

  @OnClick(R.id.button_nav_back)
  protected void onButtonNavBackClick() {
    finish();
  }

  @OnClick(R.id.button_nav_submit)
  protected void onButtonNavSubmitClick(final View view) {

    // The text is copied into the body on every tap, so a retry after a failure sends the latest
    // edit.
    clubMemberBody.setJoinDesc(editTextMember.getText().toString());

    // Disabled while the request is in flight to block repeat submits; only onFail re-enables it,
    // since success finishes the activity.
    view.setEnabled(false);

    if (clubMemberDetailModel == null) {
      clubMemberDataSource.add(clubMemberBody, new DataCallback() {
        @Override
        public void onSuccess(Object data) {
          showCustomMessage(R.mipmap.toast_submit_success, "提交成功");

          Intent intent = new Intent();
          intent.putExtra("isSubmitJoin", true);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }

        @Override
        public void onFail(String message) {
          showCustomMessage(R.mipmap.toast_operation_fail, message);
          view.setEnabled(true);
        }
      });
    } else {
      // The shared body keeps this id for any later attempt on this screen.
      clubMemberBody.setId(clubMemberDetailModel.getId());
      clubMemberDataSource.edit(clubMemberBody, new DataCallback() {
        @Override
        public void onSuccess(Object data) {
          showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
          Intent intent = new Intent();
          intent.putExtra("isSubmitJoin", true);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }

        @Override
        public void onFail(String message) {
          showCustomMessage(R.mipmap.toast_operation_fail, message);
          view.setEnabled(true);
        }
      });
    }
  }
}
