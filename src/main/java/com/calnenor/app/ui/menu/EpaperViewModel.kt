/*
 * Fetches an e-paper token for the stored credential info and publishes progress, the token or the
 * failure as one-shot events for the dialog. Only one request runs at a time: each loadToken
 * disposes the previous subscription, and clearing the view model disposes the last one.
 */
package com.calnenor.app.ui.menu

import androidx.lifecycle.ViewModel

import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.data.rest.dao.EpaperTokenReqDao
import com.calnenor.app.data.rest.dao.EpaperTokenResDao
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class EpaperViewModel @Inject constructor(
    private val restRepository: GlobalRepository,
    private val authCredentialPreferences: AuthPreferences
) : ViewModel() {

    /**
     * Held so that a repeated load or onCleared can cancel the pending request and stop its
     * callbacks from posting.
     */
    private var tokenLoaderDisposable: Disposable? = null
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    val tokenLoadedLiveData = SingleLiveEvent<String>()
    val errorLiveData = SingleLiveEvent<Exception>()

    private fun disposeTokenLoaderDisposable() {
        tokenLoaderDisposable?.let {
            if (it.isDisposed.not()) tokenLoaderDisposable!!.dispose()
        }
    }

    fun loadToken() {
        // The loader is shown before the request, and both outcomes below hide it before posting
        // their result.
        showLoaderLiveData.value = true
        disposeTokenLoaderDisposable()
        val request = EpaperTokenReqDao(authCredentialPreferences.cookieOneIdInfo)
        tokenLoaderDisposable =
            restRepository.getEpaperToken(
                request, object : GlobalDisposableSingleObserver<EpaperTokenResDao>() {
                    override fun onSuccess(dao: EpaperTokenResDao) {
                        showLoaderLiveData.value = false
                        // An empty token is passed on as it is; the dialog treats it as an error.
                        tokenLoadedLiveData.value = dao.token!!
                    }

                    override fun onError(exception: Exception) {
                        showLoaderLiveData.value = false
                        errorLiveData.value = exception
                    }
                })
    }

    override fun onCleared() {
        super.onCleared()
        disposeTokenLoaderDisposable()
    }
}
