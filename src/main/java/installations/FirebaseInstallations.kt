package installations

/** Firebase Installations, under the names the copied FCM metrics use. */
typealias FirebaseInstallations = com.google.firebase.installations.FirebaseInstallations

typealias FirebaseInstallationsApi = com.google.firebase.installations.FirebaseInstallationsApi
