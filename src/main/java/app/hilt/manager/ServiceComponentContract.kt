package app.hilt.manager

/** The graph as services read it (Hilt's ServiceComponentBuilderEntryPoint). */
interface ServiceComponentContract
