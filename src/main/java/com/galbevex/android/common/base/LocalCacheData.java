/*
 * Stores and reads the app's local user, session, messaging and region data as static wrappers
 * over SPUtils preference files. Values go to three named files: one holds the login account and
 * the first-launch flag, one holds the user profile, token, push and IM fields, and one holds the
 * region JSON. Each getter supplies a default when nothing is stored, so callers get an empty
 * string, 0, false or true rather than an absent value. RetrofitConfig reads the token here for
 * every request and writes back any refreshed token. getCityModelData turns the stored region JSON
 * into three index-aligned lists.
 */
package com.galbevex.android.common.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.galbevex.android.common.constant.BaseConstant.LocalData;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：本地缓存数据
 */
public class LocalCacheData {

    /**
     * Kept in the login-account file, not the user-info file, so it sits apart from the profile
     * and session fields.
     */
    public static void saveIsFirstEnterApp(boolean isFirstEnterApp) {
        SPUtils.getInstance(LocalData.KEY_USER_LOGIN_ACCOUNT).put(LocalData.KEY_IS_FIRST_ENTER_APP, isFirstEnterApp);
    }

    /**
     * Defaults to true, so a fresh install reads as a first launch until false is saved.
     */
    public static boolean getIsFirstEnterApp() {
        return SPUtils.getInstance(LocalData.KEY_USER_LOGIN_ACCOUNT).getBoolean(LocalData.KEY_IS_FIRST_ENTER_APP, true);
    }

    /**
     * The constant KEY_USER_LOGIN_ACCOUNT is used here as both the file name and the key inside
     * it.
     */
    public static void saveLoginAccount(String account) {
        SPUtils.getInstance(LocalData.KEY_USER_LOGIN_ACCOUNT).put(LocalData.KEY_USER_LOGIN_ACCOUNT, account);
    }

    public static String getLoginAccount() {
        return SPUtils.getInstance(LocalData.KEY_USER_LOGIN_ACCOUNT).getString(LocalData.KEY_USER_LOGIN_ACCOUNT, "");
    }

