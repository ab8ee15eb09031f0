/*
 * Wraps the account and login REST API and turns each server reply into a DataCallback result.
 * Each public method creates a Retrofit call from loginApi, tracks it in the inherited callList
 * while it is in flight, enqueues it, and reports success only when the reply envelope's code is
 * 200. Otherwise the caller gets the server's message; transport failures are reported to Bugly
 * and replaced by the fixed message "网络异常". Requests that carry a password (register, login,
 * changePassword, forgetPassword, bindPhone) first fetch a dynamic key through getDynamicKey,
 * encrypt the password fields in place, and only then enqueue the prepared call. Login replies go
 * through saveLoginModel, which connects the IM client on a worker thread, caches credentials and
 * posts the outcome to the main thread; me() caches the profile through saveUserInfo.
 */
package com.galbevex.android.main.common.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.brimetec.chat.kit.ChatManagerHolder;

import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.base.RetrofitConfig;
import com.galbevex.android.common.util.AESUtil;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.LoginUtil;
import com.galbevex.android.jpush.JPushUtil;
import com.galbevex.android.main.common.body.BindPhoneBody;
import com.galbevex.android.main.common.body.ForgetPasswordBody;
import com.galbevex.android.main.common.body.Login4DouyinBody;
import com.galbevex.android.main.common.body.Login4QQBody;
import com.galbevex.android.main.common.body.Login4WechatBody;
import com.galbevex.android.main.common.body.Login4WeiboBody;
import com.galbevex.android.main.common.body.LoginBody;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.helper.IMHelper;
import com.galbevex.android.main.common.model.LoginModel;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.model.ChangePasswordBody;
import com.galbevex.android.main.me.model.ChangePhoneBody;
import com.galbevex.android.main.me.model.DynamicKeyModel;
import com.galbevex.android.main.me.model.IdentifyAutheModel;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDataSource extends BaseDataSource {

    /**
     * Retrofit proxy built once in the constructor and shared by every request method of this
     * instance.
     */
    private LoginApi loginApi;

    /**
     * The context passed to the base class is the one saveUserInfo later hands to IMHelper.
     */
    public LoginDataSource(Context context) {
        super(context);
        loginApi = RetrofitConfig.retrofit().create(LoginApi.class);
    }

    /**
     * Requests an SMS code for the given phone; on code 200 the envelope's data is passed to
     * onSuccess unchanged. The returned Call is the same object that is tracked in callList.
     */
    public Call sendSms(String phone, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.sendSms(phone);
        // Adding before enqueue keeps the call listed for its whole flight; both the response and
        // the failure path remove it again.
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                // HTTP success alone is not enough: only an envelope code of 200 counts, so a
                // reply with code 500 goes to onFail with the server's message.
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                // The throwable is logged to Bugly as a caught exception, but the caller sees only
                // the fixed message, never the throwable's text.
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Fetches the key pair used to encrypt passwords: getSecretKey is copied into the outgoing
     * body, and getSecretValue is the AES key passed to AESUtil.encrypt. Besides being public, it
     * is the first step of five other methods here.
     */
    public Call getDynamicKey(DataCallback<DynamicKeyModel> callback) {
        Call<BaseResponseBody<DynamicKeyModel>> call = loginApi.getDynamicKey();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<DynamicKeyModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<DynamicKeyModel>> call, Response<BaseResponseBody<DynamicKeyModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<DynamicKeyModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * The register call is created and tracked at once, but it is enqueued only after the dynamic
     * key arrives and the password is encrypted, so the returned Call has not started when this
     * method returns. loginBody is changed in place, so each attempt needs a body that still holds
     * the plain password.
     */
    public Call register(LoginBody loginBody, DataCallback<LoginModel> callback) {
        Call call = loginApi.register(loginBody);
        callList.add(call);
        // The password is AES-encrypted with a server-issued key before the request is sent
        getDynamicKey(new DataCallback<DynamicKeyModel>() {
            @Override
            public void onSuccess(DynamicKeyModel data) {
                // Only the secret key is put into the body next to the ciphertext; the secret
                // value is used solely as the encryption key and is never set on the body.
                loginBody.setSecretKey(data.getSecretKey());
                try {
                    loginBody.setPassword(AESUtil.encrypt(loginBody.getPassword(), data.getSecretValue()));
                } catch (Exception e) {
                    CrashReport.postCatchedException(e, Thread.currentThread());
                    callback.onFail("网络异常");
                    callList.remove(call);
                    return;
                }
                call.enqueue(new Callback<BaseResponseBody<LoginModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponseBody<LoginModel>> call, Response<BaseResponseBody<LoginModel>> response) {
                        if (response.body().getCode() == 200) {
                            LoginModel loginModel = response.body().getData();
                            // On code 200 the caller is not notified here: saveLoginModel decides
                            // between onSuccess and onFail, and its result arrives only after the
                            // IM connect attempt finishes.
                            saveLoginModel(loginModel, callback);
                        } else {
                            callback.onFail(response.body().getMessage());
                        }
                        callList.remove(call);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBody<LoginModel>> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable, Thread.currentThread());
                        callback.onFail("网络异常");
                        callList.remove(call);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * Runs the same key-then-encrypt-then-enqueue sequence as register, but against the login
     * endpoint; success likewise goes through saveLoginModel. The body's password is replaced by
     * ciphertext.
     */
    public Call login(LoginBody loginBody, DataCallback<LoginModel> callback) {
        Call call = loginApi.login(loginBody);
        callList.add(call);
        getDynamicKey(new DataCallback<DynamicKeyModel>() {
            @Override
            public void onSuccess(DynamicKeyModel data) {
                // The secret key is set before encryption so the body carries both the key and the
                // encrypted password when the call is enqueued below.
                loginBody.setSecretKey(data.getSecretKey());
                try {
                    loginBody.setPassword(AESUtil.encrypt(loginBody.getPassword(), data.getSecretValue()));
                } catch (Exception e) {
                    CrashReport.postCatchedException(e, Thread.currentThread());
                    callback.onFail("网络异常");
                    callList.remove(call);
                    return;
                }
                call.enqueue(new Callback<BaseResponseBody<LoginModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponseBody<LoginModel>> call, Response<BaseResponseBody<LoginModel>> response) {
                        if (response.body().getCode() == 200) {
                            LoginModel loginModel = response.body().getData();
                            saveLoginModel(loginModel, callback);
                        } else {
                            callback.onFail(response.body().getMessage());
                        }
                        callList.remove(call);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBody<LoginModel>> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable, Thread.currentThread());
                        callback.onFail("网络异常");
                        callList.remove(call);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * Third-party logins send the body as given, with no dynamic-key step, and route a 200 reply
     * through saveLoginModel exactly like the password login. The same pattern is repeated for
     * Wechat, Weibo and Douyin below.
     */
    public Call login4QQ(Login4QQBody loginBody, DataCallback callback) {
        Call<BaseResponseBody<LoginModel>> call = loginApi.login4QQ(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<LoginModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<LoginModel>> call, Response<BaseResponseBody<LoginModel>> response) {
                if (response.body().getCode() == 200) {
                    LoginModel loginModel = response.body().getData();
                    saveLoginModel(loginModel, callback);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<LoginModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same flow as login4QQ with a Wechat body: no encryption, and a 200 reply is passed to
     * saveLoginModel.
     */
    public Call login4Wechat(Login4WechatBody loginBody, DataCallback callback) {
        Call<BaseResponseBody<LoginModel>> call = loginApi.login4Wechat(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<LoginModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<LoginModel>> call, Response<BaseResponseBody<LoginModel>> response) {
                if (response.body().getCode() == 200) {
                    LoginModel loginModel = response.body().getData();
                    saveLoginModel(loginModel, callback);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<LoginModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same flow as login4QQ with a Weibo body: no encryption, and a 200 reply is passed to
     * saveLoginModel.
     */
    public Call login4Weibo(Login4WeiboBody loginBody, DataCallback callback) {
        Call<BaseResponseBody<LoginModel>> call = loginApi.login4Weibo(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<LoginModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<LoginModel>> call, Response<BaseResponseBody<LoginModel>> response) {
                if (response.body().getCode() == 200) {
                    LoginModel loginModel = response.body().getData();
                    saveLoginModel(loginModel, callback);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<LoginModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same flow as login4QQ with a Douyin body: no encryption, and a 200 reply is passed to
     * saveLoginModel.
     */
    public Call login4Douyin(Login4DouyinBody loginBody, DataCallback callback) {
        Call<BaseResponseBody<LoginModel>> call = loginApi.login4Douyin(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<LoginModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<LoginModel>> call, Response<BaseResponseBody<LoginModel>> response) {
                if (response.body().getCode() == 200) {
                    LoginModel loginModel = response.body().getData();
                    saveLoginModel(loginModel, callback);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<LoginModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Binding a third-party account passes the whole BaseResponseBody envelope to onSuccess, not
     * getData() as most other methods here do, so callers receive code and message as well.
     */
    public Call bindQQ(Login4QQBody loginBody, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.bindQQ(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same envelope-passing flow as bindQQ, with a Wechat body.
     */
    public Call bindWechat(Login4WechatBody loginBody, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.bindWechat(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same envelope-passing flow as bindQQ, with a Weibo body.
     */
    public Call bindWeibo(Login4WeiboBody loginBody, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.bindWeibo(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Same envelope-passing flow as bindQQ, with a Douyin body.
     */
    public Call bindDouyin(Login4DouyinBody loginBody, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.bindDouyin(loginBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * The server is asked to log out first; local login state is cleared only if it answers with
     * code 200.
     */
    public Call logout(DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.logout();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    // Local login state is cleared before onSuccess(null) runs, so the callback
                    // already sees the logged-out state. On any other code, or on a network
                    // failure, local state is left as it was.
                    LoginUtil.exitLoginConfig();
                    callback.onSuccess(null);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Both passwords are encrypted with the same secret value, and the secret key is set once for
     * the pair. The new password is encrypted first, so if the second encryption throws, the body
     * holds an encrypted new password and a plain old one.
     */
    public Call changePassword(ChangePasswordBody changePasswordBody, DataCallback callback) {
        Call call = loginApi.changePassword(changePasswordBody);
        callList.add(call);
        getDynamicKey(new DataCallback<DynamicKeyModel>() {
            @Override
            public void onSuccess(DynamicKeyModel data) {
                changePasswordBody.setSecretKey(data.getSecretKey());
                try {
                    changePasswordBody.setNewPassword(AESUtil.encrypt(changePasswordBody.getNewPassword(), data.getSecretValue()));
                    changePasswordBody.setOldPassword(AESUtil.encrypt(changePasswordBody.getOldPassword(), data.getSecretValue()));
                } catch (Exception e) {
                    CrashReport.postCatchedException(e, Thread.currentThread());
                    callback.onFail("网络异常");
                    callList.remove(call);
                    return;
                }
                call.enqueue(new Callback<BaseResponseBody>() {
                    @Override
                    public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                        if (response.body().getCode() == 200) {
                            callback.onSuccess(response.body().getData());
                        } else {
                            callback.onFail(response.body().getMessage());
                        }
                        callList.remove(call);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable, Thread.currentThread());
                        callback.onFail("网络异常");
                        callList.remove(call);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * Only the single password field is encrypted. On code 200 the data goes straight to the
     * caller, with no saveLoginModel step and no local caching.
     */
    public Call forgetPassword(ForgetPasswordBody forgetPasswordBody, DataCallback callback) {
        Call call = loginApi.forgetPassword(forgetPasswordBody);
        callList.add(call);
        getDynamicKey(new DataCallback<DynamicKeyModel>() {
            @Override
            public void onSuccess(DynamicKeyModel data) {
                forgetPasswordBody.setSecretKey(data.getSecretKey());
                try {
                    forgetPasswordBody.setPassword(AESUtil.encrypt(forgetPasswordBody.getPassword(), data.getSecretValue()));
                } catch (Exception e) {
                    CrashReport.postCatchedException(e, Thread.currentThread());
                    callback.onFail("网络异常");
                    callList.remove(call);
                    return;
                }
                call.enqueue(new Callback<BaseResponseBody>() {
                    @Override
                    public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                        if (response.body().getCode() == 200) {
                            callback.onSuccess(response.body().getData());
                        } else {
                            callback.onFail(response.body().getMessage());
                        }
                        callList.remove(call);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable, Thread.currentThread());
                        callback.onFail("网络异常");
                        callList.remove(call);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * Fetches the current user's profile. On code 200 it is cached by saveUserInfo before
     * onSuccess runs, so a callback that reads LocalCacheData sees the new values.
     */
    public Call me(DataCallback<MeModel> callback) {
        Call<BaseResponseBody<MeModel>> call = loginApi.me();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<MeModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<MeModel>> call, Response<BaseResponseBody<MeModel>> response) {
                if (response.body().getCode() == 200) {
                    MeModel meModel = response.body().getData();
                    saveUserInfo(meModel);
                    callback.onSuccess(meModel);
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<MeModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Plain SMS request for changing the phone; unlike the password flows, it has no dynamic-key
     * step.
     */
    public Call sendSms4ChangePhone(String phone, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.sendSms4ChangePhone(phone);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * The body is sent as is. This class refreshes the cached phone only through saveUserInfo, so
     * after a change the local value updates once me() runs again.
     */
    public Call changePhone(ChangePhoneBody changePhoneBody, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.changePhone(changePhoneBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Encrypts the password in the same way as login, but a 200 reply only passes its data
     * through, with no saveLoginModel step, so no IM connect and no credential caching.
     */
    public Call bindPhone(BindPhoneBody bindPhoneBody, DataCallback callback) {
        Call call = loginApi.bindPhone(bindPhoneBody);
        callList.add(call);
        getDynamicKey(new DataCallback<DynamicKeyModel>() {
            @Override
            public void onSuccess(DynamicKeyModel data) {
                bindPhoneBody.setSecretKey(data.getSecretKey());
                try {
                    bindPhoneBody.setPassword(AESUtil.encrypt(bindPhoneBody.getPassword(), data.getSecretValue()));
                } catch (Exception e) {
                    CrashReport.postCatchedException(e, Thread.currentThread());
                    callback.onFail("网络异常");
                    callList.remove(call);
                    return;
                }
                call.enqueue(new Callback<BaseResponseBody>() {
                    @Override
                    public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                        if (response.body().getCode() == 200) {
                            callback.onSuccess(response.body().getData());
                        } else {
                            callback.onFail(response.body().getMessage());
                        }
                        callList.remove(call);
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable, Thread.currentThread());
                        callback.onFail("网络异常");
                        callList.remove(call);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                callback.onFail("网络异常");
            }
        });
        return call;
    }

    /**
     * Profile edits are sent without touching the local cache; cached nickname, avatar and the
     * other fields change only when me() is called again.
     */
    public Call edit(UserBody userBody, DataCallback callback) {
        Call<BaseResponseBody> call = loginApi.edit(userBody);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody>() {
            @Override
            public void onResponse(Call<BaseResponseBody> call, Response<BaseResponseBody> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * The same model type is used both for the request body and for the data returned on success.
     */
    public Call identifyAuthe(IdentifyAutheModel body, DataCallback<IdentifyAutheModel> callback) {
        Call<BaseResponseBody<IdentifyAutheModel>> call = loginApi.identifyAuthe(body);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<IdentifyAutheModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<IdentifyAutheModel>> call, Response<BaseResponseBody<IdentifyAutheModel>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<IdentifyAutheModel>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Returns the envelope's data string as is on code 200.
     */
    public Call getTencentIMSig(DataCallback<String> callback) {
        Call<BaseResponseBody<String>> call = loginApi.getTencentIMSig();
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<String>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<String>> call, Response<BaseResponseBody<String>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<String>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Looks up the Long id for an account string; on code 200 the data is handed over unchanged.
     */
    public Call getId(String account, DataCallback<Long> callback) {
        Call<BaseResponseBody<Long>> call = loginApi.getId(account);
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<Long>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<Long>> call, Response<BaseResponseBody<Long>> response) {
                if (response.body().getCode() == 200) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onFail(response.body().getMessage());
                }
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<Long>> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable, Thread.currentThread());
                callback.onFail("网络异常");
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * Three outcomes: a null model fails with "返回数据为空！"; an empty OSPN username or password fails
     * with "OSPN账号为空！"; otherwise the IM connect runs asynchronously. The first two failures are
     * delivered right away on the calling thread, while the IM outcome is posted to the main
     * looper. The callback is null-checked on every path.
     */
    private void saveLoginModel(LoginModel loginModel, DataCallback callback) {
        if (loginModel != null) {
            if (!TextUtils.isEmpty(loginModel.getOspnUsername()) && !TextUtils.isEmpty(loginModel.getOspnPassword())) {
                // The IM connect call blocks, so it runs off the main thread and reports back on it
                new Thread(() -> {
                    // The connect result is cached whether it is true or false, so code elsewhere
                    // can read the last connect state.
                    boolean isConnectFirstSucceed = ChatManagerHolder.gChatManager.connect(loginModel.getOspnUsername(), loginModel.getOspnPassword());
                    LocalCacheData.saveWildfireIMConnectState(isConnectFirstSucceed);
                    Log.d("WildfireIM", "isConnectFirstSucceed：" + isConnectFirstSucceed);
                    // Token, user id and the other credentials are cached only after a successful
                    // IM connect. If the server accepts the login but the IM connect fails, none
                    // of them are stored and the caller gets "IM登录失败！".
                    if (isConnectFirstSucceed) {
                        String id = ChatManagerHolder.gChatManager.getUserId();
                        Log.d("WildfireIM", "id：" + id);
                        LocalCacheData.saveWildfireIMId(id);
                        LocalCacheData.saveToken(loginModel.getToken());
                        // The id is cached twice, as user id and as JPush alias, each in its
                        // string form; for example, 1024 becomes "1024".
                        LocalCacheData.saveUserId(loginModel.getId() + "");
                        LocalCacheData.saveJPushAlias(loginModel.getId() + "");
                        LocalCacheData.saveWildfireIMOspnId(loginModel.getOspnId());
                        LocalCacheData.saveWildfireIMUserName(loginModel.getOspnUsername());
                        LocalCacheData.saveWildfireIMPwd(loginModel.getOspnPassword());
                        // JPush registration runs only after the alias and the other credentials
                        // above have been cached.
                        JPushUtil.registJpush();
                        // The worker thread cannot call back directly, so the result is posted to
                        // the main looper, where the Retrofit-driven callbacks of the other
                        // methods also arrive on Android.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(loginModel);
                                }
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFail("IM登录失败！");
                                }
                            }
                        });
                    }
                }).start();
            } else {
                if (callback != null) {
                    callback.onFail("OSPN账号为空！");
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("返回数据为空！");
            }
        }
    }

    /**
     * Overwrites the cached IM credentials, phone, nickname, avatar and the full profile JSON,
     * then pushes the profile to IMHelper. A null model is ignored entirely.
     */
    private void saveUserInfo(MeModel meModel) {
        if (meModel != null) {
            LocalCacheData.saveWildfireIMOspnId(meModel.getOspnId());
            LocalCacheData.saveWildfireIMUserName(meModel.getOspnUsername());
            LocalCacheData.saveWildfireIMPwd(meModel.getOspnPassword());
            LocalCacheData.savePhone(meModel.getPhone());
            LocalCacheData.saveNickName(meModel.getNickname());
            if (meModel.getGender() != null) {
                // Gender 0 becomes "男" and any other non-null value, such as 1, becomes "女". A
                // null gender leaves the previously cached value untouched.
                LocalCacheData.saveSex(meModel.getGender() == 0 ? "男" : "女");
            }
            LocalCacheData.saveUserPhoto(meModel.getAvatarUrl());
            // The whole model is also stored as JSON through the shared Gson instance, so fields
            // not cached separately are kept as well.
            LocalCacheData.saveUserInfos(GsonUtil.gson().toJson(meModel));
            // Sex is read back from the cache rather than computed here, so a null gender falls
            // back to whatever value was stored before.
            String sex = LocalCacheData.getSex();
            // getId() is converted with toString(), so this path needs a non-null id; the IM
            // profile then receives id, nickname, phone and the cached sex.
            IMHelper.getInstance(context).modifyOneSelfInfo(
                    meModel.getId().toString(),
                    meModel.getNickname(),
                    meModel.getPhone(),
                    sex);
        }
    }
}
