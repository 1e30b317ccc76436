/*
 * Adapts one object to several single-method callback interfaces, each of which forwards to a
 * static helper. The constructor stores two untyped values, target and argument. Every override
 * casts them to the types its callee expects and passes them on, together with any callback
 * parameters. Only execute() also reads kind, to pick between two helpers. Nothing is checked at
 * construction, so a wrong pairing of values and interface only fails when that callback runs.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.net.Uri
import android.view.MenuItem
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.services.HitProcessingResult
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.NetworkCallback
import com.adobe.marketing.mobile.services.NetworkRequest
import com.adobe.marketing.mobile.signal.internal.SignalHitProcessor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.navigation.NavigationView
import com.urbanairship.http.ResponseParser
import com.urbanairship.reactive.Supplier
import com.urbanairship.remotedata.RemoteData
import com.urbanairship.remotedata.RemoteDataApiClient
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import app.listeners.MultiListenerAdapter

/**
 * The casts inside each override are unchecked until they run, so a target or argument of the
 * wrong type throws ClassCastException when the callback fires, not when the object is built.
 */
class a_2(
    @JvmField public val kind: Int, // selects the branch taken by execute()
    @JvmField public val target: Any,
    @JvmField public val argument: Any,
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    Supplier<Any?>,
    ResponseParser<Any?>,
    NavigationView.OnNavigationItemSelectedListener,
    EventHistoryResultHandler<Any?>,
    NetworkCallback {
    override fun apply(): Any? {
        return RemoteData.l(
            target as RemoteData,
            argument as Collection<*>,
        )
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The completer from the adapter is passed through unchanged along with both stored
        // values.
        return a(target as Deferred<*>, argument, completer)
    }

    override fun call(it: HttpConnecting?) {
        // The connection parameter is nullable and is passed to the helper as it is received,
        // without a null check.
        SignalHitProcessor.a(target as HitProcessingResult, argument as NetworkRequest, it)
    }

    override fun execute(): Any? {
        // Only kind 1 selects Uploader.e with argument as an Iterable; any other value, including
        // 0 or a negative number, falls to the else branch and requires argument to be a HashMap.
        return when(kind) {
            1 -> Uploader.e(
                target as Uploader,
                argument as Iterable<*>
            )

            else -> Uploader.h(
                target as Uploader,
                argument as HashMap<*, *>
            )
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.b(target as NavController,
            argument as NavigationView,
            item)
    }

    override fun parseResponse(status: Int, headers: Map<String, List<String>>?, body: String?): Any? {
        // Status, headers and body are passed through as received; the Uri and listener adapter
        // come from the stored fields.
        return RemoteDataApiClient.a(
            target as Uri,
            argument as MultiListenerAdapter,
            status,
            headers,
            body,
        )
    }

    override fun call(it: Any?) {
        // The cast as Int? lets null through, but any non-Int value throws.
        com.adobe.marketing.mobile.launch.rulesengine.a(target as Ref.IntRef,
            argument as CountDownLatch,
            it as Int?)
    }
}
