package mapping

/** The push service's message mapper, one kind of a merged class; the service only keeps it. */
class Mapper(val kind: Int)
