// authflow.ActionSettings: Firebase Auth's settings of an action mail (requestKind 1 is a password reset), as AuthRepository builds them.
package authflow

import authconfig.SettingsBuilder

class ActionSettings(val builder: SettingsBuilder) {
    var requestKind = 0
}
