/*
 * One menu entry with source and event strings and nested submenus.
 */
package com.calnenor.app.data.component

/**
 * Mutable expanded and isClicked flags still count in data-class equality.
 */
data class ContentMenuItem(
  val title: String?,
  val sourceType: String?,
  val sourceName: String?,
  val sourceUrl: String?,
  val eventName: String?,
  val eventValue: String?,
  val subMenus: ArrayList<SubContentMenuItem> = arrayListOf(),
  var expanded: Boolean = false,
  var isClicked: Boolean = false
) : BaseComponent()
