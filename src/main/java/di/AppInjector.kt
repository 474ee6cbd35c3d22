package di

/** What the application injects from its graph (Hilt's App_GeneratedInjector). */
typealias AppInjector = app.di2.AppComponentContract
