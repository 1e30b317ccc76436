package com.calnenor.app.ui.notification;

import android.view.View;

/**
 * One listener type for all five controls of a favourite item view; the view f$0 is handed to the
 * chosen handler.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    public final int switching_field;
    public final NotificationSettingsFavoriteItemView f$0;

    public FavoriteItemClickListener(NotificationSettingsFavoriteItemView notificationSettingsFavoriteItemView, int i) {
        this.switching_field = i;
        this.f$0 = notificationSettingsFavoriteItemView;
    }

    @Override
    public final void onClick(View view) {
        // 0 is push, 1 email, 2 immediate, 3 daily. Any other value falls through to weekly, so an
        // out-of-range index silently selects weekly.
        switch (this.switching_field) {
            case 0:
                NotificationSettingsFavoriteItemView.onPushClicked(this.f$0, view);
                return;
            case 1:
                NotificationSettingsFavoriteItemView.onEmailClicked(this.f$0, view);
                return;
            case 2:
                NotificationSettingsFavoriteItemView.onImmediateRadioClicked(this.f$0, view);
                return;
            case 3:
                NotificationSettingsFavoriteItemView.onDailyRadioClicked(this.f$0, view);
                return;
            default:
                NotificationSettingsFavoriteItemView.onWeeklyRadioClicked(this.f$0, view);
                return;
        }
    }
}
