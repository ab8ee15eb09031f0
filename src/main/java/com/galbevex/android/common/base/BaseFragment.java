/*
 * Base for the app's fragments: it inflates the subclass layout, binds its views with ButterKnife
 * and stores the host activity as both context and activity. It also provides a login check and
 * toast helpers that match those in BaseActivity.
 */
package com.galbevex.android.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbevex.android.R;

import es.dmoral.toasty.Toasty;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected Unbinder unbinder;
    protected View mView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields take the activity that hosts the fragment when the view is created.
        mContext = getActivity();
        mActivity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public abstract int getLayoutId();

    //检查登录状态
    public Boolean checkLoginStatus() {
        // Logged in only when the stored token is neither null nor empty.
        if (TextUtils.isEmpty(LocalCacheData.getToken())) {
            return false;
        }
        return true;
    }

    //显示绿色成功提示消息
    public void showMessage(String message) {
        // The message goes to Toasty as it is, without the empty-text check that BaseActivity
        // uses.
        Toasty.success(getActivity(), message, Toast.LENGTH_SHORT, true).show();
    }
    //显示红色失败提示消息
    public void showErrorMessage(String message) {
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
    }
    //显示自定义消息提示
    public void showCustomMessage(int iconResId, String message) {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
        ImageView imageViewToastIcon = (ImageView) layout.findViewById(R.id.imageView_toast_icon);
        imageViewToastIcon.setImageResource(iconResId); //设置消息提示图标
        TextView textViewToastMessage = (TextView) layout.findViewById(R.id.textView_toast_message);
        textViewToastMessage.setText(message); //设置消息提示内容
        // The toast is built on the host activity's application context and fills the screen, like
        // BaseActivity's version.
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
