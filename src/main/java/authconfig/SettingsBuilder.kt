// authconfig.SettingsBuilder: the builder of Firebase Auth's action-mail settings, as AuthRepository makes it.
package authconfig

class SettingsBuilder(val kind: Int)
