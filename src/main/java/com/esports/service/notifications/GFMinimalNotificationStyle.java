package com.esports.service.notifications;

import com.oblemex.R;

/**
 * Look of an in-screen notification bar shown by Utils.makeNotification: the background colour
 * of the bar for each kind of message.
 */
public enum GFMinimalNotificationStyle {
    DEFAULT(R.color.gf_notification_default),
    SUCCESS(R.color.gf_notification_success),
    ERROR(R.color.gf_notification_error);

    private final int backgroundColor;

    GFMinimalNotificationStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Colour resource of the bar's background. */
    public int getBackgroundColor() {
        return backgroundColor;
    }
}
