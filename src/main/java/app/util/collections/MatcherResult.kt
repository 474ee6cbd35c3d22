package app.util.collections

import java.util.regex.Matcher

/** A regex match, as kotlin's MatcherMatchResult holds it. */
class MatcherResult(@JvmField val matcher: Matcher)
