/*
 * A BaseComponent whose orientation defaults to LinearLayoutManager.VERTICAL unless another value
 * is passed.
 */
package com.calnenor.app.data.component

import androidx.recyclerview.widget.LinearLayoutManager

data class LoadMore(val orientation: Int = LinearLayoutManager.VERTICAL) : BaseComponent(){
}
