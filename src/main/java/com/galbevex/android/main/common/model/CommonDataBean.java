package com.galbevex.android.main.common.model;

/**
 * 描述：列表弹窗的一项（类型、图标、名称）
 */
public class CommonDataBean {
    private int type;
    private int resId;
    private String name;

    public CommonDataBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public CommonDataBean(int type, int resId, String name) {
        this.type = type;
        this.resId = resId;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
