// Stand-in for the Adobe mobile SDK (MobileCore): nothing is sent anywhere. It keeps what the app
// hands it (configuration, privacy status, push and advertising ids, lifecycle state and every
// tracked action and state with its context data) so that a run can read it back. Callbacks are
// answered on one background thread, as the SDK's own event thread would.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MobileCore {

    private static final String TAG = "MobileCore";

    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AdobeEvents");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<Map.Entry<String, Map<String, String>>> trackedActions =
            Collections.synchronizedList(new ArrayList<>());
    private static final List<Map.Entry<String, Map<String, String>>> trackedStates =
            Collections.synchronizedList(new ArrayList<>());
    private static final List<Class<? extends Extension>> registeredExtensions =
            Collections.synchronizedList(new ArrayList<>());

    private static volatile Application application;
    private static volatile LoggingMode logLevel;
    private static volatile String appId;
    private static volatile MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;
    private static volatile String pushIdentifier;
    private static volatile String advertisingIdentifier;
    private static volatile boolean lifecycleRunning;

    private MobileCore() {
    }

    /** Runs the task on the event thread; a failing task is logged and the thread goes on. */
    static void dispatch(Runnable task) {
        EVENTS.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.w(TAG, "callback failed", e);
            }
        });
    }

    /** Blocks until every task handed to the event thread so far has run. */
    public static void waitForEvents() throws Exception {
        EVENTS.submit(() -> { }).get();
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static LoggingMode getLogLevel() {
        return logLevel;
    }

    /** Keeps the extensions and answers the callback on the event thread once they are in. */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completion) {
        for (Class<? extends Extension> extension : extensions) {
            if (!registeredExtensions.contains(extension)) {
                registeredExtensions.add(extension);
            }
        }
        if (completion != null) {
            dispatch(() -> completion.call(null));
        }
    }

    public static List<Class<? extends Extension>> getRegisteredExtensions() {
        return new ArrayList<>(registeredExtensions);
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    public static MobilePrivacyStatus getPrivacyStatus() {
        return privacyStatus;
    }

    public static void setPushIdentifier(String id) {
        pushIdentifier = id;
    }

    public static String getPushIdentifier() {
        return pushIdentifier;
    }

    public static void setAdvertisingIdentifier(String id) {
        advertisingIdentifier = id;
    }

    public static String getAdvertisingIdentifier() {
        return advertisingIdentifier;
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
    }

    public static void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static boolean isLifecycleRunning() {
        return lifecycleRunning;
    }

    /** Keeps the action with a copy of its context data, as it was at the call. */
    public static void trackAction(String action, Map<String, String> contextData) {
        trackedActions.add(hit(action, contextData));
    }

    public static void trackState(String state, Map<String, String> contextData) {
        trackedStates.add(hit(state, contextData));
    }

    /** The tracked actions in call order (name, context data); the list is live, so a run may clear it. */
    public static List<Map.Entry<String, Map<String, String>>> getTrackedActions() {
        return trackedActions;
    }

    public static List<Map.Entry<String, Map<String, String>>> getTrackedStates() {
        return trackedStates;
    }

    private static Map.Entry<String, Map<String, String>> hit(String name, Map<String, String> contextData) {
        Map<String, String> data = contextData == null ? new HashMap<>() : new HashMap<>(contextData);
        return new AbstractMap.SimpleImmutableEntry<>(name, Collections.unmodifiableMap(data));
    }
}
