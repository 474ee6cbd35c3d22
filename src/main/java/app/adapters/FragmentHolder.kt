// Types the list click copies in app.arrival.ClickListener (kinds 1 to 3) name (no job reaches them): only the members called.
package app.adapters

interface FragmentHolder {
    val binding: Any
}
