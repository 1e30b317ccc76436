/*
 * Routes a click on one control of a favourite item to the matching static handler, passing the
 * owning item view and the clicked view. One class can therefore stand in for a listener per
 * control.
 */
package com.calnenor.app.ui.notification;

import android.view.View;

/**
 * One listener type for all five controls of a favourite item view; the item view is handed to the
 * chosen handler.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    /**
     * Picks the handler: 0 push, 1 email, 2 immediate radio, 3 daily radio. Any other value,
     * negatives included, falls through to the weekly radio handler.
     */
    public final int type;
    public final NotificationSettingsFavoriteItemView itemView;

    public FavoriteItemClickListener(NotificationSettingsFavoriteItemView notificationSettingsFavoriteItemView, int type) {
        this.type = type;
        this.itemView = notificationSettingsFavoriteItemView;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at once, so exactly one handler runs per click.
        switch (this.type) {
            case 0:
                NotificationSettingsFavoriteItemView.onPushClicked(this.itemView, view);
                return;
            case 1:
                NotificationSettingsFavoriteItemView.onEmailClicked(this.itemView, view);
                return;
            case 2:
                NotificationSettingsFavoriteItemView.onImmediateRadioClicked(this.itemView, view);
                return;
            case 3:
                NotificationSettingsFavoriteItemView.onDailyRadioClicked(this.itemView, view);
                return;
            default:
                NotificationSettingsFavoriteItemView.onWeeklyRadioClicked(this.itemView, view);
                return;
        }
    }
}
