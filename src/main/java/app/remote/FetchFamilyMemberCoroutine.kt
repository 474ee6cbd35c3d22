/*
 * Looks up promo/family/familyMembers/{normalized memberMail} and builds a FamilyMemberDto from
 * its productId and seniorFamilyMember fields. A read that is not an ApiResult, a value that is
 * not a map, or a missing seniorFamilyMember gives null, while a missing productId becomes an
 * empty string.
 */
package app.remote

import app.database.DataSnapshot
import app.result.ApiResult
import app.vallevex.MultiPurposeHandler
import com.cyrotia.data.remote.dto.FamilyMemberDto

/**
 * Получает данные об участнике семейного плана по его e-mail (`memberMail`).
 * Возвращает `null`, если записи нет.
 */
suspend fun fetchFamilyMemberCoroutine(
    handler: MultiPurposeHandler,
    memberMail: String,
): FamilyMemberDto? {
    val task = handler.database
        .child("promo")
        .child("family")
        .child("familyMembers")
        .child(MultiPurposeHandler.normalizeKey(memberMail))
        .get()
    val snapshot = (MultiPurposeHandler.awaitTask(task) as? ApiResult<*>)?.value as DataSnapshot?
        ?: return null
    val rawMap = snapshot.value as? HashMap<*, *> ?: return null
    val inviterMail = rawMap["seniorFamilyMember"]?.toString() ?: return null
    return FamilyMemberDto(
        rawMap["productId"]?.toString() ?: "",
        inviterMail,
    )
}

suspend fun FetchFamilyMemberCoroutine(handler: MultiPurposeHandler, memberMail: String) =
    fetchFamilyMemberCoroutine(handler, memberMail)
