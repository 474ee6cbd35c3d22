// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package toolbar

enum class ToolbarOption(val id: Int, val order: Int) {
    COPY(android.R.id.copy, 0),
    PASTE(android.R.id.paste, 1),
    CUT(android.R.id.cut, 2),
    SELECT_ALL(android.R.id.selectAll, 3),
    AUTOFILL(android.R.id.autofill, 4),
}
