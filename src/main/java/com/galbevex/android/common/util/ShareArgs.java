package com.galbevex.android.common.util;

import android.os.Bundle;

/**
 * 站内分享参数：目标页面的类名和交给它的参数
 */

public class ShareArgs {

    private String targetClassName;
    private Bundle args;

    public ShareArgs(String targetClassName, Bundle args) {
        this.targetClassName = targetClassName;
        this.args = args;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public Bundle getArgs() {
        return args;
    }
}
