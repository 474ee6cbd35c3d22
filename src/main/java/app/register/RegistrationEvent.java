/*
 * Marker type that places the registration screen's events in the shared ViewEvent hierarchy.
 */
package app.register;

import app.mvi.ViewEvent;

public interface RegistrationEvent extends ViewEvent {
}
