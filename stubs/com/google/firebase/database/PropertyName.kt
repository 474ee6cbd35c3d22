// Stand-in for Firebase Realtime Database's @PropertyName: the name under which a getter's value is stored.
package com.google.firebase.database

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FIELD)
annotation class PropertyName(val value: String)
