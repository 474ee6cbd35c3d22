package app.ranges

/** An Int progression from [first] to [last], shown as kotlin shows IntRange. */
class IntRangeImpl(val first: Int, val last: Int, val step: Int) {
    override fun toString(): String = if (step == 1) "$first..$last" else "$first..$last step $step"
}
