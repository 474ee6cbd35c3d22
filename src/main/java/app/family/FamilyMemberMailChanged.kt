/*
 * Holds the changed member mail text as a FamilyAction, compared by that text.
 */
package app.family

data class FamilyMemberMailChanged(val mail: String) : FamilyAction
