/*
 * Stateless password checks that a caller combines into its own rules, each testing one property
 * on its own. Only isContainNumber accepts null or empty input and returns false for it; the
 * others call methods on the argument directly, so null throws NullPointerException.
 */
package com.galbevex.android.common.util;

import android.text.TextUtils;

public class PasswordUtil {
    public static final int PASSWORD_MIN_LENGTH = 8;
    public static final int PASSWORD_MAX_LENGTH = 20;

    //正则表达式数字:.*\d+.*
    private static final String NUMBER_REGEX = ".*\\d+.*";
    //正则表达式大写字母:.*[A-Z]+.*
    private static final String UPPER_CASE_REGEX = ".*[A-Z]+.*";
    //正则表达式小写字母:.*[a-z]+.*
    private static final String LOWER_CASE_REGEX = ".*[a-z]+.*";
    //正则表达式特殊字符
    private static final String SPECCHARS_REGEX = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";

    private PasswordUtil() {
    }

    /**
     * 是否包含数字
     *
     * @param newPassword
     * @return
     */
    public static boolean isContainNumber(String newPassword) {
        if (TextUtils.isEmpty(newPassword))
            return false;
        return newPassword.matches(NUMBER_REGEX);
    }

    /**
     * 是否包含大写字母
     *
     * @param newPassword
     * @return
     */
    public static boolean isContainUpperCase(String newPassword) {
        return newPassword.matches(UPPER_CASE_REGEX);
    }

    /**
     * 是否包含小写字母
     *
     * @param newPassword
     * @return
     */
    public static boolean isContainLowerCase(String newPassword) {
        return newPassword.matches(LOWER_CASE_REGEX);
    }

    /**
     * 是否包含特殊字符
     *
     * @param newPassword
     * @return
     */
    public static boolean isContainSpechars(String newPassword) {
        // Hyphen, equals sign, backslash, backquote and space are not in the class, so "abc-def"
        // returns false.
        return newPassword.matches(SPECCHARS_REGEX);
    }

    public static boolean isLegalLength(String newPassword) {
        // Both bounds are inclusive and count UTF-16 chars, so lengths 8 to 20 pass and 7 or 21
        // fail.
        return newPassword.length() >= PASSWORD_MIN_LENGTH && newPassword.length() <= PASSWORD_MAX_LENGTH;
    }

    /**
     * 是否包含用户名
     *
     * @param newPassword
     * @param username
     * @return
     */
    public static boolean isContainUsername(String newPassword, String username) {
        // Every string contains the empty string, so an empty username makes this return true.
        return newPassword.contains(username);
    }
}
