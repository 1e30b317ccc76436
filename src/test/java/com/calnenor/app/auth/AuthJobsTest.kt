package com.calnenor.app.auth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.hardware.biometrics.BiometricManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.domain.auth.LoginCredential
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.domain.subscription.isSubscriptionFetched
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.util.ui.SnackbarType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The account screens as a user drives them, from the app's start against the sign-in stand-in
 * (Test environment): what the account job tests share. Each job has a class of its own, so each
 * runs in a JVM of its own: in one process, a start of the logged-out app after another test has
 * signed in through the screens keeps switching between the login wall and the front.
 */
abstract class AuthScreens {

    /**
     * Set in setUp before every test.
     */
    protected lateinit var app: UpstreamApp
    /**
     * Assigned only by start(). nav, view, dialogs and tapLink's callers fail with an
     * uninitialized-property error if they run before it.
     */
    protected lateinit var activity: MainActivity
    /**
     * Looked up on every read, so it always follows the current activity's nav host.
     */
    protected val nav get() = Navigation.findNavController(activity, R.id.navHostFragment)
    protected val authManager get() = app.rootComponent.getAuthManager()

    @Before
    fun setUp() {
        app = TestSupport.useTestEnvironment()
        SEEDED.forEach { deleteSessions(it) }
    }

    /** The launcher intent through the splash, to the login wall. */
    protected fun start() {
        // As in a fresh process (earlier tests leave the process-wide state), without the first-launch tooltips.
        activity = ShellRun.start(ShellRun.launcher(app)).get()
        // start() returns only once the splash has given way to the welcome destination. Otherwise
        // TestSupport.await fails after its default timeout.
        awaitScreen(R.id.welcomeFragment)
    }

    /**
     * Advances the looper clock in ms / 100 steps of 100 ms each. idle(300) runs 3 steps,
     * idle(250) runs 2, and anything under 100 runs none. The short real sleep gives other
     * threads, such as network callbacks, time to deliver.
     */
    protected fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /**
     * Polls the current destination. On timeout it rethrows with the label and resource entry name
     * of the screen navigation stopped on; with no current destination, both print as null.
     */
    protected fun awaitScreen(id: Int) = try { TestSupport.await { if (nav.currentDestination?.id == id) true else null } } catch (e: AssertionError) { throw AssertionError("on ${nav.currentDestination?.label} ${nav.currentDestination?.id?.let { app.resources.getResourceEntryName(it) }}", e) }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the caller uses the result.
     */
    protected fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Clicks pass setOnViewClickListener's 500 ms throttle, which runs on real time. */
    protected fun click(id: Int) {
        // Real time, not looper time, so it must be slept. 550 ms clears the 500 ms throttle even
        // for back-to-back clicks.
        Thread.sleep(550)
        view<View>(id).performClick()
        // Lets the navigation or request started by the click run before the caller checks
        // anything.
        idle(300)
    }

    protected fun type(id: Int, text: String) {
        // setText fires the field's text watchers. The idle lets whatever they post run, such as
        // the registration screen's SSO-domain check.
        view<EditText>(id).setText(text)
        idle(100)
    }

    /**
     * Null while the layout shows no error.
     */
    protected fun error(id: Int) = view<TextInputLayout>(id).error?.toString()

    /** A view of the dialog on top (dialogs have their own window). */
    protected fun dialogs() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /**
     * Takes the last DialogFragment in the list as the one on top. It throws if no dialog is open
     * or if the dialog has no view yet.
     */
    protected fun <T : View> dialogView(id: Int): T = dialogs().last().requireView().findViewById(id)

    protected fun clickDialog(id: Int) {
        // Same throttle as click(), because dialog buttons share it.
        Thread.sleep(550)
        dialogView<View>(id).performClick()
        idle(300)
    }

    protected fun signIn(email: String, password: String) {
        // Walks from welcome to login and submits, but does not wait for the result. Callers await
        // whatever screen should follow.
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        type(R.id.etUsername, email)
        type(R.id.etPasswordLogin, password)
        click(R.id.btnSignIn)
    }

