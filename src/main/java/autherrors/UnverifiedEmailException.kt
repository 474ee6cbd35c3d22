package autherrors

/** Sign-in with an e-mail address that is not verified yet. */
class UnverifiedEmailException : Exception("The e-mail address is not verified.")
