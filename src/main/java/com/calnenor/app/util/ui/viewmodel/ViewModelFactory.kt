/*
 * Creates view models for the lifecycle library by looking up the requested class in an injected
 * map and returning whatever that class's provider yields on each call.
 */
package com.calnenor.app.util.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.calnenor.app.di.util.ActivityScope
import javax.inject.Inject
import javax.inject.Provider

@ActivityScope
@Suppress("UNCHECKED_CAST")
class ViewModelFactory
    @Inject
    constructor(
        private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            viewModels[modelClass]?.get() as T
    }
