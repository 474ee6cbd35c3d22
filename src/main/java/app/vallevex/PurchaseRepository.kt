package app.vallevex

/** The call that app.arrival.MultiLambda's case 23 wraps; no job reaches it. */
interface PurchaseRepository {
    fun call(): Any?
}
