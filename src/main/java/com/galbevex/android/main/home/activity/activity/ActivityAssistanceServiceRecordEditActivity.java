/*
 * Edits the service record text and its show flag on the ActivityAssistanceModel taken from the
 * "activityAssistanceModel" extra. The model is changed in place: the radio group writes the show
 * flag as soon as the user picks a button, and submit or delete writes the text. Both submit and
 * delete ask for confirmation and then send the whole model through setServiceRecord. On success
 * they post an ActivityAssistanceServiceRecordEditEvent that carries the changed model and then
 * close the screen. Delete sends the "-" marker with the flag set to 0, and it restores the
 * previous flag if the request fails.
 */
package com.galbevex.android.main.home.activity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.eventbus.ActivityAssistanceServiceRecordEditEvent;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.home.activity.datasource.ActivityAssistanceDataSource;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;

import org.greenrobot.eventbus.EventBus;

public class ActivityAssistanceServiceRecordEditActivity extends BaseActivity {

    @BindView(R.id.radioGroup_service_record_is_show)
    RadioGroup radioGroupIsShow;
    @BindView(R.id.editText_service_record)
    EditText editTextServiceRecord;

    private ActivityAssistanceDataSource activityAssistanceDataSource;

    /**
     * Shared by the radio listener, initData and both request callbacks; it is the same object
     * that the success event carries.
     */
    private ActivityAssistanceModel activityAssistanceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        activityAssistanceModel = (ActivityAssistanceModel) getIntent().getSerializableExtra("activityAssistanceModel");
        initViews();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_assistance_service_record_edit;
    }

    private void initViews() {
        // The listener is registered before initData calls check(), so the initial check fires it
        // and writes back the same flag value that was just read.
        radioGroupIsShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_service_record_is_show_true:
                        activityAssistanceModel.setIsShowRecord(1);
                        break;
                    case R.id.radioButton_service_record_is_show_false:
                        activityAssistanceModel.setIsShowRecord(0);
                        break;
                }
            }
        });
    }

    private void initData() {
        activityAssistanceDataSource = new ActivityAssistanceDataSource(this);
        // "-" marks a deleted service record
        if (!TextUtils.isEmpty(activityAssistanceModel.getServiceRecord()) && !activityAssistanceModel.getServiceRecord().equals("-")) {
            editTextServiceRecord.setText(activityAssistanceModel.getServiceRecord());
        }
        if (activityAssistanceModel.getIsShowRecord() != null) {
            // Only 1 counts as shown; any other non-null value, for example 2, checks the "false"
            // button.
            if (activityAssistanceModel.getIsShowRecord() == 1) {
                radioGroupIsShow.check(R.id.radioButton_service_record_is_show_true);
            } else {
                radioGroupIsShow.check(R.id.radioButton_service_record_is_show_false);
            }
        } else {
            // A null flag defaults to 0 without checking any button, so submit sends 0 unless the
            // user picks one.
            activityAssistanceModel.setIsShowRecord(0);
        }
    }


    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_service_record_submit)
    protected void onButtonServiceRecordSubmitClick() {
        setServiceRecord();
    }

    @OnClick(R.id.button_service_record_delete)
    protected void onButtonServiceRecordDeleteClick() {
        delete();
    }

    private void setServiceRecord() {
        String serviceRecord = editTextServiceRecord.getText().toString();
        // Empty text shows an error and opens no dialog.
        if (TextUtils.isEmpty(serviceRecord)) {
            showErrorMessage("活动档案不能为空");
        } else {
            CustomConfirmDialog dialog = new CustomConfirmDialog(this);
            dialog
                    .setImageResId(R.mipmap.dialog_warning)
                    .setMessage("是否提交活动档案")
                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            // The text is written to the model only after confirmation, so
                            // cancelling leaves the model's text unchanged; a radio choice,
                            // however, has already been applied.
                            activityAssistanceModel.setServiceRecord(serviceRecord);
                            activityAssistanceDataSource.setServiceRecord(activityAssistanceModel, new DataCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                                    // The event is posted before finish, carrying the updated
                                    // model for its receivers.
                                    EventBus.getDefault().post(new ActivityAssistanceServiceRecordEditEvent(activityAssistanceModel));
                                    finish();
                                }

                                @Override
                                public void onFail(String message) {
                                    // On failure the screen stays open so the user can try again,
                                    // and the model keeps the new text.
                                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                                }
                            });
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void delete() {
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog
                .setImageResId(R.mipmap.dialog_warning)
                .setMessage("是否删除活动档案")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Delete is sent as the same update call, with the marker text and the
                        // flag forced to 0.
                        activityAssistanceModel.setServiceRecord("-");
                        // The flag is saved first so that onFail can put it back.
                        final Integer previousIsShowRecord = activityAssistanceModel.getIsShowRecord();
                        activityAssistanceModel.setIsShowRecord(0);
                        activityAssistanceDataSource.setServiceRecord(activityAssistanceModel, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                                EventBus.getDefault().post(new ActivityAssistanceServiceRecordEditEvent(activityAssistanceModel));
                                finish();
                            }

                            @Override
                            public void onFail(String message) {
                                activityAssistanceModel.setIsShowRecord(previousIsShowRecord);
                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }


}
