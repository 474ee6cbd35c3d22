/*
 * Deletes the users/{userId}/trips node and returns, as a Result<Void>, whatever
 * MultiPurposeHandler.awaitTask reports for that removal task.
 */
package app.remote

import app.result.Result
import app.vallevex.MultiPurposeHandler

/**
 * Удаляет все поездки пользователя (`users/{userId}/trips`).
 */
suspend fun removeTripsCoroutine(handler: MultiPurposeHandler, userId: String): Result<Void> {
    val ref = handler.database
    val task = ref.child("users")
        .child(userId)
        .child("trips")
        .removeValue()
    return MultiPurposeHandler.awaitTask(task)
}
