/*
 * Tracks live activities and launches new ones. getInstance lazily creates one shared instance,
 * and callers register and unregister activities through addActivity and removeActivity.
 * getCurrentActivity reads the newest entry of that shared set. The static start helpers do not
 * touch that state: each builds an explicit Intent for the given class, optionally adds flags or
 * an extra, and calls startActivity.
 */
package com.galbevex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 *  Activity管理器
 *
 */
public class ActivityManager {

    /**
     * Insertion-ordered set, so the last element is the most recently added activity. Adding an
     * activity that is already present changes nothing and does not move it to the end.
     */
    private Set<Activity> activityList;

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * instance published by another thread.
     */
    private volatile static ActivityManager instance;

    private ActivityManager() {
        activityList = new LinkedHashSet<>();
    }

    public static ActivityManager getInstance(){
        if (null == instance) {
            synchronized (ActivityManager.class) {
                if (null == instance) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }


    public void addActivity(Activity activity){
        activityList.add(activity);
    }

    public void removeActivity(Activity activity){
        activityList.remove(activity);
    }

    //返回最后加入集合的Activity（LinkedHashSet保持加入顺序）
    public Activity getCurrentActivity(){
        // Requires at least one registered activity: on an empty set the index is -1 and the array
        // access throws ArrayIndexOutOfBoundsException.
        return (Activity) activityList.toArray()[activityList.size() - 1];
    }

    public static void start(Context context, Class clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void start(Context context, Class clazz, String requestMessage) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("requestMessage", requestMessage);
        context.startActivity(intent);
    }

    public static void start(Context context, int flag, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * startActivity is used here, so the request code reaches the target only as the "requestCode"
     * extra.
     */
    public static void start(Activity activity, int flag, int requestCode, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.addFlags(flag);
        intent.putExtra("requestCode",requestCode);
        activity.startActivity(intent);
    }

    public static void startWithCode(Activity activity, int requestCode, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("requestCode",requestCode);
        activity.startActivity(intent);
    }
}
