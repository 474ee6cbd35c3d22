/*
 * Gives ProgressButtonBinding's button, icon, badge and progress bar the names used in this
 * package.
 */
package com.cyrotia.presentation.travels.add.photo

import app.binding.ProgressButtonBinding

val ProgressButtonBinding.photoPicker get() = actionButton

val ProgressButtonBinding.photo get() = icon

val ProgressButtonBinding.picture get() = badge

val ProgressButtonBinding.progress get() = progressBar
