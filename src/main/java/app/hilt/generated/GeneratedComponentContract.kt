package app.hilt.generated

/** Marks a component built in place of generated code (Hilt's GeneratedComponent). */
interface GeneratedComponentContract
