/*
 * Exposes FabListBinding's layout view under the name editLayout.
 */
package com.cyrotia.presentation.travels

import app.binding.FabListBinding

val FabListBinding.editLayout get() = layout
