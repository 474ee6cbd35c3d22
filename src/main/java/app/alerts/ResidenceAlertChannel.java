/*
 * Notification channel with id "residence_alert_channel" that uses separate name and description
 * resources. Unlike the news and travel channels, its description resource differs from its name.
 */
package app.alerts;

import com.cyrotia.R;

public final class ResidenceAlertChannel extends Channel {
    public static final ResidenceAlertChannel instance = new ResidenceAlertChannel();

    @Override
    public int getNameResId() {
        return R.string.notification_channel_residence_alert;
    }

    @Override
    public String getChannelId() {
        return "residence_alert_channel";
    }

    @Override
    public int getDescriptionResId() {
        return R.string.notification_channel_residence_alert_description;
    }

    /**
     * Any two ResidenceAlertChannel objects compare equal, which is why hashCode can return a
     * constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ResidenceAlertChannel))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -396899024;
    }

    @Override
    public String toString() {
        return "ResidenceAlertChannel";
    }
}
