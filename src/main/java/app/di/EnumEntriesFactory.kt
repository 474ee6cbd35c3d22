package app.di

import enums.EnumEntriesList
import enums.EnumList

/** Builds the entries list of an enum, as kotlin.enums.enumEntries does. */
object EnumEntriesFactory {
    fun <E : Enum<E>> create(entries: Array<E>): EnumList<E> = EnumEntriesList(entries)
}
