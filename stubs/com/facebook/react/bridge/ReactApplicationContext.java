/*
 * Stand-in for React Native's application context, which the host hands to native modules:
 * a context wrapper over the application.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
