package enums

/** Stand-in for kotlin.enums.EnumEntries, which is sealed: the list of an enum's constants. */
interface EnumList<E : Enum<E>> : List<E>
