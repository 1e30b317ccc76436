/*
 * Asks Play Core once per instance whether an app update is available, reports the answer through
 * a boolean callback, and opens the update dialog on request. checkForUpdate sets isUpdateChecked
 * before the asynchronous query starts, so any later call gets false at once, even while the first
 * query is still pending. The companion functions turn the Play result into that boolean: true
 * only for UPDATE_AVAILABLE, and false for every other availability state or on failure.
 */
package com.calnenor.app.domain

import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.calnenor.app.R
import com.calnenor.app.di.util.ActivityContext
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.ui.MainActivity

import javax.inject.Inject

@ActivityScope
class AppUpdateManager @Inject constructor(@ActivityContext private val context: Context) {

    private val updateManager: com.google.android.play.core.appupdate.AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    private var isUpdateChecked = false

    // Function to check for app update
    fun checkForUpdate(showAppUpdatePopup: (Boolean) -> Unit) {
        if (isUpdateChecked) {
            // Only check once; later calls never show the popup
            showAppUpdatePopup(false)
            return
        }
        // Set before the request is sent, so a second call made while the first is in flight also
        // gets false instead of starting another lookup.
        isUpdateChecked = true

        updateManager.appUpdateInfo
            .addOnSuccessListener { updateInfo -> onUpdateInfoSuccess(showAppUpdatePopup, updateInfo) }
            .addOnFailureListener { exception -> onUpdateInfoFailure(showAppUpdatePopup, exception) }
    }

    // Show app update popup
    fun showAppUpdatePopup() {
        // Only MainActivity can navigate to the dialog; with any other context this call does
        // nothing.
        if (context is MainActivity) {
            context.navigateToDialog(R.id.appUpdateDialog, null)
        }
    }

    companion object {

        // Called when update info is successfully retrieved
        fun onUpdateInfoSuccess(showAppUpdatePopup: (Boolean) -> Unit, updateInfo: AppUpdateInfo) {
            showAppUpdatePopup(updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
        }

        // Called when failed to retrieve update info
        fun onUpdateInfoFailure(showAppUpdatePopup: (Boolean) -> Unit, exception: Exception) {
            showAppUpdatePopup(false)
        }
    }

}
