package app.login

/** A failed request is shown as its message, or as an empty dialog when it has none. */
fun ShowFailureDialog(error: Throwable) = ShowMessageEffect(error.message.orEmpty())
