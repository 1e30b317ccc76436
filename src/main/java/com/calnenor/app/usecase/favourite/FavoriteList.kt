/*
 * Groups subscription components into three mutable lists, for topics, authors and companies, each
 * defaulting to a new empty list.
 */
package com.calnenor.app.usecase.favourite

import com.calnenor.app.data.component.SubscriptionComponent

data class FavoriteList(
        val topTopics: ArrayList<SubscriptionComponent> = arrayListOf(),
        val topAuthors: ArrayList<SubscriptionComponent> = arrayListOf(),
        val topCompanies: ArrayList<SubscriptionComponent> = arrayListOf())
