// authuser.SignInResult: Firebase Auth's AuthResult under the name AuthRepository uses (stand-in in stubs/).
package authuser

typealias SignInResult = com.google.firebase.auth.AuthResult
