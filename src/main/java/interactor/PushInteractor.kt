package interactor

import app.support.Analytics
import auth.AuthRepository

/** What the push service works with: the stored push token, analytics and the signed-in user. */
class PushInteractor(val tokenRepository: TokenRepository, settings: Any?, val authRepository: AuthRepository) {
    /** The settings binding is the user statistics, which log the app's analytics events. */
    val analytics: Analytics = settings as Analytics
}
