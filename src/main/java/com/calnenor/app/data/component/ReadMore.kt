/*
 * A component that carries one required text string, extending BaseComponent.
 */
package com.calnenor.app.data.component

data class ReadMore(val text: String) : BaseComponent()
