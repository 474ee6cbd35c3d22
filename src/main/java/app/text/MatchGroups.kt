package app.text

/** A match's groups, read by index (a copy of the stdlib's MatchGroupCollection; no job reaches it). */
interface MatchGroups {
    operator fun get(index: Int): Any?
}
