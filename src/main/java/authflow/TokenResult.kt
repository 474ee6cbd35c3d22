// authflow.TokenResult: Firebase Auth's GetTokenResult under the name AuthRepository uses (stand-in in stubs/).
package authflow

typealias TokenResult = com.google.firebase.auth.GetTokenResult
