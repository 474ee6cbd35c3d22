package injection

/** A component built for one screen or service. */
interface GeneratedComponentHolder
