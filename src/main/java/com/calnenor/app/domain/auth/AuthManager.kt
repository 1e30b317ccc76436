/*
 * Runs the account network calls (login, registration, session check and refresh, profile and
 * free-article updates, SSO config, panic mode) and turns each raw response into a Boolean for the
 * caller's observer. Session state lives in AuthPreferences. Set-Cookie headers from login,
 * registration, refresh and the state check go through parseAndSaveCookies, which fills an
 * AuthCredential, copies every cookie into the WebView CookieManager and saves the result. logout
 * overwrites the stored credential with a blank one that keeps only lastTimeMoreInformationShown,
 * then clears cookies, the HTTP cache and the push association. The top-level userInfoFetched flag
 * and authNavigationLiveData are shared with the rest of the module, and two helpers decide from
 * stored timestamps when promotional notifications and the More Information page may appear.
 */
package com.calnenor.app.domain.auth

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.data.preference.PromotionalNotificationPreferences
import com.calnenor.app.data.preference.SsoConfigPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.data.rest.dao.AddressReqDao
import com.calnenor.app.data.rest.dao.AuthReqDao
import com.calnenor.app.data.rest.dao.HubSpotReqDao
import com.calnenor.app.data.rest.dao.HubSpotRespDao
import com.calnenor.app.data.rest.dao.PropertyReqDao
import com.calnenor.app.data.rest.dao.RegisterReqDao
import com.calnenor.app.data.rest.dao.SubscubeGeneralRespDao
import com.calnenor.app.data.rest.dao.SubscubeRegisterDao
import com.calnenor.app.data.rest.dao.SubscubeRegisterRespDao
import com.calnenor.app.data.rest.dao.UpdateProfileDao
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.push.PushManager
import com.calnenor.app.domain.subscription.setSubscriptionFetched
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.Config
import com.calnenor.app.util.rest.ErrorHandler
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.rest.SubscubeHttpException
import com.calnenor.app.util.ui.ViewConstants
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cache
import org.json.JSONObject
import retrofit2.Response

/**
 * Process-wide and not persisted, so it starts false on each launch. It is set true after
 * getUserInfo, updateUserInfo or giveFreeArticlesAccess succeed, and reset to false by logout.
 */
private var userInfoFetched: Boolean = false
fun isUserInfoFetched() = userInfoFetched
fun setUserInfoFetched(fetched: Boolean) { userInfoFetched = fetched }

/**
 * Receives false after a successful login or registration and after a 429 login response, and true
 * after logout has saved the blank credential. Because postValue is used, observers get the value
 * on the main thread, and several quick posts can collapse into the latest one.
 */
val authNavigationLiveData = MutableLiveData<Boolean>()

/**
 * An interface with Subscube APIs and Credentials Management
 *
 */
