/*
 * Pushes the signed-in user's profile changes to the chat SDK through one shared IMHelper
 * instance. Text fields go straight to ChatManager.modifyMyInfo as a list of typed entries, with
 * blank values left out. The avatar path first resolves a remote URL to a local file, reusing a
 * cached copy or downloading one, then hands that path to the activity-scoped UserViewModel. The
 * instance keeps a Context that later getInstance calls overwrite when they pass a
 * FragmentActivity. The avatar steps cast that Context to FragmentActivity, so an activity must
 * have been passed before they run. Results are only logged; nothing is returned to callers.
 */
package com.galbevex.android.main.common.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.utils.DownloadManager;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.common.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * IM工具类，封装了修改个人信息/头像的中间层
 */

public class IMHelper {

    /**
     * The Context from the first getInstance call is kept, and a FragmentActivity passed to a later
     * call replaces it. The avatar methods require it to be a FragmentActivity.
     */
    private Context mContext;
    /**
     * Created lazily by getInstance. It is volatile so that the double-checked locking there never
     * hands another thread a partly constructed object.
     */
    private static volatile IMHelper mInstance;

    /**
     * @param ctx 需要上下文Context
     * @return 获取一个实例
     */
    public static IMHelper getInstance(Context ctx) {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (IMHelper.class){
                if(mInstance == null){
                    mInstance = new IMHelper(ctx);
                }
            }
        }
        // This runs on every call, so the most recent FragmentActivity passed in becomes the
        // context for the avatar methods. Any other Context type never replaces the stored one.
        if (ctx instanceof FragmentActivity) {
            mInstance.mContext = ctx;
        }
        return mInstance;
    }

    private IMHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 修改自己的信息
     * @param signature 个性签名
     * @param name 昵称
     * @param mobile 手机号
     * @param sex 性别
     */
    public void modifyOneSelfInfo(String signature, String name, String mobile, String sex){
        // Each non-blank argument becomes one entry, in this order: name, mobile, sex, signature.
        // For example, a name and a sex with a blank mobile and signature give two entries,
        // display name then gender. The signature is sent as the Extra field.
        List<ModifyMyInfoEntry> entries = new ArrayList<>();
        if(!TextUtils.isEmpty(name)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName,name));
        }
        if(!TextUtils.isEmpty(mobile)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Mobile,mobile));
        }
        if(!TextUtils.isEmpty(sex)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Gender,sex));
        }
        if(!TextUtils.isEmpty(signature)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Extra,signature));
        }
        // With every argument blank the list stays empty and no SDK call is made. Success and
        // failure are only logged, and the error code is dropped.
        if(entries.size()>0){
            ChatManager.Instance().modifyMyInfo(entries, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("WildfireIM", "IM个人信息修改成功");
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtils.e("WildfireIM", "IM个人信息修改失败");
                }
            });
        }
    }

    /**
     * 修改自己昵称
     * @param nickName 昵称
     */
    public void modifyOneSelfNickName(String nickName){
        List<ModifyMyInfoEntry> entries = new ArrayList<>();
        if(!TextUtils.isEmpty(nickName)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName,nickName));
        }
        // A blank nickname leaves the list empty, so no SDK request is made.
        if(entries.size()>0){
            ChatManager.Instance().modifyMyInfo(entries, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("WildfireIM", "IM个人昵称修改成功");
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtils.e("WildfireIM", "IM个人昵称修改失败");
                }
            });
        }
    }

    /**
     * 修改自己手机号
     * @param phone 个人手机号
     */
    public void modifyOneSelfPhone(String phone){
        List<ModifyMyInfoEntry> entries = new ArrayList<>();
        if(!TextUtils.isEmpty(phone)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Mobile,phone));
        }
        // This follows the same single-field pattern as the nickname and gender methods: blank
        // input sends nothing, and the outcome is only logged.
        if(entries.size()>0){
            ChatManager.Instance().modifyMyInfo(entries, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("WildfireIM", "IM个人手机号修改成功");
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtils.e("WildfireIM", "IM个人手机号修改失败");
                }
            });
        }
    }

    /**
     * 修改自己性别
     * @param sex 性别
     */
    public void modifyOneSelfSex(String sex){
        List<ModifyMyInfoEntry> entries = new ArrayList<>();
        if(!TextUtils.isEmpty(sex)){
            entries.add(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Gender,sex));
        }
        if(entries.size()>0){
            ChatManager.Instance().modifyMyInfo(entries, new GeneralCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.d("WildfireIM", "IM个人性别修改成功");
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtils.e("WildfireIM", "IM个人性别修改失败");
                }
            });
        }
    }

    /**
     * 下载并修改自己头像
     * @param url 头像url
     */
    public void downloadAndModifyOneSelfAvatar(String url){
        // A blank URL only logs a message and leaves the avatar unchanged.
        if(!TextUtils.isEmpty(url)){
            // The cache name is the URL's MD5 plus the extension of its last path segment, if any,
            // e.g. ".../a.jpg" gives "<md5>.jpg". The same URL always maps to the same file.
            final String lastSegment = url.substring(url.lastIndexOf('/') + 1);
            // Without a dot, as in ".../avatar", dotIndex is -1 and the file name is just the MD5.
            // A URL with no slash uses the whole URL as the segment, since lastIndexOf returns -1
            // and adding 1 gives 0.
            final int dotIndex = lastSegment.lastIndexOf('.');
            final String fileName = DownloadManager.md5(url)+(dotIndex >= 0 ? lastSegment.substring(dotIndex) : "");
            File file = new File(FileUtil.getImagePath(), fileName);
            // A file already in the image directory is reused without downloading again.
            if(file.exists()){
                String filePath = file.getAbsolutePath();
                if(!TextUtils.isEmpty(filePath)){
                    modifyOneSelfAvatar(filePath);
                }
            }else{
                DownloadManager.download(url, FileUtil.getImagePath(), fileName, new DownloadManager.SimpleOnDownloadListener(){
                    @Override
                    public void onUiSuccess(File file) {
                        // The callback can arrive after the stored activity has started finishing.
                        // In that case the downloaded file stays on disk but the avatar is not
                        // updated.
                        if(((FragmentActivity)mContext).isFinishing()){
                            return;
                        }
                        LogUtils.d("WildfireIM", "头像下载成功");
                        if(file!=null){
                            String filePath = file.getAbsolutePath();
                            if(!TextUtils.isEmpty(filePath)){
                                modifyOneSelfAvatar(filePath);
                            }else{
                                LogUtils.e("WildfireIM", "头像下载失败");
                            }
                        }else{
                            LogUtils.e("WildfireIM", "头像下载失败");
                        }
                    }
                });
            }
        }else{
            LogUtils.d("WildfireIM", "没有头像");
        }
    }

    /**
     * Uploads a local image as the chat avatar through the UserViewModel scoped to the stored
     * activity. It returns without doing anything when that activity is finishing or the path is
     * blank.
     */
    public void modifyOneSelfAvatar(String path){
        if(((FragmentActivity)mContext).isFinishing()){
            return;
        }
        if(mContext!=null && mContext instanceof FragmentActivity && !TextUtils.isEmpty(path)){
            ((FragmentActivity) mContext).runOnUiThread(() -> {
                // The view model is fetched and observed inside runOnUiThread because LiveData
                // observation must start on the main thread, which lets callers on any thread use
                // this method. Observing with the activity as lifecycle owner stops delivery once
                // that activity is destroyed.
                ViewModelProviders.of((FragmentActivity)mContext).get(UserViewModel.class)
                        .updateUserPortrait(path).observe((FragmentActivity) mContext, result -> {
                    if(result.isSuccess()){
                        LogUtils.d("WildfireIM", "IM个人头像修改成功");
                    }else{
                        LogUtils.e("WildfireIM", "IM个人头像修改失败");
                    }
                });
            });
        }

    }


}
