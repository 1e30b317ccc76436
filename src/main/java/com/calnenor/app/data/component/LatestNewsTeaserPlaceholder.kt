/*
 * A BaseComponent subclass that adds no fields or behaviour of its own.
 */
package com.calnenor.app.data.component

class LatestNewsTeaserPlaceholder : BaseComponent() {
}
