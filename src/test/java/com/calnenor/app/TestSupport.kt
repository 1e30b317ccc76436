package com.calnenor.app

import android.content.Context
import android.webkit.CookieManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.data.rest.dao.DeleteSessionReqDao
import com.calnenor.app.data.rest.dao.SubscubeGeneralRespDao
import com.calnenor.app.data.rest.dao.UserAgent
import com.calnenor.app.domain.debug.Debug
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BackendServer
import java.net.BindException
import java.nio.file.Paths

/**
 * What the tests share: the backend stand-in on localhost, the app's own Test environment pointed
 * at it, and waiting for results while the main looper runs.
 */
object TestSupport {

    var backend: BackendServer? = null
        private set

    /** Starts the backend stand-in once per class loader; another sandbox may already serve the port. */
    fun startBackend() {
        if (backend != null) return
        try {
            backend = BackendServer.start(Paths.get("stubs/server/sample-data.json"), BackendServer.DEFAULT_PORT)
        } catch (e: Exception) {
            // Already served: started by an earlier Robolectric sandbox in this JVM.
            if (generateSequence<Throwable>(e) { it.cause }.none { it is BindException }) throw e
        }
    }

    /** Stops the backend stand-in this class loader started: the connection fails as with no network. */
    fun stopBackend() {
        backend?.stop()
        backend = null
    }

    /** Selects the Test environment (DebugPreferences news_feed_base = "Test") with the backend running. */
    fun useTestEnvironment(): UpstreamApp {
        startBackend()
        val app = RuntimeEnvironment.getApplication() as UpstreamApp
        // A fresh install: no cookies of an earlier test's sessions (the cookie store outlives a test).
        CookieManager.getInstance().removeAllCookies(null)
        DebugPreferences(app).saveDebug(Debug(newsFeedBase = "Test"))
        setOnline(app, true)
        return app
    }

    /** Signs in through AuthManager as the app's login screen does, after ending the user's earlier sessions. */
    fun signIn(app: UpstreamApp, email: String = "reader@newsportal.example", password: String = "Reader2024") {
        endSessions(app, email)
        val signedIn = Capture<Boolean>().also { app.rootComponent.getAuthManager().login(email, password, it) }.await()
        check(signedIn) { "sign-in refused" }
    }

    /** Ends the user's sessions at the sign-in stand-in, which refuses more than a few at once (HTTP 429). */
    fun endSessions(app: UpstreamApp, email: String) {
        Capture<retrofit2.Response<SubscubeGeneralRespDao>>().also {
            app.rootComponent.twRepository.deleteSession(DeleteSessionReqDao(email, UserAgent()), it)
        }.await()
    }

    /** The device's network as the app's isOnline() reads it: a validated internet connection, or none. */
    fun setOnline(context: Context, online: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /** Runs the main looper until [block] gives a value, or fails after [timeoutMs]. */
    fun <T> await(timeoutMs: Long = 60000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }
}

/** Keeps what a repository call delivers. */
class Capture<T : Any> : GlobalDisposableSingleObserver<T>() {
    @Volatile var value: T? = null
    @Volatile var error: Exception? = null

    override fun onSuccess(t: T) { value = t }
    override fun onError(exception: Exception) { error = exception }

    fun await(): T = TestSupport.await { error?.let { throw AssertionError("call failed", it) }; value }
    fun awaitError(): Exception = TestSupport.await { value?.let { throw AssertionError("call succeeded: $it") }; error }
}
