package com.calnenor.app.domain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.calnenor.app.di.util.ActivityContext
import com.calnenor.app.di.util.ActivityScope

import javax.inject.Inject

/**
 * Hands links that the app does not show itself to other apps: mail, phone, maps, the browser,
 * the share sheet, the store page and the e-paper app. A link that no installed app can take is
 * dropped.
 */
@ActivityScope
class GlobalIntentManager @Inject constructor(@ActivityContext private val context: Context) {

    // mailto: links
    fun sendEmail(url: String) {
        start(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
    }

    // tel: links open the dialer with the number filled in, without calling
    fun dialPhoneNumber(url: String) {
        start(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }

    // geo: links
    fun showMap(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openUrlsInExternalBrowser(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
    }

    /**
     * The title goes as the subject and the link as the text, through the system chooser.
     */
    fun shareArticle(title: String?, url: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, url)
        }
        start(Intent.createChooser(intent, title))
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no store app is
     * installed.
     */
    fun updateGlobalApp() {
        val packageName = context.packageName
        if (!start(Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET_URL$packageName")))) {
            start(Intent(Intent.ACTION_VIEW, Uri.parse("$STORE_WEB_URL$packageName")))
        }
    }

    /**
     * The e-paper link opens in the e-paper app when it is installed and handles the link, else in
     * the browser.
     */
    fun openEpaperApp(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
    }

    // Returns false when no installed app can handle the intent.
    private fun start(intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        private const val MARKET_URL = "market://details?id="
        private const val STORE_WEB_URL = "https://play.google.com/store/apps/details?id="
    }
}
