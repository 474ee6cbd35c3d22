package app.core

/** The application module of the graph; its bindings are built by SwitchingProvider. */
class AppModule
