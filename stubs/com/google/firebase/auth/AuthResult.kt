// Stand-in for Firebase Auth's AuthResult, GetTokenResult and FirebaseAuthException: what its calls end with.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class AuthResult(val user: FirebaseUser?)

class GetTokenResult(val token: String?)

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
