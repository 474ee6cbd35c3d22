package ui

/** Compose's Modifier under the name the screens package's compiled lambdas take. */
interface Modifier : androidx.compose.ui.Modifier