    public static void saveUserId(String userId) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_USER_ID, userId);
    }

    public static String getUserId() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_USER_ID, "");
    }

    public static void saveUserInfos(String userInfos) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_USER_INFO, userInfos);
    }

    public static String getUserInfos() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_USER_INFO, "");
    }

    /**
     * Overwritten whenever a response carries a non-empty refresh-token header.
     */
    public static void saveToken(String token) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_TOKEN, token);
    }

    /**
     * Read for every request to fill the Authorization header. With no token saved, the header is
     * sent with an empty string.
     */
    public static String getToken() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_TOKEN, "");
    }

    public static void saveNickName(String nickName) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_USER_NICKNAME, nickName);
    }

    public static String getNickName() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_USER_NICKNAME, "");
    }

    public static void saveUserPhoto(String userPhoto) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_USER_PHOTO, userPhoto);
    }

    public static String getUserPhoto() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_USER_PHOTO, "");
    }

    public static void savePhone(String phone) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_USER_PHONE, phone);
    }

    public static String getPhone() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_USER_PHONE, "");
    }

    public static void saveSex(String sex) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_USER_GENDER, sex);
    }

    public static String getSex() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_USER_GENDER, "");
    }

    public static void saveJpushId(String jpushId) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_JPUSH_ID, jpushId);
    }

    public static String getJpushId() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_JPUSH_ID, "");
    }

    public static void saveJPushAlias(String alias) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_JPUSH_ALIAS, alias);
    }

    public static String getJPushAlias() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_JPUSH_ALIAS, "");
    }

    /**
     * Stored as an int that defaults to 0 when no count has been saved.
     */
    public static void saveMessageNumberIssue(int number) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_MESSAGE_NUMBER_ISSUE, number);
    }

    public static int getMessageNumberIssue() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getInt(LocalData.KEY_MESSAGE_NUMBER_ISSUE, 0);
    }

    public static void saveMessageNumberNotice(int number) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_MESSAGE_NUMBER_NOTICE, number);
    }

    public static int getMessageNumberNotice() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getInt(LocalData.KEY_MESSAGE_NUMBER_NOTICE, 0);
    }

    public static void saveWildfireIMConnectState(boolean connectResult) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_WILDFIRE_IM_CONNECT_STATE, connectResult);
    }

    /**
     * Defaults to false, so no saved state reads as not connected.
     */
    public static boolean getWildfireIMConnectState() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getBoolean(LocalData.KEY_WILDFIRE_IM_CONNECT_STATE, false);
    }

    public static void saveWildfireIMId(String imId) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_WILDFIRE_IM_ID, imId);
    }

    /**
     * Unlike the earlier getters, this uses SPUtils' one-argument getString, so the library's own
     * default applies when the key is absent.
     */
    public static String getWildfireIMId() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_WILDFIRE_IM_ID);
    }

    public static void saveWildfireIMUserName(String imUserName) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_WILDFIRE_IM_USERNAME, imUserName);
    }

    public static String getWildfireIMUserName() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_WILDFIRE_IM_USERNAME);
    }

    public static void saveWildfireIMPwd(String imPwd) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_WILDFIRE_IM_PWD, imPwd);
    }

    public static String getWildfireIMPwd() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_WILDFIRE_IM_PWD);
    }

    public static void saveWildfireIMOspnId(String imOspnId) {
        SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).put(LocalData.KEY_WILDFIRE_IM_OSPNID, imOspnId);
    }

    public static String getWildfireIMOspnId() {
        return SPUtils.getInstance(LocalData.KEY_USER_INFO_CACHE).getString(LocalData.KEY_WILDFIRE_IM_OSPNID);
    }

    public static void saveCityData(String cityData) {
        SPUtils.getInstance(LocalData.KEY_CITY_DATA_CACHE).put(LocalData.KEY_CITY_DATA, cityData);
    }

    /**
     * Private, and read only by getCityModelData. It returns the raw JSON, or an empty string when
     * nothing is stored.
     */
    private static String getCityData() {
        return SPUtils.getInstance(LocalData.KEY_CITY_DATA_CACHE).getString(LocalData.KEY_CITY_DATA, "");
    }

    /**
     * Returns null when the stored string is empty or parses to null. The root node is not
     * returned: its children become provinces, their children become cities, and each city's own
     * child list is added as that city's districts. Example: a root with P1 (cities C1, C2) and P2
     * (city C3) gives provinces [P1, P2], cities [[C1, C2], [C3]] and districts [[C1.children,
     * C2.children], [C3.children]]. So cities.get(i) and districts.get(i) belong to province i,
     * and districts.get(i).get(j) belongs to city j of that province.
     */
    public static RegionThreeListModel getCityModelData() {
        String cityData = getCityData();
        if (!TextUtils.isEmpty(cityData)) {
            RegionStackModel regionStackModel = JSON.parseObject(cityData, RegionStackModel.class);
            if (regionStackModel != null) {
                RegionThreeListModel regionThreeListModel = new RegionThreeListModel();
                List<RegionStackModel> provinceList = new ArrayList<>();
                List<List<RegionStackModel>> cityListList = new ArrayList<>();
                List<List<List<RegionStackModel>>> districtListListList = new ArrayList<>();
                for (RegionStackModel parent : regionStackModel.getChildren()) {
                    provinceList.add(parent);
                    List<RegionStackModel> cityList = new ArrayList<>();
                    List<List<RegionStackModel>> districtListList = new ArrayList<>();
                    for (RegionStackModel child : parent.getChildren()) {
                        cityList.add(child);
                        districtListList.add(child.getChildren());
                    }
                    cityListList.add(cityList);
                    districtListListList.add(districtListList);
                }
                regionThreeListModel.setProvinceList(provinceList);
                regionThreeListModel.setCityListList(cityListList);
                regionThreeListModel.setDistrictListListList(districtListListList);
                return regionThreeListModel;
            }
        }
        return null;
    }

    /**
     * Checks only that the key exists, so a stored empty string counts as present here, while
     * getCityModelData still returns null for it.
     */
    public static boolean isHasCityData() {
        return SPUtils.getInstance(LocalData.KEY_CITY_DATA_CACHE).contains(LocalData.KEY_CITY_DATA);
    }
}
