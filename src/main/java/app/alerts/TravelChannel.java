/*
 * Notification channel with id "travel_channel" whose name and description share one string
 * resource. Callers use the shared instance.
 */
package app.alerts;

import com.cyrotia.R;

public final class TravelChannel extends Channel {
    public static final TravelChannel instance = new TravelChannel();

    @Override
    public int getNameResId() {
        return R.string.notification_channel_travel_corridor_timer;
    }

    @Override
    public String getChannelId() {
        return "travel_channel";
    }

    @Override
    public int getDescriptionResId() {
        return R.string.notification_channel_travel_corridor_timer;
    }

    /**
     * All TravelChannel objects are equal to each other, so the constant hash code below matches
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TravelChannel))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 200663692;
    }

    @Override
    public String toString() {
        return "TravelChannel";
    }
}
