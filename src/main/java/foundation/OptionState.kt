package foundation

/** A yes/no option: whether it is on and what a tap on it does. */
class OptionState(val checked: Boolean, val onCheckedChange: (Boolean) -> Unit)
