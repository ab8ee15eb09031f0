package cn.brimetec.chat.kit.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.remote.ChatManager;

/**
 * The code of a user or group to hand on: the portrait, the user's name and the code's text, which
 * {@link ScanQRCodeActivity} takes in.
 */
public class QRCodeActivity extends WfcBaseActivity {

    public static Intent buildQRCodeIntent(Context context, String title, String logoUrl, String qrCodeValue, String userId) {
        return new Intent(context, QRCodeActivity.class)
                .putExtra("title", title)
                .putExtra("logoUrl", logoUrl)
                .putExtra("qrCodeValue", qrCodeValue)
                .putExtra("userId", userId);
    }

    @Override
    protected int contentLayout() {
        return R.layout.info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        Glide.with(this).load(intent.getStringExtra("logoUrl")).into((ImageView) findViewById(R.id.portraitImageView));
        ((TextView) findViewById(R.id.nameTextView)).setText(
                UserInfoSetUtil.getName(ChatManager.Instance().getUserInfo(intent.getStringExtra("userId"), false)));
        TextView codeTextView = findViewById(R.id.descTextView);
        codeTextView.setText(intent.getStringExtra("qrCodeValue"));
        codeTextView.setTextIsSelectable(true);
    }
}
