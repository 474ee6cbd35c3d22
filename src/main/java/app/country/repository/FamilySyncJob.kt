package app.country.repository

import alerts.FamilySubscriptionStatus
import app.alerts.InviteState
import app.alerts.Invitee
import app.alerts.Inviter
import app.remote.LinkFamilyMemberCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Links the family member for the current invite state and then resets the state to idle.
 */
class FamilySyncJob(
  private val manager: SubscriptionManager2,
  private val mail: String?,
  private val userId: String,
) {

  suspend fun run() {
    when (val state = manager.stateFlow.value) {
      is Inviter -> {
        val inviteMail = state.inviteeMail

        val handler = manager.multiPurposeHandler
        // Nothing to link when neither address is known
        if (mail != null || inviteMail != null) {
          withContext(Dispatchers.IO) {
            LinkFamilyMemberCoroutine(mail, handler, inviteMail)
          }
        }

        manager.stateFlow.value = InviteState.Idle
      }
      is Invitee -> {
        val inviteMail = state.inviterMail

        val handler = manager.multiPurposeHandler
        // Nothing to link when neither address is known
        if (mail != null || inviteMail != null) {
          withContext(Dispatchers.IO) {
            LinkFamilyMemberCoroutine(inviteMail, handler, mail)
          }
        }

        handler.setPurchaseId(userId, "")

        manager.stateFlow.value = InviteState.Idle
      }
      FamilySubscriptionStatus.FamilyStatusNone -> return
    }
  }
}
