// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package identity

interface Identified {
    fun getId(): Int

    fun onBillingResult(e: billing.BillingOutcome)
}
