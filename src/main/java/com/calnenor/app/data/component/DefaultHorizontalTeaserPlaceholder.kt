/*
 * A BaseComponent subtype with no fields or behaviour of its own.
 */
package com.calnenor.app.data.component

class DefaultHorizontalTeaserPlaceholder : BaseComponent()
