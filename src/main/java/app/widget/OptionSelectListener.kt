package app.widget

/** A choice in a group of toggle buttons: the id of the button whose checked state changed. */
fun interface OptionSelectListener {
    fun onOptionSelected(checkedId: Int, isChecked: Boolean)
}
