package cn.brimetec.chat.kit.contact.newfriend;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * Sends a friend request, with a message, to the user in the extra "userInfo".
 */
public class InviteFriendActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.edit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_invite_friend);
        UserInfo userInfo = getIntent().getParcelableExtra("userInfo");
        EditText editText = findViewById(R.id.editText);
        UserInfo me = ChatManager.Instance().getUserInfo(ChatManager.Instance().getUserId(), false);
        editText.setText(getString(R.string.chat_invite_reason, UserInfoSetUtil.getName(me)));
        findViewById(R.id.confirmButton).setOnClickListener(v ->
                new ViewModelProvider(this).get(ContactViewModel.class)
                        .invite(userInfo.uid, editText.getText().toString().trim()).observe(this, result -> {
                            Toast.makeText(this, result.isSuccess() ? R.string.chat_request_sent : R.string.chat_operation_fail,
                                    Toast.LENGTH_SHORT).show();
                            if (result.isSuccess()) {
                                finish();
                            }
                        }));
    }
}
