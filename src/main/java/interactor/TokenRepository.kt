package interactor

import app.vallevex.LocalDataStore
import app.vallevex.MultiPurposeHandler

/** The device's push token, kept in the local store. */
class TokenRepository(val handler: MultiPurposeHandler, private val store: LocalDataStore) {
    fun getPushToken(): String? = store.getPushToken()

    /** Stores a new token. */
    fun savePushToken(token: String) = store.savePushToken(token)
}
