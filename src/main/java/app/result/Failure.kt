package app.result

/** A failed result as kotlin.Result stores it: the exception. */
class Failure(@JvmField val exception: Throwable)