@Singleton
class AuthManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val debugPreferences: DebugPreferences,
    private val authPreferences: AuthPreferences,
    private val ssoConfigPreferences: SsoConfigPreferences,
    private val repository: GlobalRepository,
    val errorHandler: ErrorHandler,
    private val cookieManager: CookieManager,
    private val cache: Cache,
    private val analyticsManager: AnalyticsManager,
    private val pushManager: PushManager,
    private val promotionalNotificationPreferences: PromotionalNotificationPreferences,
    private val config: Config
) {
    // Set from the server's answer in getLoginState, set true after login or registration, and
    // reset by logout.
    private var loginState: Boolean = false

    // Epoch milliseconds of midnight UTC on the current UTC day, as a string. A call at 15:30 UTC
    // returns the millis of 00:00:00.000 of that same UTC day.
    private val currentDate: String
        get() {
            val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            date.timeZone = TimeZone.getTimeZone("UTC")
            date.set(Calendar.HOUR_OF_DAY, 0)
            date.set(Calendar.MINUTE, 0)
            date.set(Calendar.SECOND, 0)
            date.set(Calendar.MILLISECOND, 0)
            return date.timeInMillis.toString()
        }

    // Email, first name and last name come from the stored credential through the preference
    // getters, not from the parameters. The last four properties are fixed constants sent with
    // every call, and appEvent tags the contact with the app event.
    private fun getHubSpotReqDao(
            appEvent: String,
            industry: String,
            jobTitle: String?,
            country: String
    ): HubSpotReqDao {
        val hubSpotReqDao = HubSpotReqDao()
        hubSpotReqDao.properties.add(PropertyReqDao("email", email))
        hubSpotReqDao.properties.add(PropertyReqDao("firstname", firstName))
        hubSpotReqDao.properties.add(PropertyReqDao("lastname", lastName))
        hubSpotReqDao.properties.add(PropertyReqDao("industry", industry))
        // Null or empty job titles are left out, so an existing jobtitle on the contact is not
        // overwritten with blank text.
        if (!jobTitle.isNullOrEmpty())
            hubSpotReqDao.properties.add(PropertyReqDao("jobtitle", jobTitle))
        hubSpotReqDao.properties.add(PropertyReqDao("country", country))
        hubSpotReqDao.properties.add(PropertyReqDao("upstream_publication_ownership", "yes"))
        hubSpotReqDao.properties.add(PropertyReqDao("upstream_business_areas", "UPS Subscriptions"))
        hubSpotReqDao.properties.add(PropertyReqDao("ups__5_free_articles", "YES"))
        hubSpotReqDao.properties.add(PropertyReqDao("upstream_events_information_from_the_app", appEvent))
        return hubSpotReqDao
    }

    // The Boolean comes from the preference store. updateUserInfo, getUserInfo and logout run
    // their follow-up steps only when it is true.
    private fun saveAuthCredential(authCredential: AuthCredential): Boolean = authPreferences.saveAuthCredential(authCredential)

    /**
     * Retrieves [AuthCredential] from [AuthPreferences]
     *
     * @return [AuthCredential]
     */
    private fun getAuthCredential(): AuthCredential = authPreferences.loadAuthCredential()

    // AuthCredential methods
    val username: String
        get() = authPreferences.username

    // Each getter here reads AuthPreferences on every access, so it always reflects the most
    // recently saved credential, including the blank one written by logout.
    val email: String
        get() = authPreferences.email

    private val firstName: String
        get() = authPreferences.firstName

    private val lastName: String
        get() = authPreferences.lastName

    // Cookies saved by the last parseAndSaveCookies call. That method clears the list first, so it
    // holds only the latest response's cookies.
    fun getCookieList(): List<String>
        = authPreferences.cookieList

    // Lists from the SSO config last saved by getSsoConfig.
    val ssoUsernames: List<String>
        get() = ssoConfigPreferences.ssoUsernames

    val ssoDomains: List<String>
        get() = ssoConfigPreferences.ssoDomains

    // Copied into every new AuthCredential this class builds, so login, registration and logout do
    // not reset the More Information timer.
    private val lastTimeMoreInformationShown: Long
        get() = authPreferences.lastTimeMoreInformationShown

    fun setLastTimeMoreInformationShown(time: Long): Boolean =
        authPreferences.setLastTimeMoreInformationShown(time)

    // Delegates to the stored state. The login and register onError handlers use it to report
    // success when a session already exists.
    fun isLoggedIn(): Boolean = authPreferences.isLoggedIn()

    // Returns the flag last stored by getPanicMode.
    fun isPanicMode(): Boolean = authPreferences.isPanicMode

    // Marks the contact as having logged in through the app. The login date is only added on API
    // 26 and above, and its value is today's UTC midnight in millis (see currentDate).
    private fun getLoginHubSpotReqDao(): HubSpotReqDao {
        val hubSpotReqDao = HubSpotReqDao()
        hubSpotReqDao.properties.add(PropertyReqDao("email", email))
        hubSpotReqDao.properties.add(PropertyReqDao("upstream_app_login", "Yes"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hubSpotReqDao.properties.add(PropertyReqDao("upstream_app_login_date", currentDate))
        }
        return hubSpotReqDao
    }

    // Tracks the failure only when the error JSON has a "message" key, and sends that text as the
    // reason. Error bodies without it produce no analytics event.
    private fun logFailEvent(event: String, jsonError: JSONObject) {
        if (jsonError.has("message")) {
            val analyticsModel = AnalyticsModel(event)
            analyticsModel.contextData.put(context.getString(R.string.key_reason), jsonError.getString("message"))
            analyticsManager.trackAction(analyticsModel)
        }
    }

    // Fire-and-forget. Success is ignored and errors are only printed, so what login or
    // registration reports to the caller never depends on this call.
    private fun loginHubSpotData() {
        repository.createOrUpdateHubSpotContact(
                email,
                getLoginHubSpotReqDao(),
                object : GlobalDisposableSingleObserver<HubSpotRespDao>() {
                    override fun onSuccess(respDao: HubSpotRespDao) {
                        // On success do nothing
                    }

                    override fun onError(exception: Exception) {
                        exception.printStackTrace()
                    }
                })
    }

    // Errors with a "message" become a SubscubeHttpException with code 4029 carrying that text.
    // Anything else becomes a plain Throwable with the localized general error message.
    private fun parseGenericErrorForSubscube(jsonError: JSONObject, observer: GlobalDisposableSingleObserver<Boolean>) {
        if (jsonError.has("message")) {
            observer.onError(SubscubeHttpException(4029, jsonError.getString("message")))
        } else {
            observer.onError(Throwable(context.getString(R.string.error_message_general)))
        }
    }

    /**
     * Performs HubSpot API network call
     *
     * @param appEvent
     * @param jobTitle
     * @param country
     * @return [GlobalDisposableSingleObserver]
     */
    fun createOrUpdateHubSpotContact(
        appEvent: String,
        industry: String,
        jobTitle: String?,
        country: String,
        observer: GlobalDisposableSingleObserver<HubSpotRespDao>
    ) = repository.createOrUpdateHubSpotContact(email, getHubSpotReqDao(appEvent, industry, jobTitle, country), observer)

    /**
     * Performs update-profile API network call
     *
     * @return [GlobalDisposableSingleObserver]
     */
    fun updateProfile(observer: GlobalDisposableSingleObserver<Boolean>): GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>> =
        repository.updateProfile(
            getAuthCredential().email,
            UpdateProfileDao("true"),
            object : GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>() {
                // Success is reported only when the body's message equals that exact text. Any
                // other 2xx body, including a null one, triggers neither onSuccess nor onError on
                // observer.
                override fun onSuccess(response: Response<SubscubeGeneralRespDao>) {
                    if (response.isSuccessful) {
                        val result = response.body()

                        if (result?.message.equals("Profile updated successfully")) {
                            observer.onSuccess(true)
                        }
                    } else {
                        // Expects a JSON error body, and the parsed object decides between the
                        // specific and the generic error.
                        val jsonError = JSONObject(response.errorBody()!!.string())
                        parseGenericErrorForSubscube(jsonError, observer)
                    }
                }

                // Network failures are passed straight to the caller without any logout check.
                override fun onError(exception: Exception) {
                    exception.printStackTrace()
                    observer.onError(exception)
                }
            })

    /**
     * Performs API network call for getting the login state of current user's session
     *
     * @return [GlobalDisposableSingleObserver]
     */
    fun getLoginState(observer: GlobalDisposableSingleObserver<Boolean>?): GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>> =
        repository.getLoginState(authPreferences.cookieVpwId, object : GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>() {
            // A 2xx answer with message "true" keeps the session and merges any new Set-Cookie
            // values into the stored credential. Any other 2xx message logs the user out locally.
            // A non-2xx answer changes nothing.
            override fun onSuccess(response: Response<SubscubeGeneralRespDao>) {
                if (response.isSuccessful) {
                    val result = response.body()

                    // A null body gives a null message, and null.equals("true") is false, so an
                    // empty 2xx response also leads to logout.
                    loginState = result?.message.equals("true")
                    if (loginState) {
                        val cookies = response.headers().values("Set-Cookie")
                        if (cookies.isNotEmpty()) {
                            parseAndSaveCookies(getAuthCredential(), cookies)
                        }
                    } else {
                        logout()
                    }
                }
                // The caller always receives true here, whether the session was kept, logged out
                // or the response was non-2xx, so the callback only signals that the check
                // finished.
                observer?.onSuccess(true)
            }

            override fun onError(exception: Exception) {
                exception.printStackTrace()
                observer?.onError(exception)
            }
        })

    /**
     * Performs API network call for refreshing current session of the user
     *
     * @return [GlobalDisposableSingleObserver]
     */
    fun refreshUser(): GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>> =
        repository.refreshUser(object : GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>() {
            // Only updates stored cookies when the response carries Set-Cookie headers. There is
            // no caller observer, and failures are only printed.
            override fun onSuccess(response: Response<SubscubeGeneralRespDao>) {
                if (response.isSuccessful) {
                    val authCredential = getAuthCredential()

                    val cookies = response.headers().values("Set-Cookie")
                    if (cookies.isNotEmpty()) {
                        parseAndSaveCookies(authCredential, cookies)
                    }
                }
            }

            override fun onError(exception: Exception) {
                exception.printStackTrace()
            }
        })

    /**
     * onError callback of [GlobalDisposableSingleObserver] for checking the errors of API Calls if it is an auth issue or not
     *
     * @param exception [Exception]
     */
    fun checkExceptionAndLogout(exception: Exception) {
        // Only errors that ErrorHandler classifies as auth or VPW-login problems end the local
        // session. Every other error leaves it untouched.
        if (errorHandler.isAuthError(exception) || errorHandler.isVpwLoginError(exception)) {
            logout()
        }
    }

    /**
     * Performs SSO configuration api network call
     * and saves the received configuration
     *
     * @return [GlobalDisposableSingleObserver]
     */
    fun getSsoConfig(observer: GlobalDisposableSingleObserver<Boolean>): GlobalDisposableSingleObserver<SsoConfig> =
        repository.getSsoConfig(object : GlobalDisposableSingleObserver<SsoConfig>() {
            // The config is saved before the observer is notified, so ssoUsernames and ssoDomains
            // already hold the new values when onSuccess runs.
            override fun onSuccess(ssoConfig: SsoConfig) {
                ssoConfigPreferences.saveSsoConfig(ssoConfig)
                observer.onSuccess(true)
            }

            override fun onError(exception: Exception) {
                observer.onError(exception)
            }
        })

    fun getPanicMode(observer: GlobalDisposableSingleObserver<Boolean>): GlobalDisposableSingleObserver<SubscubeGeneralRespDao> =
        repository.getPanicMode(object : GlobalDisposableSingleObserver<SubscubeGeneralRespDao>() {
            // Panic mode is on only when the message is exactly "true". Any other value, including
            // null, stores false.
            override fun onSuccess(respDao: SubscubeGeneralRespDao) {
                authPreferences.savePanicMode(respDao.message == "true")
                observer.onSuccess(true)
            }

            override fun onError(exception: Exception) {
                observer.onError(exception)
            }
        })

    // Nothing is shown once notificationChangeStatus is true. Otherwise the first notification
    // needs 24 hours since firstLaunchTime and the second needs 336 hours (14 days). After two
    // shows this always returns false. Example: count 1 and 200 hours elapsed gives false, and 336
    // hours gives true.
    fun canShowPromotionalNotification(): Boolean {
        if (!promotionalNotificationPreferences.notificationChangeStatus) {
            val firstLaunchTime = promotionalNotificationPreferences.firstLaunchTime
            val currentTime = Calendar.getInstance().timeInMillis
            // toHours truncates, so 23 h 59 min counts as 23 and the 24-hour check still fails.
            val hours = TimeUnit.MILLISECONDS.toHours(currentTime - firstLaunchTime)

            val totalNumberOfShown = promotionalNotificationPreferences.totalNumberOfShown
            if (totalNumberOfShown == 0 && hours >= 24) {
                return true
            } else if (totalNumberOfShown == 1 && hours >= 336) {
                return true
            }
        }

        return false
    }

    // The debug flag overrides every other condition. Otherwise the user must be logged in, have
    // no visitorType and have waited at least MAX_TIME_DIFF_MORE_INFORMATION hours, and industry
    // and country must not both be filled.
    fun canShowMoreInformation(): Boolean {
        val debugStatus = debugPreferences.shouldShowMoreInformation()
        if (debugStatus) {
            return true
        } else {
            val lastTime = lastTimeMoreInformationShown
            val currentTime = Calendar.getInstance().timeInMillis
            // A stored time of 0 makes the difference the whole span since the epoch, so the hour
            // check passes.
            val hours = TimeUnit.MILLISECONDS.toHours(currentTime - lastTime)

            // Conditions to show the More Information page
            return isLoggedIn() &&
                    getAuthCredential().visitorType.isEmpty() &&
                    hours >= ViewConstants.MAX_TIME_DIFF_MORE_INFORMATION &&
                    !((getAuthCredential().industry?.isNotEmpty() == true) &&
                            (getAuthCredential().country?.isNotEmpty() == true))
        }
    }

    fun saveNotificationChange() {
        promotionalNotificationPreferences.saveNotificationChange()
    }

    // Increments the show count and stores the current time as the launch time.
    fun saveTotalNumberOfShownForPromotionalNotification() {
        val count = promotionalNotificationPreferences.totalNumberOfShown
        promotionalNotificationPreferences.saveTotalNotificationShown(count + 1)
        promotionalNotificationPreferences.saveAppLaunchTime(Calendar.getInstance().timeInMillis)
    }

    /**
     * Performs user log-in
     * and save required data for incoming Web Requests if network call is successful
     *
     * @param email [String]
     * @param password [String]
     * @return [GlobalDisposableSingleObserver]
     */
    fun login(email: String, password: String, observer: GlobalDisposableSingleObserver<Boolean>): GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>> =
        repository.login(AuthReqDao(email, password), object : GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>() {
            // A 2xx response without any Set-Cookie header still reports true, but it saves no
            // credential, leaves loginState unchanged and posts no navigation value.
            override fun onSuccess(response: Response<SubscubeGeneralRespDao>) {
                if (response.isSuccessful) {
                    val cookies = response.headers().values("Set-Cookie")
                    if (cookies.isNotEmpty()) {
                        // The credential starts fresh with only the email and the preserved timer,
                        // so profile fields from any earlier session are dropped until getUserInfo
                        // refills them.
                        parseAndSaveCookies(AuthCredential(email = email, lastTimeMoreInformationShown = lastTimeMoreInformationShown), cookies)
                        loginState = true
                        authNavigationLiveData.postValue(false)
                        loginHubSpotData()
                    }

                    observer.onSuccess(true)
                } else {
                    val jsonError = JSONObject(response.errorBody()!!.string())
                    logFailEvent(context.getString(R.string.event_login_failure), jsonError)

                    // Rate limiting (429) is reported as onSuccess(false) rather than as an error,
                    // after the failure event has already been tracked.
                    if (response.code() == 429) {
                        authNavigationLiveData.postValue(false)
                        observer.onSuccess(false)
                    } else {
                        parseGenericErrorForSubscube(jsonError, observer)
                    }
                }
            }

            // If a stored session already exists, a transport failure is still reported as a
            // successful login.
            override fun onError(exception: Exception) {
                exception.printStackTrace()
                if (isLoggedIn()) {
                    observer.onSuccess(true)
                } else {
                    observer.onError(exception)
                }
            }
        })

    /**
     * Performs user registration
     * and save required data for incoming Web Request if network call is successful
     *
     * @param email [String]
     * @param password [String]
     * @param firstName [String]
     * @param lastName [String]
     * @return [GlobalDisposableSingleObserver]
     */
    fun register(email: String, password: String, firstName: String, lastName: String, observer: GlobalDisposableSingleObserver<Boolean>): GlobalDisposableSingleObserver<Response<SubscubeRegisterRespDao>> =
        repository.register(SubscubeRegisterDao(email, password), object : GlobalDisposableSingleObserver<Response<SubscubeRegisterRespDao>>() {
            // The credential is built from the registration body, and ncpCustomerId takes the id
            // of the first ncpInfo entry, so the body must contain at least one.
            override fun onSuccess(response: Response<SubscubeRegisterRespDao>) {
                if (response.isSuccessful) {
                    val cookies = response.headers().values("Set-Cookie")
                    response.body()?.let {
                        val authCredential = AuthCredential(
                            lastTimeMoreInformationShown = lastTimeMoreInformationShown,
                            oneId = it.oneId,
                            zephrId = it.zephrId,
                            ncpCustomerId = it.ncpInfo[0].id,
                            email = email,
                            username = email
                        )

                        // Cookies are saved before updateUserInfo runs because that method reads
                        // the stored credential. The order lets the follow-up request use the new
                        // session.
                        if (cookies.isNotEmpty()) {
                            parseAndSaveCookies(authCredential, cookies)
                        }

                        // Update user info after creating account
                        updateUserInfo(email, password, firstName, lastName)
                    }
                    // These steps run for any 2xx response, even when the body was null and
                    // nothing was saved.
                    loginState = true
                    authNavigationLiveData.postValue(false)
                    loginHubSpotData()
                    observer.onSuccess(true)
                } else {
                    val jsonError = JSONObject(response.errorBody()!!.string())
                    logFailEvent(context.getString(R.string.event_registration_failure), jsonError)
                    parseGenericErrorForSubscube(jsonError, observer)
                }
            }

            override fun onError(exception: Exception) {
                exception.printStackTrace()
                if (isLoggedIn()) {
                    observer.onSuccess(true)
                } else {
                    observer.onError(exception)
                }
            }
        })

    /**
     * Update current user info with collected information from user
     *
     * @param email
     * @param password
     * @param firstName
     * @param lastName
     *
     * @return [GlobalDisposableSingleObserver]
     */
    fun updateUserInfo(
            email: String,
            password: String,
            firstName: String,
            lastName: String
    ): GlobalDisposableSingleObserver<AuthCredential> =
            repository.giveFreeArticlesAccess(
                    getAuthCredential(),
                    RegisterReqDao(email, email, password, firstName, lastName),
                    object : GlobalDisposableSingleObserver<AuthCredential>() {
                        // Analytics identifiers and the push user are updated only when the
                        // returned credential was saved. This call has no caller observer, and its
                        // errors are only printed.
                        override fun onSuccess(authCredential: AuthCredential) {
                            setUserInfoFetched(true)
                            if (saveAuthCredential(authCredential)) {
                                analyticsManager.syncIdentifiers()
                                pushManager.associateUser(authCredential.email)
                            }
                        }

                        override fun onError(exception: Exception) {
                            exception.printStackTrace()
                        }
                    })

    /**
     * Extract cookies from response headers and store session data into [AuthCredential] class
     *
     * @param email [String]
     * @param cookieList [List]
     */
    fun parseAndSaveCookies(email: String, cookieList: List<String>) {
        // Starts from a blank credential holding just the email and the preserved timer, so the
        // saved result keeps no profile fields from before.
        parseAndSaveCookies(AuthCredential(lastTimeMoreInformationShown = lastTimeMoreInformationShown, email = email), cookieList)
    }

    /**
     * Extract cookies from response headers and store session data into [AuthCredential] class
     *
     * @param authCredential [AuthCredential]
     * @param cookieList [List]
     */
    fun parseAndSaveCookies(authCredential: AuthCredential, cookieList: List<String>) {
        // The list is cleared first, so the saved cookieList holds only this response's cookies.
        // Scalar cookie fields not present in this response keep their previous values.
        authCredential.cookieList.clear()
        cookieList.forEach {
            // Takes the text before the first ';' and splits it on '='. "blaize_session=abc;
            // Path=/" gives name "blaize_session" and value "abc". A value that itself contains
            // '=' keeps only the part up to that sign.
            val values = it.split(";")[0].split("=")
            if (values[0].equals("blaize_session", ignoreCase = true)) {
                authCredential.cookieBlaizeSession = values[1].trim()
            }
            if (values[0].equals("VPW_ID", ignoreCase = true)) {
                authCredential.cookieVpwId = values[1].trim()
            }
            if (values[0].equals("oneid", ignoreCase = true)) {
                authCredential.cookieOneId = values[1].trim()
            }
            if (values[0].equals("oneid_info", ignoreCase = true)) {
                authCredential.cookieOneIdInfo = values[1].trim()
            }
            if (values[0].equals("authRefreshed", ignoreCase = true)) {
                authCredential.cookieAuthRefreshed = values[1].trim()

                val cookieSplits = it.split(";")
                // drop(1) skips the name=value part, so only attributes are searched, and the
                // search ignores case.
                val maxAgeAttribute = cookieSplits.drop(1).firstOrNull { attribute ->
                    attribute.trim().startsWith("max-age=", ignoreCase = true)
                }
                if (maxAgeAttribute != null) {
                    // Takes the Max-Age attribute as a max-age in seconds. For
                    // "authRefreshed=x; Max-Age=3600" the expiry is now plus 3,600,000 ms; zero or
                    // negative leaves the stored expiry unchanged.
                    val maxAge = maxAgeAttribute.split("=")[1].trim().toInt()
                    if (maxAge > 0) {
                        authCredential.cookieExpireTime = System.currentTimeMillis() + (maxAge * 1000L)
                    }
                }
            }
            if (values[0].equals("JSESSIONID", ignoreCase = true)) {
                authCredential.cookieJSessionID = values[1].trim()
            }

            // Every cookie, recognized or not, is stored and set in the CookieManager for
            // webBaseUrl after its Domain attribute has been checked.
            val cookie = removeSubDomainFromCookie(it)
            authCredential.cookieList.add(cookie)
            cookieManager.setCookie(config.webBaseUrl, cookie)
        }
        // Saved once after the loop, so a failed save leaves the stored session as it was while
        // the CookieManager already holds the new cookies.
        saveAuthCredential(authCredential)
    }

    @Suppress("RegExpSimplifiable")
    private fun removeSubDomainFromCookie(cookie: String): String {
        var manipulatedResponse = cookie
        val pattern =
            Pattern.compile("Domain=[a-zA-Z0-9][a-zA-Z0-9-_]{0,61}[a-zA-Z0-9]{0,1}\\.([a-zA-Z]{1,6}|[a-zA-Z0-9-]{1,30}\\.[a-zA-Z]{2,3});")
        val matcher = pattern.matcher(cookie)
        var domainText = ""
        if (matcher.find()) {
            // Consider the matched pattern as domain string
            domainText = matcher.group()
            // Get the domain name
            val domain = domainText.substringAfter("Domain=").substringBefore(";")
            val subDomains = domain.split(".").toTypedArray()
            if (subDomains.size >= 3) {
                manipulatedResponse = manipulatedResponse.replace("$domainText ", "")
            }
        }

        return manipulatedResponse
    }

    /**
     * Performs API network call for get current session's user info
     * and save the user info into [AuthPreferences] after parsing the response data
     *
     * @return [GlobalDisposableSingleObserver]
     */
    fun getUserInfo(observer: GlobalDisposableSingleObserver<Boolean>?): GlobalDisposableSingleObserver<AuthCredential> =
            repository.getUserInfo(
                    getAuthCredential(),
                    object : GlobalDisposableSingleObserver<AuthCredential>() {
                        // Records the fetch and saves the returned profile. Analytics and push
                        // association are updated only when that save succeeds, and the observer
                        // gets true either way.
                        override fun onSuccess(authCredential: AuthCredential) {
                            setUserInfoFetched(true)
                            if (saveAuthCredential(authCredential)) {
                                analyticsManager.syncIdentifiers()
                                pushManager.associateUser(authCredential.email)
                            }
                            observer?.onSuccess(true)
                        }

                        // Auth-type errors log the user out before the caller sees the error.
                        override fun onError(exception: Exception) {
                            checkExceptionAndLogout(exception)
                            observer?.onError(exception)
                        }
                    })

    /**
     * Gives the current user free articles access with the collected profile information
     * and saves the returned [AuthCredential] if network call is successful
     *
     * @param industry [String]
     * @param country [String]
     * @param position [String]
     * @return [GlobalDisposableSingleObserver]
     */
    fun giveFreeArticlesAccess(
            industry: String, country: String, position: String?,
            observer: GlobalDisposableSingleObserver<Boolean>
    ): GlobalDisposableSingleObserver<AuthCredential> {
        // The request uses the stored email as both email and username, wraps the country in a
        // single address and always sets hasAgreed to true.
        val authCredential = getAuthCredential()
        val registerReqDao = RegisterReqDao(
                email = authCredential.email,
                username = authCredential.email,
                industry = industry,
                jobTitle = position,
                hasAgreed = true
        )
        registerReqDao.addresses.add(AddressReqDao(country = country))
        return repository.giveFreeArticlesAccess(
                authCredential,
                registerReqDao,
                object : GlobalDisposableSingleObserver<AuthCredential>() {
                    // The save result is ignored here, and unlike getUserInfo no analytics or push
                    // identifiers are updated.
                    override fun onSuccess(authCredential: AuthCredential) {
                        setUserInfoFetched(true)
                        saveAuthCredential(authCredential)
                        observer.onSuccess(true)
                    }

                    override fun onError(exception: Exception) {
                        exception.printStackTrace()
                        observer.onError(exception)
                    }
                })
    }

    /**
     * Clears the current user session and its locally stored data
     *
     */
    fun logout() {
        // loginState is reset even when the save below fails, but the rest of the cleanup runs
        // only when the blank credential was stored.
        loginState = false

        // The blank credential has an empty cookieBlaizeSession, so its isLoggedIn is false. Only
        // the More Information timer carries over.
        val authCredentialTemp = AuthCredential(lastTimeMoreInformationShown = lastTimeMoreInformationShown)
        if (saveAuthCredential(authCredentialTemp)) {
            setUserInfoFetched(false)
            setSubscriptionFetched(false)
            AppLifecycleTracker.shouldRefreshFavourites = true
            val action = context.getString(R.string.event_logout)
            trackAuthAction(action)
            removeAllCookiesExceptOneTrust()
            cache.evictAll()
            // A throwaway WebView is created to reach the shared WebView cache, and true also
            // deletes the cached disk files.
            WebView(context).clearCache(true)
            pushManager.disassociateUser()
            authNavigationLiveData.postValue(true)
        }
    }

    private fun removeAllCookiesExceptOneTrust() {
        // Reads the cookie header string, splits it on "; " and expires each cookie by setting an
        // empty value with an epoch expiry date. The three consent cookies are kept. For "sid=abc;
        // OptanonConsent=y; tok=a=b", only sid is expired, because OptanonConsent is excluded and
        // tok splits into three parts.
        val cookies = cookieManager.getCookie(config.webBaseUrl)
        val cookieManagerList = cookies?.split("; ")?.toTypedArray()
        val excludedCookies = listOf("OptanonAlertBoxClosed", "eupubconsent-v2", "OptanonConsent")
        cookieManagerList?.forEach { v ->
            val cookieName = v.split("=")
            if (cookieName.size == 2 && !excludedCookies.contains(cookieName[0])) {
                cookieManager.setCookie(
                    config.webBaseUrl,
                    cookieName[0] + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT"
                )
            }
        }
    }

    // Ends the session on the server only and reports response.isSuccessful. Local credentials and
    // cookies stay in place until logout() runs.
    fun subscubeLogout(observer: GlobalDisposableSingleObserver<Boolean>): GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>> =
        repository.logout(object : GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>() {
            override fun onSuccess(response: Response<SubscubeGeneralRespDao>) {
                observer.onSuccess(response.isSuccessful)
            }

            override fun onError(exception: Exception) {
                exception.printStackTrace()
                observer.onError(exception)
            }
        })

    /**
     * Track Authentication Analytics Actions
     * It can be Login / Logout / Register Events
     *
     * @param state [String]
     */
    fun trackAuthAction(state: String) {
        // Sends a bare event named by state, with no context data.
        analyticsManager.trackAction(AnalyticsModel(state))
    }

    // When saved as true, canShowMoreInformation returns true without checking login, profile
    // fields or elapsed time.
    fun saveDebugShowMoreInformation(value: Boolean): Boolean =
        debugPreferences.saveShowMoreInformation(value)
}
