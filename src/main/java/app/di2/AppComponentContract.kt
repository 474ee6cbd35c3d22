package app.di2

/** The application graph as the application reads it (Hilt's SingletonC interface). */
interface AppComponentContract
