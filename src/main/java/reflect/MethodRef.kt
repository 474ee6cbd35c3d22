package reflect

/** A reference to a method. */
class MethodRef(val name: String)
