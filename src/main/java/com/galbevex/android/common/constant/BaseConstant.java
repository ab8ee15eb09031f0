/*
 * Holds shared constants: request codes, preference file names and keys, deep-link paths, page and
 * filter enums, HTTP header names, login types and office-document MIME types. Constant extends
 * this class, so its static fields can also be imported through Constant, as RetrofitConfig does
 * for the header names.
 */
package com.galbevex.android.common.constant;

/**
 * 描述：常量类
 */
public class BaseConstant {

    public static final boolean IS_DEBUG = false;

    public static final Integer PASSWORD_COMPLEXITY = 2;

    /**
     * Integer request codes grouped in one interface, so each is an implicitly static final int.
     */
    public interface REQUEST {
        int REQUEST_CODE_1 = 1;
        int REQUEST_CODE_2 = 2;
        int REQUEST_CODE_3 = 3;
        int REQUEST_CODE_4 = 4;
        int REQUEST_CODE_5 = 5;
        int REQUEST_CODE_NORMAL = 12345;
        int REQUEST_CODE_IMAGE = 62586;
        int REQUEST_CODE_VIDEO = 62587;
    }

    /**
     * Holds both SPUtils file names (KEY_USER_LOGIN_ACCOUNT, KEY_USER_INFO_CACHE,
     * KEY_CITY_DATA_CACHE) and keys within those files. Changing any of these strings changes
     * where values are stored, so data saved under the old string is no longer found.
     */
    public interface LocalData {
        String FILE_CACHE_DATA = "data_cache_file";
        String FIRST_PERIMISSION = "first_perimission";
        String KEY_EVERYDAY_ONE_CONTACTS = "key_everyday_one";
        String KEY_CACHE_CONTACTS = "key_cache_contacts";
        String KEY_USER_LOGIN_ACCOUNT = "key_user_login_account";
        String KEY_USER_INFO_CACHE = "key_user_info_cache";
        String KEY_USER_INFO = "key_user_info";
        String KEY_USER_ID = "key_user_id";
        String KEY_TOKEN = "key_token";
        String KEY_USER_NICKNAME = "key_user_nickname";
        String KEY_USER_PHOTO = "key_user_photo";
        String KEY_USER_PHONE = "key_user_phone";
        String KEY_USER_GENDER = "key_user_gender";
        String KEY_IS_FIRST_ENTER_APP = "key_is_first_enter_app";
        String KEY_JPUSH_ID = "key_jpush_id";
        String KEY_JPUSH_ALIAS = "key_jpush_alias";
        String KEY_MESSAGE_NUMBER_ISSUE = "key_message_number_issue";
        String KEY_MESSAGE_NUMBER_NOTICE = "key_message_number_notice";
        String KEY_CITY_DATA_CACHE = "key_city_data_cache";
        String KEY_CITY_DATA = "key_city_data";
        String KEY_WILDFIRE_IM_CONNECT_STATE = "key_wildfire_im_connect_state";
        String KEY_WILDFIRE_IM_ID = "key_wildfire_im_id";
        String KEY_WILDFIRE_IM_USERNAME = "key_wildfire_im_username";
        String KEY_WILDFIRE_IM_PWD = "key_wildfire_im_pwd";
        String KEY_WILDFIRE_IM_OSPNID = "key_wildfire_im_ospnid";
    }

    public interface JumpAndroidLink {

        String SCHEME = "sampleapp";
        String HOST = "app.example";
        String LINK_PHONE = "tel";

        String PATH_JUMP_BASE = SCHEME + "://" + HOST;
        String PATH_JUMP_PAGE_MAIN = PATH_JUMP_BASE + "/main";
        /**
         * Contains literal {pageType} and {messageType} placeholders in its query string.
         */
        String PATH_JUMP_PAGE_MINE = PATH_JUMP_BASE + "/main?pageType={pageType}&messageType={messageType}";

        /**
         * Matches the path part of PATH_JUMP_PAGE_MAIN, without the scheme and host.
         */
        String TYPE_JUMP_MAIN_PAGE = "/main";
    }

    public interface WechatPayCallBack {
        String PAY_CALLBACK_TYPE_RECHARGE_TIMES = "PAY_CALLBACK_TYPE_RECHARGE_TIMES";
    }

    public enum PageStatus {
        NORMAL,
        REFRESH,
        LOADMORE
    }

    public enum ActivityStatus {
        PUBLISHED,
        REGISTERING,
        WAITING,
        RUNNING,
        FINISHED
    }

    public enum FilterType {
        NEWS,
        ACTIVITY,
        FINDER,
        ASSISTANCE,
        CLUB
    }

    /**
     * Request header names and values that RetrofitConfig adds to every call.
     * RESPONSE_HEADER_REFRESH_TOKEN is the response header it reads to replace the stored token.
     */
    public static final String REQUEST_HEADER_CLIENT_TYPE = "client-type";
    public static final String REQUEST_HEADER_CLIENT_TYPE_VALUE = "Android";
    public static final String REQUEST_HEADER_AUTHORIZATION = "Authorization";
    public static final String RESPONSE_HEADER_REFRESH_TOKEN = "refresh-token";

    public static final String LOGIN_TYPE_NORMAL = "normal";
    public static final String LOGIN_TYPE_WECHAT = "wechat";
    public static final String LOGIN_TYPE_QQ = "qq";
    public static final String LOGIN_TYPE_WEIBO = "weibo";

    /**
     * MIME type strings for Word, Excel, PowerPoint and PDF files.
     */
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String XLS = "application/vnd.ms-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String PDF = "application/pdf";
}
