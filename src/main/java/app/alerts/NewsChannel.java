/*
 * Notification channel with id "_channel" whose name and description both point at the same news
 * string resource. It is used through the shared instance.
 */
package app.alerts;

import com.cyrotia.R;

public final class NewsChannel extends Channel {
    public static final NewsChannel instance = new NewsChannel();

    @Override
    public int getNameResId() {
        return R.string.notification_channel_news;
    }

    @Override
    public String getChannelId() {
        return "_channel";
    }

    @Override
    public int getDescriptionResId() {
        return R.string.notification_channel_news;
    }

    /**
     * Every NewsChannel equals every other, so the fixed hash code below stays consistent with
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof NewsChannel))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 607488371;
    }

    @Override
    public String toString() {
        return "NewsChannel";
    }
}
