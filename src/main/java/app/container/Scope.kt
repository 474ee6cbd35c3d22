package app.container

/** The firebase-common component container that providers resolve bindings from. */
typealias Scope = com.google.firebase.components.ComponentContainer
