/*
 * Row model for a sectioned, multi-type profile list. The two-argument constructor builds header
 * rows. Content rows carry three things: a string, a view type (AVATAR or TEXT) that getItemType
 * returns so the adapter can pick a row layout, and a USERINFO_TYPE_ code that identifies the row.
 */
package com.galbevex.android.main.me.model;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class UserinfoModel extends SectionMultiEntity<String> {

    /**
     * View types returned by getItemType. A header built by the two-argument constructor keeps
     * itemType at 0, which matches neither constant.
     */
    public static final int AVATAR = 1;
    public static final int TEXT = 2;

    /**
     * Row codes stored in userinfoType. They run from 0 to 15 with no gaps, so each value
     * identifies exactly one kind of content row.
     */
    public static final int USERINFO_TYPE_AVATAR = 0;
    public static final int USERINFO_TYPE_NICKNAME = 1;
    public static final int USERINFO_TYPE_PWID = 2;
    public static final int USERINFO_TYPE_PHONE = 3;
    public static final int USERINFO_TYPE_GENDER = 4;
    public static final int USERINFO_TYPE_BIRTH = 5;
    public static final int USERINFO_TYPE_EMAIL = 6;
    public static final int USERINFO_TYPE_AUTH = 7;
    public static final int USERINFO_TYPE_VOLUNTARY = 8;
    public static final int USERINFO_TYPE_CHANGE_PASSWORD = 9;
    public static final int USERINFO_TYPE_WECHAT = 10;
    public static final int USERINFO_TYPE_QQ = 11;
    public static final int USERINFO_TYPE_WEIBO = 12;
    public static final int USERINFO_TYPE_DOUYIN = 13;
    public static final int USERINFO_TYPE_OSPNID = 14;
    public static final int USERINFO_TYPE_PERSONAL_SIGNATURE = 15;

    private int itemType;
    /**
     * Boxed so that header rows, which never set it, report null rather than 0, because 0 is
     * already USERINFO_TYPE_AVATAR.
     */
    private Integer userinfoType;

    public UserinfoModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public UserinfoModel(Integer userinfoType, String header, int itemType) {
        super(header);
        this.itemType = itemType;
        this.userinfoType = userinfoType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

}
