/*
 * Converts category responses into Category objects, dropping entries whose id or name is null or
 * empty; a null list gives an empty list.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.component.Category
import com.calnenor.app.data.rest.dao.CategoryDao

private fun fromDao(dao: CategoryDao): Category? {

    val id = if (dao.id.isNullOrEmpty())
        null
    else
        dao.id

    val name = if (dao.name.isNullOrEmpty())
        null
    else
        dao.name

    // Empty strings were already turned into null, so either missing field rejects the entry.
    return if (id.isNullOrEmpty() || name.isNullOrEmpty()) null else Category(id, name)
}


fun List<CategoryDao>?.fromDaoList(): List<Category> {
    val daoList = this

    val categories = ArrayList<Category>()

   daoList?.let {
       if (it.isNotEmpty()) {
           it.forEach { category ->
               fromDao(category)?.let { cat->
                   categories.add(cat)
               }
           }
       }
   }

    return categories
}
