// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package M2

class l_2
