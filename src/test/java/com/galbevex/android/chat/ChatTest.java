package com.galbevex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galbevex.android.AppTest;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.group.GroupInfoActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

/** The chat account of an app user: connected at login, messages between friends, groups others join. */
public class ChatTest extends AppTest {

    @Test
    public void aLoginConnectsTheUsersChatAccount() {
        login("13900000601");
        assertEquals(ospnId("13900000601"), ChatManagerHolder.gChatManager.getUserId());
    }

    @Test
    public void aMessageToAFriendShowsInBothUsersConversationLists() {
        login("13900000603");
        login("13900000602");
        String b = ospnId("13900000603");
        await(cb -> ChatManager.Instance().sendFriendRequest(b, "你好", cb));
        login("13900000603");
        await(cb -> ChatManager.Instance().acceptFriendRequest(ospnId("13900000602"), cb));
        assertTrue(ChatManager.Instance().isMyFriend(ospnId("13900000602")));

        login("13900000602");
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("conversation", new Conversation(Conversation.ConversationType.Single, b, 0))).setup().get();
        ((EditText) chat.findViewById(R.id.inputEditText)).setText("周六一起去植树");
        chat.findViewById(R.id.sendButton).performClick();
        View mine = chatTab();
        waitFor(() -> texts(mine).contains("周六一起去植树"));

        login("13900000603");
        View theirs = chatTab();
        waitFor(() -> texts(theirs).contains("周六一起去植树"));
    }

    @Test
    public void aGroupCreatedByOneUserIsJoinedByAnother() {
        login("13900000605");
        login("13900000604");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicReference<String> groupId = new AtomicReference<>();
        new ViewModelProvider((MainActivity) activity).get(GroupViewModel.class)
                .createGroup(activity, Collections.emptyList(), "护河小队", null, Collections.singletonList(0))
                .observeForever(result -> groupId.set(result.isSuccess() ? result.getResult() : "fail"));
        waitFor(() -> groupId.get() != null);

        login("13900000605");
        GroupViewModel groups = new GroupViewModel();
        String me = ospnId("13900000605");
        assertFalse(groups.isGroupMember(groupId.get(), me));
        Activity info = Robolectric.buildActivity(GroupInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("groupId", groupId.get())).setup().get();
        assertEquals("护河小队", ((TextView) info.findViewById(R.id.groupNameTextView)).getText().toString());
        info.findViewById(R.id.actionButton).performClick();
        waitFor(info::isFinishing);
        assertTrue(groups.isGroupMember(groupId.get(), me));
    }

    private static String ospnId(String phone) {
        return server.items("user").stream().filter(u -> phone.equals(u.get("phone").getAsString()))
                .findFirst().get().get("ospnId").getAsString();
    }

    /** The chat tab of a new main screen. */
    private static View chatTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tab)).setSelectedItemId(R.id.tab_chat);
        return main.findViewById(R.id.fl_container);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    interface Call {
        void run(GeneralCallback callback);
    }

    static void await(Call call) {
        AtomicReference<String> result = new AtomicReference<>();
        call.run(new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFail(int errorCode) {
                result.set("fail " + errorCode);
            }
        });
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }
}
