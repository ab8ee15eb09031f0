package cn.brimetec.chat.kit.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.contact.ContactViewModel;

/**
 * Edits the alias of the friend in the extra "userId".
 */
public class SetAliasActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.edit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chat_set_alias);
        String userId = getIntent().getStringExtra("userId");
        ContactViewModel contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        EditText editText = findViewById(R.id.editText);
        editText.setText(contactViewModel.getFriendAlias(userId));
        findViewById(R.id.confirmButton).setOnClickListener(v ->
                contactViewModel.setFriendAlias(userId, editText.getText().toString().trim()).observe(this, result -> {
                    if (result.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(this, R.string.chat_operation_fail, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
