/*
 * Optional HTML text and id, with external_source false unless set.
 */
package com.calnenor.app.data.component

data class Header(
  val html_text: String? = null,
  val id: String? = null,
  val external_source: Boolean = false
)
