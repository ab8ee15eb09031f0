/*
 * Full-width popup form for a title, a content text and a secret flag (0 or 1), all held in an
 * AssistanceCustomModel. The radio group writes the flag into the model as soon as the selection
 * changes. The two texts are copied into the model only when submit passes validation, and that
 * same model instance is then handed to the listener. showAtLocation dims the host window to 0.3
 * alpha and dismiss restores it, so the context must be an Activity, and a listener must be set
 * before either button is pressed.
 */
package com.galbevex.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;

import es.dmoral.toasty.Toasty;

public class CustomAssistancePopupWindow extends PopupWindow {

    private Context context;
    private EditText editTextTitleContent;
    private EditText editTextContentContent;
    private RadioGroup radioGroupIsSecret;
    private Button buttonCancel;
    private Button buttonSubmit;

    private CustomAssistancePopupWindowListener listener;

    /**
     * Created empty in initPopup, replaced by setAssistanceCustomModel, and filled in on submit.
     */
    private AssistanceCustomModel assistanceCustomModel;

    public AssistanceCustomModel getAssistanceCustomModel() {
        return assistanceCustomModel;
    }

    public void setAssistanceCustomModel(AssistanceCustomModel assistanceCustomModel) {
        // The field is replaced before the radio group is checked, because checking fires
        // onCheckedChanged, which writes the flag into whichever model the field holds at that
        // moment.
        this.assistanceCustomModel = assistanceCustomModel;
        editTextTitleContent.setText(assistanceCustomModel.getTitle());
        editTextContentContent.setText(assistanceCustomModel.getContent());
        // A null flag clears the radio group, while a flag other than 0 or 1 leaves the current
        // selection as it is.
        if (assistanceCustomModel.getIsSecret() != null ) {
            switch (assistanceCustomModel.getIsSecret()) {
                case 0:
                    radioGroupIsSecret.check(R.id.radioButton_popup_assistance_is_secret_false);
                    break;
                case 1:
                    radioGroupIsSecret.check(R.id.radioButton_popup_assistance_is_secret_true);
                    break;
            }
        } else {
            // clearCheck reports -1 to the radio listener, which matches no case, so the model's
            // flag stays null and submit asks the user to choose.
            radioGroupIsSecret.clearCheck();
        }
    }

    public CustomAssistancePopupWindowListener getListener() {
        return listener;
    }

    public void setListener(CustomAssistancePopupWindowListener listener) {
        this.listener = listener;
    }

    //设置弹出界面的监听事件
    public interface CustomAssistancePopupWindowListener {
        //确定按钮
        void onButtonSubmitClickListener(AssistanceCustomModel assistanceCustomModel);
        //取消按钮
        void onButtonCancelClickListener();
    }

    /**
     * The context is kept for inflating the layout, for the toasts, and for the Activity window
     * cast in showAtLocation and dismiss.
     */
    public CustomAssistancePopupWindow(Context context) {
        this.context = context;
        initPopup();
    }

    private void initPopup() {
        assistanceCustomModel = new AssistanceCustomModel();
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_popupwindow_assistance_custom_fields, null);
        this.setContentView(contentView);

        // Focusable lets the EditTexts take keyboard input, and a touch outside the popup closes
        // it through the overridden dismiss, which also restores the window alpha.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindowUpAnimation);

        editTextTitleContent = (EditText) contentView.findViewById(R.id.editText_popup_assistance_title_content);

        editTextContentContent = (EditText) contentView.findViewById(R.id.editText_popup_assistance_content_content);

        radioGroupIsSecret = (RadioGroup) contentView.findViewById(R.id.radioGroup_popup_assistance_is_secret);
        radioGroupIsSecret.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio ids to 0 and 1; any other id leaves the flag unchanged.
                switch (checkedId) {
                    case R.id.radioButton_popup_assistance_is_secret_false:
                        assistanceCustomModel.setIsSecret(0);
                        break;
                    case R.id.radioButton_popup_assistance_is_secret_true:
                        assistanceCustomModel.setIsSecret(1);
                    default:
                        break;
                }
            }
        });

        buttonCancel = (Button)contentView.findViewById(R.id.button_popup_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and restores the window alpha before the listener runs.
                dismiss();
                listener.onButtonCancelClickListener();
            }
        });

        buttonSubmit = (Button)contentView.findViewById(R.id.button_popup_submit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order title, content, secret flag; the first failure shows an
                // error toast and keeps the popup open with the model's texts unchanged.
                if (TextUtils.isEmpty(editTextTitleContent.getText())) {
                    Toasty.error(context, "字段名称不能为空", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                if (TextUtils.isEmpty(editTextContentContent.getText())) {
                    Toasty.error(context, "字段内容不能为空", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                if (assistanceCustomModel.getIsSecret() == null) {
                    Toasty.error(context, "请选择是否保密", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // The texts are copied only after all three checks pass.
                assistanceCustomModel.setTitle(editTextTitleContent.getText().toString());
                assistanceCustomModel.setContent(editTextContentContent.getText().toString());
                dismiss();
                listener.onButtonSubmitClickListener(assistanceCustomModel);
            }
        });
    }

    /**
     * Restores full window opacity, undoing the dimming from showAtLocation, before the popup
     * closes.
     */
    public void dismiss() {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
        super.dismiss();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host window to 0.3 alpha behind the popup; dismiss sets it back to 1.0.
        super.showAtLocation(parent, gravity, x, y);
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.3f;
        window.setAttributes(params);
    }

}
