/*
 * Pairs label text with an Int type tagged by LabelType, which defaults to LabelType.DEFAULT.
 */
package com.calnenor.app.data.component

data class Label(val label:String, @LabelType val type:Int = LabelType.DEFAULT):BaseComponent(){

}
