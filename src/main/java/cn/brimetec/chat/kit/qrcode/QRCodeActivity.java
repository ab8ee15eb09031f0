package cn.brimetec.chat.kit.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.remote.ChatManager;

/**
 * The code of a user or group to hand on: the portrait, the user's name, the code as a QR image and its text,
 * which {@link ScanQRCodeActivity} takes in.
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
        try {
            int size = 480;
            BitMatrix matrix = new QRCodeWriter().encode(intent.getStringExtra("qrCodeValue"), BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
            }
            ((ImageView) findViewById(R.id.qrCodeImageView)).setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        TextView codeTextView = findViewById(R.id.descTextView);
        codeTextView.setText(intent.getStringExtra("qrCodeValue"));
        codeTextView.setTextIsSelectable(true);
    }
}
