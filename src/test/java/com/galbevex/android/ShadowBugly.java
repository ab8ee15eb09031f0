package com.galbevex.android;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Bugly's crash-report server can't be reached from tests: its init starts no upload there. */
@Implements(Bugly.class)
public class ShadowBugly {
    @Implementation
    protected static synchronized void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }
}
