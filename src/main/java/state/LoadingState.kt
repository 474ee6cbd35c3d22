package state

/** Whether a screen waits for a store call. */
class LoadingState {
    var isLoading = false
}
