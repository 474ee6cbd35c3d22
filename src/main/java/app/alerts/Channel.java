/*
 * Abstract notification channel whose subclasses each supply a display-name resource, a channel id
 * string and a description resource.
 */
package app.alerts;

public abstract class Channel {

    public abstract int getNameResId();

    public abstract String getChannelId();

    public abstract int getDescriptionResId();
}
