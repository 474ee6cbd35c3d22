/*
 * Carries the mail address of a member to add, as a FamilyAction value.
 */
package app.family

data class AddFamilyMember(val memberMail: String) : FamilyAction
