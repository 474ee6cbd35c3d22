// serialization.SerializedName: Firebase Realtime Database's @PropertyName under the name FamilyMemberDto uses (stand-in in stubs/).
package serialization

typealias SerializedName = com.google.firebase.database.PropertyName
