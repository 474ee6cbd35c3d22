package com.cyrotia.presentation.countries

import android.widget.TextView
import app.binding.TitleBinding

/** The footer's text view, under the name the fragment uses. */
internal val TitleBinding.text: TextView get() = title
