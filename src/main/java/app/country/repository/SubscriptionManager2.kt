/*
 * Tracks the current user's family-plan role and keeps profile and plan data in a Firebase
 * Realtime Database in step with it. Each subscription event launches syncFamilyPurchase. That
 * method resolves the profile through resolveUserEmail, runs the senior lookup before the invitee
 * lookup, writes the matching links and publishes Inviter or Invitee to stateFlow. cachedUserInfo
 * is shared by resolveUserEmail, updateUserName and the logout listener, which clears it. Remote
 * lookups run on Dispatchers.IO, and database writes go through multiPurposeHandler.
 */
package app.country.repository

import com.google.firebase.database.FirebaseDatabase
import app.alerts.InviteState
import app.alerts.Invitee
import app.alerts.Inviter
import app.alerts.ProfileEntity
import app.billing.PurchaseDataSource
import app.data.DataRepository
import app.network.ApiResult
import app.remote.FetchFamilyMemberCoroutine
import app.remote.FetchSeniorFamilyMemberCoroutine
import app.remote.LoadUserDetailsCoroutine
import app.remote.AppVersionLoader
import app.session.LogoutManager
import app.session.SubscriptionEventManager
import app.vallevex.MultiPurposeHandler
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionManager2(
  val userRepository: DataRepository,
  private val familyRepository: DataRepository,
  private val purchaseRepository: PurchaseDataSource,
  private val inviteRepository: PurchaseDataSource,
  val multiPurposeHandler: MultiPurposeHandler,
  private val auth: FirebaseAuth,
  private val logoutManager: LogoutManager,
  subscriptionEventManager: SubscriptionEventManager
) {

  /**
   * SupervisorJob keeps one failed child, such as a throwing sync, from cancelling the scope and
   * with it the event listeners started in init.
   */
  val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

  val stateFlow = MutableStateFlow<InviteState>(InviteState.Idle)

  /**
   * Only resolveUserEmail fills this, and only with a non-null profile; every logout event clears
   * it, so the next user's profile is loaded fresh.
   */
  var cachedUserInfo: ProfileEntity? = null

  init {
    logoutManager.logoutEvents.onEach {
      cachedUserInfo = null
    }.launchIn(scope)

    subscriptionEventManager.subscriptionEvents.onEach {
      // Launching a child lets the collector take the next event while a sync is still running, so
      // syncs may overlap.
      scope.launch {
        syncFamilyPurchase()
      }
    }.launchIn(scope)
  }

  // True when the user is found in neither family lookup
  suspend fun checkFamilyAccess(userId: String): Boolean {
    val isSubscribedFamilyMember =
      withContext(Dispatchers.IO) {
        FetchSeniorFamilyMemberCoroutine(multiPurposeHandler, userId)
      } != null
    val isInvitedFamilyMember =
      withContext(Dispatchers.IO) { FetchFamilyMemberCoroutine(multiPurposeHandler, userId) } != null

    // Example: the senior lookup finds a record and the invitee lookup finds none, giving !true
    // and !false, which is false.
    return !isSubscribedFamilyMember and !isInvitedFamilyMember
  }

  suspend fun syncFamilyPurchase() {
    val userId = userRepository.currentUserId() ?: return

    // Returns early, leaving stateFlow unchanged, when the profile or its email can't be resolved.
    val user = resolveUserEmail() ?: return
    val userEmail = user.email ?: return

    val seniorMail =
      withContext(Dispatchers.IO) {
        FetchSeniorFamilyMemberCoroutine(multiPurposeHandler, userEmail)
      }

    // A senior record wins: the invitee lookup runs only when none is found, and when neither is
    // found no state or data changes.
    if (seniorMail != null) {
      stateFlow.value = Inviter(seniorMail)
      val purchaseId = user.purchaseId ?: ""
      val ref = multiPurposeHandler.database
      ref.child("promo")
        .child("family")
        .child("familyMembers")
        .child(MultiPurposeHandler.normalizeKey(seniorMail))
        .child("productId")
        .setValue(purchaseId)
      ref
        .child("users")
        .child(userId)
        .child("details")
        .child("purchuase")
        .child("familyMember")
        .setValue(seniorMail.lowercase())
    } else {
      val familyMember =
        withContext(Dispatchers.IO) {
          FetchFamilyMemberCoroutine(multiPurposeHandler, userEmail)
        }

      if (familyMember != null) {
        stateFlow.value = Invitee(familyMember.inviterMail)

        multiPurposeHandler.setPurchaseId(userId, familyMember.productId)
        multiPurposeHandler.database
          .child("users")
          .child(userId)
          .child("details")
          .child("purchuase")
          .child("seniorFamilyMember")
          .setValue(familyMember.inviterMail.lowercase())
      }
    }
  }

  suspend fun resolveUserEmail(): ProfileEntity? {
    val userId = userRepository.currentUserId() ?: return null

    val cachedFFSUser = cachedUserInfo
    if (cachedFFSUser != null) {
      return cachedFFSUser
    }

    // A result that is not an ApiResult, or that carries no profile, yields null; null results are
    // never cached, so the next call loads again.
    return (withContext(Dispatchers.IO) { LoadUserDetailsCoroutine(multiPurposeHandler, userId) } as? ApiResult)
      ?.let {
        val ffsUser = it.data as ProfileEntity? ?: return null

        // When the stored profile lacks an email, the auth account's email fills it in: it is
        // saved lowercased to the database, while the returned copy keeps its original case.
        if (ffsUser.email == null) {
          val user = auth.currentUser

          val firebaseEmail = user?.email

          if (firebaseEmail != null) {
            multiPurposeHandler.database
              .child("users")
              .child(userId)
              .child("details")
              .child("email")
              .setValue(firebaseEmail.lowercase())

            ffsUser.copy(email = firebaseEmail)
          } else {
            null
          }
        } else {
          ffsUser
        }
      }
      ?.also {
        cachedUserInfo = it
      }
  }

  suspend fun isUpdateRequired(): Boolean {
    val appVersion =
      withContext(Dispatchers.IO) {
        AppVersionLoader(multiPurposeHandler).load()
      } ?: return false

    // Example: remote 2.0.0 against installed 1.16.0 stops at index 0, and 1 < 2 gives true; equal
    // versions give a null index and false. A non-numeric part or a part count other than three
    // throws and also yields false.
    return try {
      val current = appVersion.split('.').map(String::toInt)
      val installed = "1.16.0".split('.').map(String::toInt)
      require(current.size == 3)
      require(installed.size == 3)
      // The first differing part of major, minor and fix decides
      val index = (0 until 3).firstOrNull { installed[it] != current[it] }
      index != null && installed[index] < current[index]
    } catch (_: Throwable) {
      false
    }
  }

  val preferences: DataRepository get() = userRepository

  val settings: DataRepository get() = userRepository

  /**
   * The database is taken from the handler on first access only and reused afterwards.
   */
  val firestore: Lazy<FirebaseDatabase> = lazy { multiPurposeHandler.database }

  /** Unlinks the family member [email] from the plan of [subscriptionOwnerId]. */
  suspend fun syncFamilyMember(email: String?, subscriptionOwnerId: String) =
    FamilySyncJob(this, email, subscriptionOwnerId).run()

  suspend fun updateUserName(name: String) {
    val userId = userRepository.currentUserId() ?: return
    multiPurposeHandler.database.child("users").child(userId).child("details").child("name").setValue(name)
    // Only an already cached profile is updated; a null cache stays null until resolveUserEmail
    // reloads it.
    cachedUserInfo = cachedUserInfo?.copy(name = name)
  }

  /** Removes the user's remote data and account, then signs out. */
  suspend fun deleteAccount() {
    val userId = userRepository.currentUserId() ?: return
    multiPurposeHandler.database.child("users").child(userId).removeValue()
    auth.currentUser?.delete()
    userRepository.sharedPreferences.edit().remove("auth_access_token").remove("auth_user_id").apply()
    logoutManager.logout()
  }
}
