/*
 * Reads the familyMember string stored under promo/family/seniorFamilyMembers/{normalized
 * seniorMail}, returning null when the read is not an ApiResult or the value is absent.
 */
package app.remote

import app.database.DataSnapshot
import app.result.ApiResult
import app.vallevex.MultiPurposeHandler

/**
 * Получает e-mail участника семейного плана по e-mail его главы.
 * Возвращает `null`, если записи нет.
 */
suspend fun fetchSeniorFamilyMemberCoroutine(
    handler: MultiPurposeHandler,
    seniorMail: String,
): String? {
    val task = handler.database
        .child("promo")
        .child("family")
        .child("seniorFamilyMembers")
        .child(MultiPurposeHandler.normalizeKey(seniorMail))
        .child("familyMember")
        .get()
    val snapshot = (MultiPurposeHandler.awaitTask(task) as? ApiResult<*>)?.value as DataSnapshot?
        ?: return null
    // The as? cast turns a value that is not a String into null instead of throwing.
    return snapshot.value as? String
}

suspend fun FetchSeniorFamilyMemberCoroutine(handler: MultiPurposeHandler, seniorMail: String) =
    fetchSeniorFamilyMemberCoroutine(handler, seniorMail)
