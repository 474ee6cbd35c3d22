/*
 * User profile value whose four string fields may each be null.
 */
package app.alerts

data class ProfileEntity(val name: String?,
                         val email: String?,
                         val residentCountryCodeProperty: String?,
    val purchaseId: String?)
