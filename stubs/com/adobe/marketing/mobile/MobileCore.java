// Stand-in for the Adobe mobile SDK (MobileCore): nothing is sent anywhere. It keeps the application,
// its app id and every tracked action and state with its context data, so that a run can read them
// back. Callbacks are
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

    private static volatile Application application;
    private static volatile String appId;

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
    }

    /** Answers the callback on the event thread. */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completion) {
        if (completion != null) {
            dispatch(() -> completion.call(null));
        }
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
    }

    public static void setPushIdentifier(String id) {
    }

    public static void setAdvertisingIdentifier(String id) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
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
