/*
 * Lets screens reach the host's bottom navigation and root view, hide the snackbar, and check for
 * showing dialogs.
 */
package com.calnenor.app.ui

import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView

interface MainView {
  val bottomNavigation: BottomNavigationView?
  val rootView: ViewGroup?
  fun hideSnackbar()
  fun isAnyDialogShowing(): Boolean
}
