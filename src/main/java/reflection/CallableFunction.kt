package reflection

/** A function value made from a method reference. */
interface CallableFunction
