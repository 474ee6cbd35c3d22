// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package y0

class G_2

class z0_2(capacity: Int) : LinkedHashSet<Any?>(capacity)
