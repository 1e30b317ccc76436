/*
 * Routes Adobe SDK callbacks and Google Play Services task completions to static AnalyticsManager
 * handlers. One instance serves both interfaces: kind picks the handler for call, while onComplete
 * goes to the push-token handler whatever the kind.
 */
package analytics;

import com.adobe.marketing.mobile.AdobeCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

public final class AnalyticsCallback implements AdobeCallback, OnCompleteListener {

    public final int        kind;
    public final AnalyticsManager manager;

    public AnalyticsCallback(final AnalyticsManager manager, final int kind) {
        this.kind    = kind;
        this.manager = manager;
    }

    // The kind selects which manager callback receives the result.
    @Override
    public void call(final Object data) {
        switch (this.kind) {
            case 0:
                AnalyticsManager.onExperienceCloudIdReceived(this.manager, (String) data);
                break;
            case 1:
                AnalyticsManager.onUrlVariablesReceived(this.manager, (String) data);
                break;
            case 2:
            default:
                // Kind 2 and any unknown kind pass the data uncast, so no kind value throws a cast
                // error here.
                AnalyticsManager.onMobileCoreConfigured(this.manager, data);
        }
    }

    @Override
    public void onComplete(Task task) {
        AnalyticsManager.onPushTokenComplete(this.manager, task);
    }

}
