package cn.brimetec.chat.kit.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;

/**
 * Takes in a code: the camera is a device, so the code's text is typed, and returned as "SCAN_RESULT".
 */
public class ScanQRCodeActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.edit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_scan);
        EditText editText = findViewById(R.id.editText);
        editText.setHint(R.string.chat_scan_hint);
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", editText.getText().toString().trim()));
            finish();
        });
    }
}
