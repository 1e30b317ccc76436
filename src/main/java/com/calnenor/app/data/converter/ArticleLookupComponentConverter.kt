/*
 * Turns an article lookup response into ArticleLookup items, keeping only entries with a non-empty
 * public URL and picking each image URL for the root component's screen width.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.data.rest.dao.ArticleLookupDao

fun ArticleLookupDao?.fromDao(): ArrayList<ArticleLookup> {
    val dao = this

    val artLookupList = ArrayList<ArticleLookup>()
    // A null response returns an empty list, never null.
    dao ?: return artLookupList

    dao.components?.let { components->

        if (components.isNotEmpty()) {
            components.forEach { daoComponent ->

                val pubUrl = if (daoComponent.public_url?.isNotEmpty() == true)
                    daoComponent.public_url
                else
                    ""

                if (pubUrl?.isNotEmpty() == true) {

                    // The entry's fallback URL, or an empty string when it is absent, is kept
                    // unless the image yields a representation or a valid file URL.
                    val imageUrl = getImageUrl(
                        UpstreamApp.instance.rootComponent.displayMetrics,
                        getImage(daoComponent.image),
                        daoComponent.fallback_image_url ?: ""
                    )

                    val artLookup = ArticleLookup(
                        pubUrl,
                        daoComponent.id,
                        daoComponent.title,
                        imageUrl
                    )

                    artLookupList.add(artLookup)
                }
            }
        }
    }

    return artLookupList
}
