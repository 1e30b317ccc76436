/*
 * Position-indexed access to components, with their count and an optional URI.
 */
package com.calnenor.app.usecase

import android.net.Uri
import com.calnenor.app.data.component.BaseComponent

interface ViewHolderObserver {

    val componentCount: Int
    val uri: Uri?

    fun getComponent(position: Int): BaseComponent?
}
