package app.math

/** The owner of the max and min references in ui.layout. */
typealias MathUtils = java.lang.Math
