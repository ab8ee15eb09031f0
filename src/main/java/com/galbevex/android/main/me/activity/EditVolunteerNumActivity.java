/*
 * Edits the user's volunteer number. onCreate reads the current MeModel from a serializable intent
 * extra and pre-fills the field. Submit validates the text and sends it through the presenter's
 * service. On success it writes the updated model back to stored preferences and closes with
 * RESULT_OK.
 */
package com.galbevex.android.main.me.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.app.core.common.storage.PrefsHelper;
import com.app.core.main.me.presenter.UserinfoPresenter;
import com.app.core.main.me.presenter.VolunteerNumCallback;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.main.me.model.MeModel;
import com.galbevex.android.main.me.model.VolunteerNumBody;

import common.util.CommonUtils;

import retrofit2.Call;

import ui.statusbar.util.helper.StatusBarUtil;

public class EditVolunteerNumActivity extends BaseActivity {

    public EditText editTextVolunteer;

    public UserinfoPresenter volunteerNumPresenter;
    public VolunteerNumBody volunteerNumBody;
    public MeModel meModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        // A missing "meModel" extra leaves meModel null, and the next line then throws. An empty
        // stored number leaves the field blank.
        meModel = (MeModel) getIntent().getSerializableExtra("meModel");
        if (!TextUtils.isEmpty(meModel.getVolunteerNum())) {
            editTextVolunteer.setText(meModel.getVolunteerNum());
        }
        volunteerNumPresenter = new UserinfoPresenter(this);
        volunteerNumBody = new VolunteerNumBody();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_edit_volunteer_num;
    }

    public void onButtonNavBack() {
        finish();
    }

    public void onButtonSubmitClick() {
        String volunteerNum = editTextVolunteer.getText().toString();
        // Checks run in order and stop at the first failure: empty text, then more than 20 UTF-16
        // chars. A 21-character entry is rejected, while 20 passes.
        if (TextUtils.isEmpty(volunteerNum)) {
            showErrorMessage("义工编号不能为空");
            return;
        }
        if (volunteerNum.length() > 20) {
            showErrorMessage("义工编号不能超过20字");
            return;
        }
        volunteerNumBody.setVolunteerNum(volunteerNum);
        // On success the cached user info under "userInfo" is overwritten with the edited model as
        // JSON. apply writes it asynchronously, and RESULT_OK is what the calling screen receives
        // back.
        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                meModel.setVolunteerNum(volunteerNum);
                meModel.setType(3);
                SharedPreferences.Editor editor = PrefsHelper.getPreferences().edit();
                editor.putString("userInfo", CommonUtils.getGson().toJson(meModel));
                editor.apply();
                showMessage("义工编号修改成功");

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String message) {
                // A failure leaves the screen open with the entered text still in place, so the
                // user can submit again.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        };
        Call<BaseResponseBody> call = volunteerNumPresenter.service.updateVolunteerNum(volunteerNumBody);
        volunteerNumPresenter.callList.add(call);
        call.enqueue(new VolunteerNumCallback(volunteerNumPresenter, callback));
    }
}
