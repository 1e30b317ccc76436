/*
 * Supplies ViewPager2 pages from a list of template fragments. The page count follows the list
 * size, and each page is a fresh instance of its template's class.
 */
package com.calnenor.app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GlobalPagerAdapter(
  fragment: Fragment,
  private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

  override fun getItemCount(): Int {
    return fragments.size
  }

  override fun createFragment(position: Int): Fragment {
    val template = fragments[position]
    // Needs a no-argument constructor on each fragment class. Each page gets a copy of the
    // template's arguments Bundle rather than sharing it.
    return template.javaClass.getDeclaredConstructor().newInstance().apply {
      arguments = template.arguments?.let { Bundle(it) }
    }
  }
}
