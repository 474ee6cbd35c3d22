/*
 * Reads users/{userId} and turns its details map into a ProfileEntity of name, email, country code
 * and purchase id, passing a ResultError from the read back unchanged.
 */
package app.remote

import app.database.DataSnapshot
import app.alerts.ProfileEntity
import app.result.ApiResult
import app.result.Result
import app.result.ResultError
import app.vallevex.MultiPurposeHandler
import com.google.android.gms.tasks.Task

/**
 * Загружает «детали» пользователя (имя, e-mail, страна резидентства,
 * идентификатор покупки) из `users/{userId}/details`. Возвращает [ResultError]
 * вместо выброса при ошибке.
 */
suspend fun loadUserDetailsCoroutine(
    handler: MultiPurposeHandler,
    userId: String,
): Result<ProfileEntity> {
    val task: Task<DataSnapshot> = handler.database.child("users").child(userId).get()
    val usersSnapshot = when (val userResult = MultiPurposeHandler.awaitTask(task)) {
        is ResultError -> return userResult
        is ApiResult -> userResult.value
    }

    val detailsFromApi = usersSnapshot.child("details").value as HashMap<*, *>
    val name = detailsFromApi["name"]?.toString()
    // A blank email becomes null, so ProfileEntity never gets an empty or whitespace-only address
    // from here.
    val email = detailsFromApi["email"]?.toString()?.takeIf { it.isNotBlank() }
    // The country code is lowercased, so a stored "DE" becomes "de"; a missing key gives null.
    val country = detailsFromApi["residetnCountryCodeProperty"]?.toString()?.lowercase()
    // purchaseId sits inside the purchuase map, and if that map is absent the id is null.
    val purchase = detailsFromApi["purchuase"] as HashMap<*, *>?
    val purchaseId = purchase?.get("purchuaseId") as String?

    return ApiResult(
        ProfileEntity(
            name,
            email,
            country,
            purchaseId,
        )
    )
}

suspend fun LoadUserDetailsCoroutine(handler: MultiPurposeHandler, userId: String) =
    loadUserDetailsCoroutine(handler, userId)
