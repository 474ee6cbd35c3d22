package app.presentation.screens;

import app.mvi.ViewEvent;

/**
 * Events originating from the country detail screen.
 */
public interface CountryEvent extends ViewEvent {
}
