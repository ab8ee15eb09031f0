package com.galbevex.android.dev.wxapi;

/**
 * All behaviour is inherited from the parent activity; this subclass adds nothing.
 */
public class WXEntryActivity extends com.galbevex.android.wxapi.WXEntryActivity {
}
