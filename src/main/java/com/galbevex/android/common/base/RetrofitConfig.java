/*
 * Builds the Retrofit instance the app uses for network calls, with Gson conversion against
 * URL_BASE. Its OkHttp client adds JSON, client-type and Authorization headers to every request
 * and saves any refresh token the server returns. Any HTTP status other than 200 is turned into a
 * 200 response whose body carries code 404 and a network-error message. For 200 responses it reads
 * the body's code, and for some codes clears the login through LoginUtil and either opens
 * LoginActivity or shows the server message on the current screen.
 */
package com.galbevex.android.common.base;

import static com.galbevex.android.common.constant.Constant.REQUEST_HEADER_AUTHORIZATION;
import static com.galbevex.android.common.constant.Constant.REQUEST_HEADER_CLIENT_TYPE;
import static com.galbevex.android.common.constant.Constant.REQUEST_HEADER_CLIENT_TYPE_VALUE;
import static com.galbevex.android.common.constant.Constant.RESPONSE_HEADER_REFRESH_TOKEN;
import static com.galbevex.android.common.constant.Constant.URL_BASE;

import android.text.TextUtils;

import com.galbevex.android.ActivityManager;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.LoginUtil;
import com.galbevex.android.main.common.activity.LoginActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConfig {

    /**
     * Private, so the class is used only through its static factory.
     */
    private RetrofitConfig() {
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit. The warning suppression covers the raw
     * BaseResponseBody use in the interceptor.
     */
    @SuppressWarnings("unchecked")
    public static Retrofit retrofit() {
        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor is in the chain but records nothing.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        //okhttpClient
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is read from LocalCacheData on each request, so a refresh
                        // token saved from an earlier response is sent on the next one.
                        request = request.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Accept", "application/json")
                                .addHeader(REQUEST_HEADER_CLIENT_TYPE, REQUEST_HEADER_CLIENT_TYPE_VALUE)
                                .addHeader(REQUEST_HEADER_AUTHORIZATION, LocalCacheData.getToken())
                                .build();
                        // Everything after this line rewrites the response, which is why the
                        // rewriting happens here rather than in later interceptors.
                        Response response = chain.proceed(request);
                        //获取请求头返回的refresh-token，若存在则保存
                        String refreshToken = response.header(RESPONSE_HEADER_REFRESH_TOKEN);
                        // Only a non-empty header replaces the stored token, so a response without
                        // one keeps the current token.
                        if (!TextUtils.isEmpty(refreshToken)) {
                            LocalCacheData.saveToken(refreshToken);
                        }
                        //网络请求code不为200时，返回code为404、信息为网络异常的body，并将响应码改为200
                        if (response.code() != 200) {
                            // Any status other than exactly 200 takes this branch, including other
                            // 2xx codes. For example, an HTTP 500 reaches the converter as an HTTP
                            // 200 whose JSON code is 404, so callers read the failure from the
                            // body code.
                            BaseResponseBody responseBody = new BaseResponseBody<>();
                            responseBody.setCode(404);
                            responseBody.setMessage("网络异常");
                            String dataBody = GsonUtil.gson().toJson(responseBody);
                            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
                            // Closes the original body, which is not read, before a new response
                            // is built with the made-up body.
                            response.close();
                            return response.newBuilder().body(ResponseBody.create(dataBody, mediaType)).code(200).build();
                        }
                        //获取返回body
                        ResponseBody responseBody = response.body();
                        //获取content-type
                        MediaType mediaType = responseBody.contentType();
                        //初始化返回内容
                        String dataContent = responseBody.string();
                        //GSON解析返回内容
                        BaseResponseBody baseResponseBody = GsonUtil.gson().fromJson(dataContent, BaseResponseBody.class);
                        //根据返回内容的返回码处理响应操作
                        switch (baseResponseBody.getCode()) {
                            // By this point string() has used up the original body stream, so the
                            // method ends by wrapping dataContent in a new body with the original
                            // content type. Codes 4102 and 4103 share one action: clear the login
                            // and open LoginActivity with a message that the login has expired.
                            case 4102:
                            case 4103:
                                // The isRunning check keeps several failing requests from each
                                // clearing the login and starting the login screen again while it
                                // is already shown.
                                if (!LoginActivity.isRunning) {
                                    LoginUtil.exitLoginConfig();
                                    ActivityManager.start(ActivityManager.getInstance().getCurrentActivity(), LoginActivity.class, "登录已过期，请重新登录");
                                }
                                break;
                            // Same action as above, but the message says the account has logged in
                            // on another device.
                            case 4104:
                                if (!LoginActivity.isRunning) {
                                    LoginUtil.exitLoginConfig();
                                    ActivityManager.start(ActivityManager.getInstance().getCurrentActivity(), LoginActivity.class, "帐号在其他设备登录");
                                }
                                break;
                            // Clears the login but stays on the current screen, which must be a
                            // BaseActivity for the cast. The server's message is shown through
                            // runOnUiThread because interceptors can run off the main thread.
                            case 4105:
                                LoginUtil.exitLoginConfig();
                                BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
                                activity.runOnUiThread(() -> activity.showErrorMessage(baseResponseBody.getMessage()));
                                break;
                            // Any other code passes through with its body unchanged.
                            default:
                                break;
                        }
                        //处理返回
                        return response.newBuilder().body(ResponseBody.create(dataContent, mediaType)).build();
                    }
                })
                .build();
        //返回retrofit
        return new Retrofit.Builder()
                .baseUrl(URL_BASE)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson()))
                .build();
    }
}
