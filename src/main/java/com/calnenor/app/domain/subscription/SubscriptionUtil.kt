/*
 * Builds favourite-subscription requests and reconciles a stored subscription list with a response
 * list. The response pass inserts or replaces each response item in the stored list; the storage
 * pass then drops stored items that getIndexOf cannot find in the response.
 */
package com.calnenor.app.domain.subscription

import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionReqDao
import com.calnenor.app.data.rest.dao.NotificationReqDao
import com.calnenor.app.util.getIndexOf
import java.util.Locale

fun getFavouriteSubscriptionReqDao(
    component: SubscriptionComponent,
    type: String = "NO_ALERT",
    interval: String? = null,
    day: String? = null,
    time: String? = null
): FavouriteSubscriptionReqDao {
    // Lowercasing with Locale.ROOT keeps type and subType independent of the device locale. The
    // defaults produce a NO_ALERT notification with no interval, day or time.
    return FavouriteSubscriptionReqDao(
        component.subscriptionId,
        component.identifier,
        component.name,
        component.type.lowercase(Locale.ROOT),
        component.subType?.lowercase(Locale.ROOT),
        NotificationReqDao(type, interval, day, time)
    )
}

fun ArrayList<SubscriptionComponent>.processWithResponseIterator(
    subscriptions: ArrayList<SubscriptionComponent>
) {
    val respSubscriptions = this
    val iterator = respSubscriptions.listIterator()

    while (iterator.hasNext()) {
        val e = iterator.next()
        val index = subscriptions.getIndexOf(e)

        // Any index outside the list counts as not found, so the item is appended. Otherwise it
        // overwrites the stored entry at that position.
        if (index < 0 || index >= subscriptions.size) {
            subscriptions.add(e)
        }
        else {
            subscriptions[index] = e
        }
    }
}

fun ArrayList<SubscriptionComponent>.processWithStorageIterator(
    respSubscriptions: ArrayList<SubscriptionComponent>
) {
    val subscriptions = this
    val iterator = subscriptions.listIterator()

    while (iterator.hasNext()) {
        val e = iterator.next()
        val index = respSubscriptions.getIndexOf(e)

        // Here only -1 counts as absent. Removing through the iterator avoids a
        // ConcurrentModificationException during the loop.
        if (index == -1) {
            iterator.remove()
        }
    }
}
