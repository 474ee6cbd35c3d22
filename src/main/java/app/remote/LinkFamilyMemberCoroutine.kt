package app.remote

import app.vallevex.MultiPurposeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Отвязывает участника семьи от пригласившего владельца (удаляет обе записи
 * в `promo/family/...`).
 *
 * Если [inviterMail] не задан, он подгружается из
 * `promo/family/familyMembers/{memberMail}` через [fetchFamilyMemberCoroutine].
 * Если не задан [memberMail], он подгружается через
 * [fetchSeniorFamilyMemberCoroutine].
 */
suspend fun linkFamilyMemberCoroutine(
    inviterMail: String?,
    handler: MultiPurposeHandler,
    memberMail: String?,
) {
    // At least one mail must be given: with inviterMail null, a null memberMail throws at the !!
    // below.
    val inviter = inviterMail ?: run {
        val mail = memberMail!!
        // No member record means there is no link to remove, so the function returns before
        // deleting anything.
        val member = withContext(Dispatchers.IO) { fetchFamilyMemberCoroutine(handler, mail) }
            ?: return // Не найден — нечего отвязывать
        member.inviterMail
    }
    // A known memberMail skips the lookup; if both lookups find nothing, nothing is removed.
    val member = memberMail
        ?: withContext(Dispatchers.IO) { fetchSeniorFamilyMemberCoroutine(handler, inviter) }
        ?: return
    val ref = handler.database.child("promo").child("family")

    // Both sides of the link are keyed by normalizeKey, matching how the fetch functions read
    // them.
    ref.child("familyMembers")
        .child(MultiPurposeHandler.normalizeKey(member))
        .removeValue()

    ref.child("seniorFamilyMembers")
        .child(MultiPurposeHandler.normalizeKey(inviter))
        .removeValue()
}

suspend fun LinkFamilyMemberCoroutine(inviterMail: String?, handler: MultiPurposeHandler, memberMail: String?) =
    linkFamilyMemberCoroutine(inviterMail, handler, memberMail)
