// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package billing

class BillingOutcome(val code: Int)
