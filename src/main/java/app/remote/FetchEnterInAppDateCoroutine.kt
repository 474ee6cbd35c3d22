/*
 * Reads a user's first-entry date string from users/{userId}/statistics/ios/enterInAppDate, parses
 * it as dd.MM.yyyy and returns DateUtils.startOfDay of the parsed epoch milliseconds. A read that
 * is not an ApiResult or a missing or non-string value gives null, and the capitalised function
 * only forwards to the lower-case one.
 */
package app.remote

import app.database.DataSnapshot
import app.result.ApiResult
import app.vallevex.MultiPurposeHandler
import time.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Возвращает дату первого запуска приложения (поле
 * `users/{userId}/statistics/ios/enterInAppDate`, формат `dd.MM.yyyy`),
 * приведённую через [DateUtils.startOfDay].
 *
 * Возвращает `null`, если дата не задана.
 */
suspend fun fetchEnterInAppDateCoroutine(
    handler: MultiPurposeHandler,
    userId: String,
): Long? {
    // A new formatter is built on each call, so no SimpleDateFormat state is shared between
    // concurrent callers.
    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val task = handler.database
        .child("users")
        .child(userId)
        .child("statistics")
        .child("ios")
        .child("enterInAppDate")
        .get()
    val snapshot = (MultiPurposeHandler.awaitTask(task) as? ApiResult<*>)?.value as DataSnapshot?
        ?: return null
    val raw = snapshot.value as? String ?: return null
    // SimpleDateFormat.parse(String) throws ParseException for text it cannot parse at the start,
    // rather than returning null.
    val date = simpleDateFormat.parse(raw) ?: return null
    return DateUtils.startOfDay(date.time)
}

suspend fun FetchEnterInAppDateCoroutine(handler: MultiPurposeHandler, userId: String) =
    fetchEnterInAppDateCoroutine(handler, userId)
