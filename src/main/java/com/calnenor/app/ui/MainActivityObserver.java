/*
 * Lets one Observer class feed several observed streams into MainActivity. The caseId chosen at
 * construction picks which of eleven static handlers receives each emitted value, and the held
 * activity reference is passed along with it.
 */
package com.calnenor.app.ui;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.calnenor.app.util.ui.SnackbarEvent;
import com.calnenor.app.util.ui.navigation.SystemBarTheme;

import java.util.List;

// Routes observed values to the MainActivity handler selected by caseId.
public final class MainActivityObserver implements Observer {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Casts are unchecked, so a value of the wrong type throws ClassCastException. Any caseId
        // outside 0 to 9 falls to applySystemBarTheme.
        switch (this.caseId) {
            case 0:
                MainActivity.attachAppBarLayout(this.activity, (AppBarLayout) obj);
                return;
            case 1:
                MainActivity.showSnackbarEvent(this.activity, (SnackbarEvent) obj);
                return;
            case 2:
                MainActivity.updateAppBarAttachment(this.activity, (Boolean) obj);
                return;
            case 3:
                // Unboxing here, and in cases 5, 6 and 7, throws NullPointerException if the
                // emitted Boolean is null. Case 2 passes the Boolean through without unboxing.
                MainActivity.setAppBarExpanded(this.activity, ((Boolean) obj).booleanValue());
                return;
            case 4:
                MainActivity.setActionBarTitle(this.activity, (String) obj);
                return;
            case 5:
                MainActivity.setHomeAsUpDisplay(this.activity, ((Boolean) obj).booleanValue());
                return;
            case 6:
                MainActivity.setBottomNavVisibility(this.activity, ((Boolean) obj).booleanValue());
                return;
            case 7:
                MainActivity.applyExtendedFabVisibility(this.activity, ((Boolean) obj).booleanValue());
                return;
            case 8:
                MainActivity.setExtendedFabText(this.activity, (String) obj);
                return;
            case 9:
                // The raw List cast does not check element types, so a list with the wrong
                // elements fails only where its elements are read.
                MainActivity.setBottomNavigationItems(this.activity, (List) obj);
                return;
            default:
                MainActivity.applySystemBarTheme(this.activity, (SystemBarTheme) obj);
                return;
        }
    }
}
