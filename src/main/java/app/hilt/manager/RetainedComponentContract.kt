package app.hilt.manager

/** The graph as activities read it (Hilt's ActivityRetainedComponentBuilderEntryPoint). */
interface RetainedComponentContract
