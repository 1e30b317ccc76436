/*
 * Maps favourite and subscription responses into SubscriptionComponent lists and a FavoriteList.
 * Subscription entries must pass a completeness check or they are dropped. Favourite entries are
 * always converted, with type labels forced to "author" or "topic".
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.rest.dao.FavouriteDao
import com.calnenor.app.data.rest.dao.FavouriteListDao
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionListDao
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionRespDao
import com.calnenor.app.data.rest.dao.SearchFavouriteDao
import com.calnenor.app.usecase.favourite.FavoriteList

/**
 * Author subscriptions are added before topic subscriptions, and the combined list is then sorted
 * by name.
 */
fun FavouriteSubscriptionListDao?.fromDao(): ArrayList<SubscriptionComponent> {
    val daoList = this
    val list = arrayListOf<SubscriptionComponent>()
    daoList?.let { favoriteList ->
        list.addAll(favoriteList.authorSubscriptionsDao.fromDao())
        list.addAll(favoriteList.topicSubscriptionsDao.fromDao())
        //Sort the list based on subscription name
        if (list.isNotEmpty()) list.sortedBy { it.name }.apply {
            list.clear()
            list.addAll(this)
        }
    }
    return list
}

/**
 * Returns null unless type, identifier, name and the notification type are all non-empty.
 */
fun fromDao(dao: FavouriteSubscriptionRespDao?): SubscriptionComponent? {
    dao?.apply {
        if (type.isNullOrEmpty().not() && identifier.isNullOrEmpty()
                .not() && name.isNullOrEmpty().not()
            && notificationDao != null && notificationDao!!.type.isNullOrEmpty().not()
        ) {
            return SubscriptionComponent(
                subscriptionId = subscriptionId,
                type = type,
                subType = subType,
                identifier = identifier,
                name = name,
                notificationType = notificationDao!!.type,
                notificationInterval = notificationDao!!.interval,
                notificationDay = notificationDao!!.day,
                notificationTime = notificationDao!!.time?.split(":")?.get(0)?.let { it }
            )
        }
    }
    return null
}

fun List<FavouriteSubscriptionRespDao>?.fromDao(): ArrayList<SubscriptionComponent> {
    val daoList = this
    val list = arrayListOf<SubscriptionComponent>()
    daoList?.let { favoriteList ->
        if (favoriteList.isNotEmpty()) favoriteList.forEach {
            fromDao(it)?.let { sub ->
                list.add(sub)
            }
        }
    }
    return list
}

/**
 * Companies are tagged "topic", the same as topics, while authors are tagged "author".
 */
fun FavouriteListDao?.fromDao(): FavoriteList {
    val daoList = this
    val favoriteList = FavoriteList()
    daoList?.let { faveList ->
        faveList.favouriteTopics?.let { topics ->
            if (topics.isNotEmpty()) topics.forEach {
                favoriteList.topTopics.add(
                    getSubscriptionFromFavoriteDao(
                        it,
                        "topic"
                    )
                )
            }
        }

        faveList.favouriteAuthors?.let { topics ->
            if (topics.isNotEmpty()) topics.forEach {
                favoriteList.topAuthors.add(
                    getSubscriptionFromFavoriteDao(
                        it,
                        "author"
                    )
                )
            }
        }

        faveList.favouriteCompanies?.let { companies ->
            if (companies.isNotEmpty()) companies.forEach {
                favoriteList.topCompanies.add(
                    getSubscriptionFromFavoriteDao(
                        it,
                        "topic"
                    )
                )
            }
        }
    }
    return favoriteList
}

fun SearchFavouriteDao?.fromDao(): List<SubscriptionComponent> {
    val daoList = this
    val list = arrayListOf<SubscriptionComponent>()
    daoList?.let { favoriteList ->
        favoriteList.components?.let { components ->
            if (components.isNotEmpty()) components.forEach {
                list.add(getSubscriptionFromFavoriteDao(it, getTypeFromFavoriteDao(it)))
            }
        }
    }
    return list
}

/**
 * The comparison ignores case, so "Author" gives "author". Any other value, including null, gives
 * "topic".
 */
private fun getTypeFromFavoriteDao(dao: FavouriteDao) =
    if (dao.type.equals("author", true)) "author" else "topic"

/**
 * The subscription id is always null here. A missing identifier or name becomes an empty string
 * rather than dropping the entry.
 */
private fun getSubscriptionFromFavoriteDao(dao: FavouriteDao, type: String): SubscriptionComponent {
    return SubscriptionComponent(
        subscriptionId = null,
        type = type,
        subType = dao.subType,
        description = dao.description,
        identifier = dao.identifier ?: "",
        name = dao.name ?: ""
    )
}
