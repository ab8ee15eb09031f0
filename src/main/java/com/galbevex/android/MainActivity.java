package com.galbevex.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.ContactViewModel;

import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.constant.BaseConstant.LocalData;
import com.galbevex.android.common.eventbus.BaseEvent;
import com.galbevex.android.main.chat.ChatFragment;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.request.CityRequest;
import com.galbevex.android.main.common.request.MessageNumberRequest;
import com.galbevex.android.main.discover.DiscoverFragment;
import com.galbevex.android.main.discover.assistance.activity.AssistanceEditActivity;
import com.galbevex.android.main.discover.club.activity.ClubEditActivity;
import com.galbevex.android.main.home.HomeFragment;
import com.galbevex.android.main.home.activity.activity.ActivityEditActivity;
import com.galbevex.android.main.home.activity.model.ContactsBody;
import com.galbevex.android.main.home.finder.activity.FinderEditActivity;
import com.galbevex.android.main.home.news.activity.NewsEditActivity;
import com.galbevex.android.main.me.MeFragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主界面：底部四个标签页（首页、发现、消息、我的）以显示/隐藏切换，中间“+”打开发布菜单。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.constraintLayout_add_mask)
    ConstraintLayout constraintLayoutAddMask;

    private Fragment[] fragments;
    private Fragment currentFragment;

    private CommonDataSource commonDataSource;
    private CityRequest cityRequest;
    private MessageNumberRequest messageNumberRequest;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        fragments = new Fragment[]{new HomeFragment(), new DiscoverFragment(), new ChatFragment(), new MeFragment()};
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.tab_home:
                    showFragment(fragments[0]);
                    return true;
                case R.id.tab_discover:
                    showFragment(fragments[1]);
                    return true;
                case R.id.tab_chat:
                    showFragment(fragments[2]);
                    requestAddressBookNumber();
                    return true;
                case R.id.tab_me:
                    showFragment(fragments[3]);
                    return true;
            }
            return false;
        });
        showFragment(fragments[0]);

        commonDataSource = new CommonDataSource(this);
        cityRequest = new CityRequest(this);
        cityRequest.requestCityData(null);
        checkVersion();
        messageNumberRequest = new MessageNumberRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkLoginStatus()) {
            messageNumberRequest.requestSystemMessageCount(null);
            messageNumberRequest.requestIssueMessageCount(null);
            requestAddressBookNumber();
            uploadContacts();
        }
    }

    //通讯录：每天一次上传手机联系人的号码（号码 -> 姓名），缓存服务端返回的已注册用户，供添加好友页推荐
    private void uploadContacts() {
        SPUtils spUtils = SPUtils.getInstance(LocalData.KEY_USER_LOGIN_ACCOUNT);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(spUtils.getString(LocalData.KEY_EVERYDAY_ONE_CONTACTS))) {
            return;
        }
        //权限对话框会让页面暂停再恢复：先记下今天，拒绝后当天不再询问
        spUtils.put(LocalData.KEY_EVERYDAY_ONE_CONTACTS, today);
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (!granted) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    params.put(cursor.getString(0), cursor.getString(1));
                }
            }
            commonDataSource.uploadContacts(params, new DataCallback<List<ContactsBody>>() {
                @Override
                public void onSuccess(List<ContactsBody> data) {
                    spUtils.put(LocalData.KEY_CACHE_CONTACTS, new Gson().toJson(data));
                }

                @Override
                public void onFail(String errorMessage) {
                }
            });
        });
    }

    //通讯录角标：待处理的好友请求数
    private void requestAddressBookNumber() {
        if (checkLoginStatus() && ChatManagerHolder.gChatManager != null) {
            new ViewModelProvider(this).get(ContactViewModel.class).getFriendRequests().observe(this, requests ->
                    EventBus.getDefault().post(new BaseEvent("app_chat", "flag_chat_address_book_number", requests.size())));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        commonDataSource.cancelAllCall();
        cityRequest.cancelAllRequest();
        messageNumberRequest.cancelAllRequest();
        super.onDestroy();
    }

    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frameLayout_main_content, fragment);
        }
        transaction.commitNow();
        currentFragment = fragment;
    }

    //版本检测：服务端版本号大于当前版本时提示升级
    private void checkVersion() {
        commonDataSource.getVersionInfo(new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<Map<String, String>>>(false) {
            @Override
            public void onResponse(Call<BaseResponseBody<Map<String, String>>> call, Response<BaseResponseBody<Map<String, String>>> response) {
                super.onResponse(call, response);
                BaseResponseBody<Map<String, String>> body = response.body();
                Map<String, String> version = body.getData();
                if (body.getCode() != 200 || version == null || TextUtils.isEmpty(version.get("apkUrl"))) {
                    return;
                }
                int versionCode = Integer.parseInt(version.get("versionCode"));
                if (versionCode > BuildConfig.VERSION_CODE) {
                    MainApplication.appUpgrade(version.get("apkUrl"), version.get("updateTitle"), version.get("updateContent"));
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event == null || !"app_main".equals(event.getPagePath()) || TextUtils.isEmpty(event.getMessageFlag())) {
            return;
        }
        switch (event.getMessageFlag()) {
            case "flag_go_to_app":
                bottomNavigationView.setSelectedItemId(R.id.tab_home);
                break;
            case "flag_mine_message_number":
                EventBus.getDefault().post(new BaseEvent("app_mine", "flag_issue_number", LocalCacheData.getMessageNumberIssue()));
                EventBus.getDefault().post(new BaseEvent("app_mine", "flag_system_message_number", LocalCacheData.getMessageNumberNotice()));
                break;
        }
    }

    public void onConstraintLayoutAddMaskClick() {
        constraintLayoutAddMask.setVisibility(View.GONE);
    }

    public void onButtonAddClick() {
        if (!checkLoginStatus()) {
            LoginActivity.startActivity(this);
            return;
        }
        constraintLayoutAddMask.setVisibility(View.VISIBLE);
    }

    public void onTextViewAddNewsClick() {
        openAdd(NewsEditActivity.class);
    }

    public void onTextViewAddActivityClick() {
        openAdd(ActivityEditActivity.class);
    }

    public void onTextViewAddFinderClick() {
        openAdd(FinderEditActivity.class);
    }

    public void onTextViewAddAssistanceClick() {
        openAdd(AssistanceEditActivity.class);
    }

    public void onTextViewAddClubClick() {
        openAdd(ClubEditActivity.class);
    }

    private void openAdd(Class<?> editActivity) {
        constraintLayoutAddMask.setVisibility(View.GONE);
        startActivity(new Intent(this, editActivity));
    }
}
