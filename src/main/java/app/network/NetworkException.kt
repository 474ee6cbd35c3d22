package app.network

typealias NetworkException = com.google.firebase.FirebaseNetworkException