    /** Robolectric's device has biometrics unless told otherwise. */
    protected fun withoutBiometrics() = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)

    /**
     * True whenever the welcome entry is anywhere on the back stack, so the login screen above it
     * also counts. getBackStackEntry throws when the entry is absent, and runCatching turns that
     * into false.
     */
    protected fun onLoginWall() = runCatching { nav.getBackStackEntry(R.id.welcomeFragment) }.isSuccess

    /** A tap on a link of the page: the touch, then the WebView asks its client about the link. */
    protected fun tapLink(page: WebView, url: String) {
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point make a tap before the link is reported.
        page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        page.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The client is called directly with the URL as a GET request, as the WebView would report
        // the link. Its return value is not used; the test checks the effects instead.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request(url, "GET"))
        idle(300)
    }

    /**
     * A POST reports no gesture, unlike a tapped link.
     */
    protected fun post(url: String) = request(url, "POST")

    /**
     * Always a main-frame, non-redirect request with no headers. hasGesture is true only for GET,
     * so tapped links look user-initiated and form posts do not.
     */
    protected fun request(url: String, method: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = method == "GET"
        override fun getMethod() = method
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The Favourites tab (the bar's second slot on a first launch) once its list shows [name]'s carousel. */
    protected fun awaitFavourite(name: String) {
        // The reader has seen the add-favourite tooltip before.
        app.rootComponent.subscriptionManager.saveShowAddFavouriteTooltip(false)
        // Picks the bar's item at index 1. The next line checks that it really is Favourites.
        view<BottomNavigationView>(R.id.bottomNavigation).let { it.selectedItemId = it.menu.getItem(1).itemId }
        awaitScreen(R.id.favouritesFragment)
        // takeIf gives null until the carousel heading appears, so await keeps polling while the
        // feed loads.
        TestSupport.await { FeedScreens.texts(FeedScreens.feedList(activity)).takeIf { "Latest from $name" in it } }
    }

    protected fun login(email: String, password: String) {
        // Signs in through AuthManager, bypassing the screens. Capture.await turns an onError into
        // an AssertionError.
        val ok = com.calnenor.app.Capture<Boolean>().also { authManager.login(email, password, it) }.await()
        assertTrue(ok)
    }

    companion object {
        /**
         * Accounts whose sessions setUp ends before every test.
         */
        val SEEDED = listOf("reader@newsportal.example", "new.reader@newsportal.example")

        /** Ends the stand-in's sessions of a user, so logins of earlier tests don't count against its limit. */
        fun deleteSessions(username: String) {
            val c = URL("http://localhost:18765/subscube/delete-sessions").openConnection() as HttpURLConnection
            c.requestMethod = "DELETE"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write("""{"username":"$username"}""".toByteArray()) }
            // Reading the status sends the request and waits for the answer. The code deliberately
            // accepts any status.
            c.responseCode
            c.disconnect()
        }

        /**
         * Password of users made by register(). Tests sign those users in with it.
         */
        const val PASSWORD = "Welcome2025"

        /** A user made at the sign-in stand-in, as the web would make it; with [autoLogin] its session's cookies. */
        fun register(email: String, autoLogin: Boolean): List<String> {
            val c = URL("http://localhost:18765/subscube/user?auto_login=$autoLogin").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write("""{"username":"$email","password":"$PASSWORD"}""".toByteArray()) }
            assertEquals(200, c.responseCode)
            // Keeps only each Set-Cookie value's name=value part. For example, "VPW_ID=abc;
            // Path=/" becomes "VPW_ID=abc". Without autoLogin the list may be empty.
            return c.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten().map { it.substringBefore(";") }.also { c.disconnect() }
        }

        /** Follows the topic Deepwater at the stand-in in the web session of [cookies], as the reader would on the web. */
        fun followDeepwater(cookies: List<String>) {
            val c = URL("http://localhost:18765/api/favourite/subscription/topic").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            // The session id becomes the Authorization header. From "VPW_ID=abc; Path=/" the
            // header is "abc"; the trailing cut also covers cookie lists that still carry
            // attributes, as LoginTest passes. first throws when no VPW_ID cookie is given.
            c.setRequestProperty("Authorization", cookies.first { it.startsWith("VPW_ID=") }.substringAfter("=").substringBefore(";"))
            c.outputStream.use { it.write("""{"identifier":"deepwater","sub_type":"topic","name":"Deepwater"}""".toByteArray()) }
            assertEquals(200, c.responseCode)
            c.disconnect()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class WelcomeTest : AuthScreens() {
    @Test
    fun welcomeLeadsToLoginAndRegistrationAndSendsALoggedInUserBack() {
        // Login and registration are reachable from welcome, and a user who is already signed in
        // is sent away from it.
        start()
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        nav.navigateUp()
        awaitScreen(R.id.welcomeFragment)
        click(R.id.btnRegisterFreeUser)
        awaitScreen(R.id.registrationFragment)

        // The login goes through AuthManager while the registration screen is still showing.
        login("reader@newsportal.example", "Reader2024")
        nav.navigate(R.id.welcomeFragment)
        idle(500)
        // Half a second of looper time is allowed for the welcome screen to redirect.
        assertTrue(nav.currentDestination?.id != R.id.welcomeFragment)
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginTest : AuthScreens() {
    @Test
    fun loginWithEmailAndPassword() {
        // With biometrics, a password login is followed by the fast-login alert, as FastLoginTest
        // shows. Turning them off lets this login go straight on.
        withoutBiometrics()
        start()
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        // With both fields empty, each one shows the empty-field error.
        click(R.id.btnSignIn)
        assertEquals(app.getString(R.string.error_message_empty), error(R.id.tilUsername))
        assertEquals(app.getString(R.string.error_message_empty), error(R.id.tilPasswordLogin))

        type(R.id.etUsername, "reader@newsportal.example")
        type(R.id.etPasswordLogin, "wrong")
        click(R.id.btnSignIn)
        // Polls the snackbar LiveData until a message arrives.
        val message = TestSupport.await { activity.mainVM.showSnackbarLiveData.value?.message?.toString() }
        assertEquals("The email or password is incorrect.", message)

        // Signed in on too many devices: the stand-in answers 429 and the concurrent-session alert shows.
        repeat(3) {
            val c = URL("http://localhost:18765/subscube/login").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write("username=reader%40newsportal.example&password=Reader2024".toByteArray()) }
            assertEquals(200, c.responseCode)
            // On the web, the reader follows Deepwater.
            if (it == 0) followDeepwater(c.headerFields.filterKeys { k -> "Set-Cookie".equals(k, ignoreCase = true) }.values.flatten())
            c.disconnect()
        }
        type(R.id.etPasswordLogin, "Reader2024")
        click(R.id.btnSignIn)
        awaitScreen(R.id.globalAlertDialog)
        assertEquals(app.getString(R.string.error_concurrent_session), dialogView<TextView>(R.id.tvAlertMessage).text.toString())
        // Dismissing the concurrent-session alert returns to the login screen, and the typed
        // fields keep their values.
        clickDialog(R.id.btnNegative)
        awaitScreen(R.id.loginFragment)

        // Freeing the sessions lets the same filled-in form sign in on the next click.
        deleteSessions("reader@newsportal.example")
        click(R.id.btnSignIn)
        TestSupport.await { if (nav.currentDestination?.id != R.id.loginFragment) true else null }
        assertTrue(authManager.isLoggedIn())
        // The user info, the notification settings and the favourites answer after the screen has left the login.
        assertEquals("Rita", TestSupport.await { app.rootComponent.getAuthPreferences().firstName.ifEmpty { null } })
        // NO_ALERT is taken as "settings not loaded yet", so the poll waits for another value.
        assertEquals("PUSH", TestSupport.await { app.rootComponent.subscriptionManager.defaultNotificationType.takeIf { it != "NO_ALERT" } })
        TestSupport.await { if (isSubscriptionFetched()) true else null }
        assertFalse(onLoginWall())
        // The topic followed in the web session must show up on the app's Favourites tab.
        awaitFavourite("Deepwater")
    }

    @Test
    fun aSessionIsSavedWhenTheRefreshCookieNamesItsPathBeforeItsMaxAge() {
        // No start(): only the cookie parser is tested. Path comes before Max-Age in the refresh
        // cookie. Max-Age 2592000 seconds is 30 days, so the saved expiry must lie in the future.
        authManager.parseAndSaveCookies("reader@newsportal.example", listOf("VPW_ID=abc; Path=/", "authRefreshed=1; Path=/; Max-Age=2592000"))
        assertEquals("abc", app.rootComponent.getAuthPreferences().cookieVpwId)
        assertTrue(app.rootComponent.getAuthPreferences().loadAuthCredential().cookieExpireTime > System.currentTimeMillis())
    }
}

@RunWith(RobolectricTestRunner::class)
class FastLoginTest : AuthScreens() {
    @Test
    fun fastLoginIsOfferedAfterAPasswordLoginAndLogsInWithTheStoredCredential() {
        start()
        signIn("reader@newsportal.example", "Reader2024")
        awaitScreen(R.id.globalAlertDialog)
        assertEquals(app.getString(R.string.fast_login_permission_alert_message), dialogView<TextView>(R.id.tvAlertMessage).text.toString())
        // The positive button accepts fast login, which stores the credential and moves on past
        // the login wall.
        clickDialog(R.id.btnPositive1)
        assertFalse(onLoginWall())
        val stored = app.getSharedPreferences("LoginCredentialPreferences", Context.MODE_PRIVATE).all.values.joinToString()
        // The raw values in that preferences file must not contain the password, yet the loader
        // must give it back.
        assertFalse(stored.contains("Reader2024"))
        assertEquals("Reader2024", app.rootComponent.getLoginCredentialPreferences().loadLoginCredential().password)

        authManager.logout()
        awaitScreen(R.id.welcomeFragment)
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        TestSupport.await { ShadowBiometricPrompt.getCurrentPrompt() }
        // After logout, the login screen opens the biometric prompt by itself. Passing it signs in
        // with the stored credential.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        TestSupport.await { if (authManager.isLoggedIn() && !onLoginWall()) true else null }
        assertEquals("reader@newsportal.example", authManager.email)

        // The password was changed on the web: the stand-in refuses the stored one, which is cleared.
        authManager.logout()
        awaitScreen(R.id.welcomeFragment)
        // A stale password is stored in place of the real one.
        app.rootComponent.getLoginCredentialPreferences().saveLoginCredential(LoginCredential("reader@newsportal.example", "Reader2023"))
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        TestSupport.await { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Only ERROR snackbars count, so any other snackbar shown meanwhile is skipped.
        val message = TestSupport.await { activity.mainVM.showSnackbarLiveData.value?.takeIf { it.snackbarType == SnackbarType.ERROR }?.message?.toString() }
        assertEquals(app.getString(R.string.error_message_fast_login), message)
        // A refused fast login leaves the stored credential at its default value.
        assertEquals(LoginCredential(), app.rootComponent.getLoginCredentialPreferences().loadLoginCredential())
    }
}

@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AuthScreens() {
    @Test
    fun registrationRefusesSsoDomainsAndDuplicatesAndLogsTheNewUserIn() {
        val email = "nora.${System.nanoTime()}@newsportal.example"
        start()
        click(R.id.btnRegisterFreeUser)
        awaitScreen(R.id.registrationFragment)
        click(R.id.btnRegister)
        // An empty form reports the missing e-mail first.
        assertEquals(app.getString(R.string.error_message_empty_email), error(R.id.tilEmail))

        // An e-mail of a company that signs in by SSO is refused: its alert leaves the registration.
        type(R.id.etEmail, "pat@corp.example")
        // Typing alone raises this alert. It is a platform AlertDialog, not a DialogFragment, so
        // the shadow finds it. The poll waits until it is showing.
        val sso = TestSupport.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.sso_email_registration_alert_message), shadowOf(sso).message.toString())
        sso.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen(R.id.welcomeFragment)
        click(R.id.btnRegisterFreeUser)
        awaitScreen(R.id.registrationFragment)

        // The e-mail of an existing account gets the server's message.
        type(R.id.etEmail, "reader@newsportal.example")
        type(R.id.etPassword, "Newcomer2025")
        type(R.id.etConfirmPassword, "Newcomer2025")
        type(R.id.etFirstName, "Nora")
        type(R.id.etLastName, "North")
        // Set directly rather than clicked, so no throttle applies.
        view<CheckBox>(R.id.cbTermsAndConditions).isChecked = true
        click(R.id.btnRegister)
        val message = TestSupport.await { activity.mainVM.showSnackbarLiveData.value?.message?.toString() }
        assertEquals("An account with this email already exists.", message)

        // Only the e-mail changes; the other fields keep what was typed above.
        type(R.id.etEmail, email)
        click(R.id.btnRegister)
        awaitScreen(R.id.globalAlertDialog)
        // The result comes once the follow-up fetches are done.
        assertEquals("PUSH", app.rootComponent.subscriptionManager.defaultNotificationType)
        clickDialog(R.id.btnNegative)
        assertFalse(onLoginWall())
        assertTrue(authManager.isLoggedIn())
        assertEquals(email, authManager.email)
    }
}

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest : AuthScreens() {
    @Test
    fun resetPasswordOpensTheTestPageAndItsLinksFollowTheWebRules() {
        val config = app.rootComponent.getConfig()
        start()
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        click(R.id.tvForgotPassword)
        awaitScreen(R.id.resetPasswordFragment)
        val page = view<WebView>(R.id.wvResetPassword)
        // Polls until the WebView has been told to load a URL.
        assertEquals(config.resetPasswordUrl, TestSupport.await { shadowOf(page).lastLoadedUrl })

        tapLink(page, "mailto:support@newsportal.example")
        // The mailto tap leaves the app as an ACTION_SENDTO intent, which the shadow application
        // records.
        assertEquals(Intent.ACTION_SENDTO, TestSupport.await { shadowOf(app).nextStartedActivity }.action)
        // A subscription link opens the paywall, which a logged-out user meets behind the login wall.
        val visited = mutableListOf<Int>()
        // Every destination passed through is recorded, because the paywall gives way to the login
        // wall before any poll could see it.
        nav.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        tapLink(page, "https://test.newsportal.example/subscription")
        awaitScreen(R.id.welcomeFragment)
        assertTrue(R.id.paywallDialog in visited)
        // Non-inclusive, so the reset page stays on top.
        nav.popBackStack(R.id.resetPasswordFragment, false)
        awaitScreen(R.id.resetPasswordFragment)

        // The page's reset form posts: the screen closes.
        shadowOf(page).webViewClient.shouldInterceptRequest(page, post("https://test.newsportal.example/auth/user/api/mobile/password/reset"))
        awaitScreen(R.id.loginFragment)
    }
}

@RunWith(RobolectricTestRunner::class)
class SsoLoginTest : AuthScreens() {
    @Test
    fun ssoLoginOpensTheSsoPageAndItsSuccessPostSignsIn() {
        val email = "pat.${System.nanoTime()}@corp.example"
        val config = app.rootComponent.getConfig()
        start()
        click(R.id.btnStartLogin)
        awaitScreen(R.id.loginFragment)
        type(R.id.etUsername, email)
        // For this domain the password field is hidden once the e-mail is typed.
        assertEquals(View.GONE, view<View>(R.id.tilPasswordLogin).visibility)
        click(R.id.btnSignIn)
        awaitScreen(R.id.ssoAuthFragment)
        val page = view<WebView>(R.id.wvSsoLogin)
        TestSupport.await { shadowOf(page).lastLoadedUrl }
        // The page loads the config's redirect URL for this e-mail.
        assertEquals(config.getSsoRedirectUrl(email), shadowOf(page).lastLoadedUrl)

        // A sign-in step that the page opens by script, which WebView reports as no dialog, shows
        // in its own window until the page closes it.
        val transport = page.WebViewTransport()
        // Arguments: not a dialog, started by a gesture. The client must accept the window, fill
        // the transport with a new WebView and host it in a dialog.
        assertTrue(shadowOf(page).webChromeClient.onCreateWindow(page, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup?.isShowing == true)
        // The popup WebView must sit in that dialog's window.
        assertSame(popup.window!!.decorView, transport.webView.rootView)
        shadowOf(transport.webView).webChromeClient.onCloseWindow(transport.webView)
        // Closing the window from the page must dismiss its dialog.
        assertFalse(popup.isShowing)

        // The SSO pages sign the user in on the web host, then post their result.
        register(email, autoLogin = true).also { followDeepwater(it) }.forEach { CookieManager.getInstance().setCookie(config.webBaseUrl, it) }
        // The success post ends SSO. The app signs in with the cookies found on the web host.
        shadowOf(page).webViewClient.shouldInterceptRequest(page, post("${config.webBaseUrl}/auth/user/api/mobile/sso/finish-authentication?is_success=true"))
        TestSupport.await { if (authManager.isLoggedIn() && !onLoginWall()) true else null }
        assertEquals(email, authManager.email)
        awaitFavourite("Deepwater")
    }
}

@RunWith(RobolectricTestRunner::class)
class MoreInformationTest : AuthScreens() {
    @Test
    fun moreInformationLeadsToAboutYouWhichGrantsFreeArticles() {
        val email = "olga.${System.nanoTime()}@newsportal.example"
        // Registered without a session, so the app's login below is this user's first.
        register(email, autoLogin = false)
        withoutBiometrics()
        start()
        signIn(email, PASSWORD)
        awaitScreen(R.id.moreInformationFragment)
        // The screen under the prompt, where the user should land afterwards.
        val beneath = nav.previousBackStackEntry!!.destination.id
        click(R.id.tvYesPlease)
        awaitScreen(R.id.aboutYouFragment)
        click(R.id.btnAccessFreeArticles)
        // With the form empty, the button leaves the user on About You.
        assertEquals(R.id.aboutYouFragment, nav.currentDestination?.id)

        type(R.id.etCountry, "Norway")
        type(R.id.etSector, "Renewable energy")
        type(R.id.etPosition, "Analyst")
        view<RadioButton>(R.id.rbYes).isChecked = true
        click(R.id.btnAccessFreeArticles)
        // The user lands on the screen beneath the prompt, which is gone.
        awaitScreen(beneath)
        val profile = app.rootComponent.getAuthPreferences().loadAuthCredential()
        // Compared in the order industry, country, position.
        assertEquals(listOf("Renewable energy", "Norway", "Analyst"), listOf(profile.industry, profile.country, profile.position))
        assertTrue(profile.visitorType.contains("FREE5"))
        // After the profile is sent, the prompt may not be offered again.
        assertFalse(authManager.canShowMoreInformation())
    }
}

@RunWith(RobolectricTestRunner::class)
class LogoutTest : AuthScreens() {
    @Test
    fun logoutFromTheMenusUserRow() {
        withoutBiometrics()
        start()
        signIn("reader@newsportal.example", "Reader2024")
        TestSupport.await { if (!onLoginWall()) true else null }
        // A second of looper time lets the post-login work settle before the session id is read.
        idle(1000)
        val vpwId = app.rootComponent.getAuthPreferences().loadAuthCredential().cookieVpwId
        view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.actionMenu
        awaitScreen(R.id.burgerMenuFragment)
        // The logout row is built after the menu screen opens, so the poll waits for it.
        TestSupport.await { activity.findViewById<View>(R.id.btnLogOut) }
        click(R.id.btnLogOut)
        awaitScreen(R.id.welcomeFragment)
        assertFalse(authManager.isLoggedIn())
        assertEquals("false", URL("http://localhost:18765/subscube/validate/vpwid/$vpwId").readText().substringAfter("\"message\":\"").substringBefore("\""))
        val cookies = CookieManager.getInstance().getCookie(app.rootComponent.getConfig().webBaseUrl).orEmpty()
        // Matches a VPW_ID cookie with a non-empty value. The cookie string serves as the failure
        // message.
        assertFalse(cookies, Regex("VPW_ID=[^;]").containsMatchIn(cookies))
    }
}
