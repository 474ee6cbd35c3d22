/*
 * A profile event carrying a new name that replaces the state's name.
 */
package profile

data class ChangeUserName(val name: String) : ProfileEvent
