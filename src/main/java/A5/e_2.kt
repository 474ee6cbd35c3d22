// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package A5

class e_2
