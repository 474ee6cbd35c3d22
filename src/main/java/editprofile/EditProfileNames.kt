package editprofile

/** The edit-profile screen's view model and effects, under the names its fragment uses. */
typealias EditProfileViewModel = profile.ProfileViewModel

typealias EditProfileEffect = profile.ProfileEffect

typealias ConfirmDiscardEffect = profile.NavigateBack

typealias ShowMessage = profile.ShowMessage
