/*
 * Base for the app's activities: it locks them to portrait, keeps the keyboard hidden on entry,
 * registers each one with ActivityManager, inflates the subclass layout and binds its views.
 * onDestroy undoes the registration and the binding. Message helpers give every screen the same
 * way to show toasts, and each helper ignores empty text or a zero resource id, so callers can
 * pass values without checking them first.
 */
package com.galbevex.android.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.galbevex.android.ActivityManager;
import com.galbevex.android.R;

import es.dmoral.toasty.Toasty;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both fields point to this activity; they are set in onCreate, so subclasses can pass them
     * where a Context or Activity is needed.
     */
    public Activity mActivity;
    protected Context mContext;
    protected Unbinder unbinder;
    /**
     * Fetched on first use in hideSoftKeyBoard and cleared in onDestroy.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.mActivity = this;
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the soft keyboard closed when the screen opens, even if a text field has focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //当前Activity加到ActivityManager的栈里
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // the inflated content.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }
    public abstract int getLayoutId();

    @Override
    public void finish() {
        // The keyboard is hidden while the focused view still has a window token, before the
        // activity closes.
        hideSoftKeyBoard();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate, so destroyed activities do not stay in the
        // stack.
        ActivityManager.getInstance().removeActivity(this);
        unbinder.unbind();
        mInputMethodManager = null;
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideSoftKeyBoard() {
        View focusedView = getCurrentFocus();
        if (this.mInputMethodManager == null) {
            this.mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((focusedView != null) && (this.mInputMethodManager != null)) {
            this.mInputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //检查登录状态
    public Boolean checkLoginStatus() {
        // A null or empty stored token means the user is logged out.
        if (TextUtils.isEmpty(LocalCacheData.getToken())) {
            return false;
        }
        return true;
    }

    //设置状态栏文字颜色及图标为深色或浅色
    protected void setDarkStatusIcon(boolean bDark){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android6.0后可以对状态栏文字颜色和图标进行修改
            View decorView = getWindow().getDecorView();
            if(decorView == null) return;
            int ui = decorView.getSystemUiVisibility();
            if(bDark){
                // The LIGHT_STATUS_BAR flag makes icons dark, so bDark true sets it and false
                // clears it, and the other visibility bits are kept.
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else{
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(ui);
        }
    }

    //显示绿色成功提示消息
    public void showMessage(int resId) {
        // A resource id of 0 is ignored instead of being passed to getString.
        if (resId!=0) showMessage(getString(resId));
    }
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toasty.success(this, message, Toast.LENGTH_SHORT, true).show();
        }
    }
    //显示绿色成功提示消息（长时间）
    public void showLongMessage(int resId) {
        if (resId!=0) showLongMessage(getString(resId));
    }
    public void showLongMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toasty.success(this, message, Toast.LENGTH_LONG, true).show();
        }
    }
    //显示红色失败提示消息
    public void showErrorMessage(int resId) {
        if (resId!=0) showErrorMessage(getString(resId));
    }
    public void showErrorMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        }
    }
    //显示自定义消息提示
    public void showCustomMessage(int iconResId, int resId) {
        if (resId!=0) showCustomMessage(iconResId, getString(resId));
    }
    public void showCustomMessage(int iconResId, String message) {
        if (!TextUtils.isEmpty(message)) {
            // Inflated with no parent, because the view becomes the content of the Toast.
            View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
            ImageView imageViewToastIcon = (ImageView) layout.findViewById(R.id.imageView_toast_icon);
            imageViewToastIcon.setImageResource(iconResId); //设置消息提示图标
            TextView textViewToastMessage = (TextView) layout.findViewById(R.id.textView_toast_message);
            textViewToastMessage.setText(message); //设置消息提示内容
            Toast toast = new Toast(getApplicationContext());
            toast.setView(layout);
            // FILL gravity stretches the custom toast to cover the screen.
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    //显示系统样式短提示
    protected void showToast(String text){
        // Unlike the Toasty helpers above, these use the system toast style through ToastUtils;
        // empty text is skipped.
        if (!TextUtils.isEmpty(text))
        ToastUtils.showShort(text);
    }
    protected void showToast(int id){
        if (id!=0)
        ToastUtils.showShort(id);
    }
    //显示系统样式长提示
    protected void showLongToast(String text){
        if (!TextUtils.isEmpty(text))
        ToastUtils.showLong(text);
    }
    protected void showLongToast(int id){
        if (id!=0)
        ToastUtils.showLong(id);
    }
}
