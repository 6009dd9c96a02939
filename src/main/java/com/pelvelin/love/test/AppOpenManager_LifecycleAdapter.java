/*
 * Relays lifecycle events to an AppOpenManager through the androidx generated-adapter contract.
 * callMethods returns at once on the any-event pass, and for ON_START calls onStart. When a logger
 * is given, the call goes through its approveCall, so a repeat call for the same event can be held
 * back.
 */
package com.pelvelin.love.test;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter that forwards ON_START events to AppOpenManager.
 */

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    // this is the AppOpenManager
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(
            LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;

        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }

}
