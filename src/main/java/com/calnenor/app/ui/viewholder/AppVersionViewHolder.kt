/*
 * Shows a version name and version code in a row, taking both straight from the bound AppVersion.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.databinding.RowAppVersionBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.menu.AppVersion
import com.calnenor.app.util.Assets

class AppVersionViewHolder(private val binding: RowAppVersionBinding, observer: ViewHolderObserver, assets: Assets) : RenderingViewHolder<AppVersion>(binding.root, observer, assets) {

    override fun renderInternal(component: AppVersion?) {
        // A null component leaves both text views unchanged.
        component ?: return
        binding.tvVersionName.setText(component.versionName)
        binding.tvVersionCode.setText(component.versionCode)
    }

}
