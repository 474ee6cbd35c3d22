/*
 * Shows the news screen as Compose content inside a fragment and carries out the one-off effects
 * its view model emits. The support action bar is hidden when the fragment is created, and each
 * resume is reported to the view model. handleEffect either opens a link in another app or shows a
 * toast.
 */
package com.cyrotia.presentation.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import base.BaseFragment
import compose.composeView
import dagger.hilt.android.AndroidEntryPoint
import util.showToast

@AndroidEntryPoint
class NewsFragment : BaseFragment<NewsEffect>() {

    override val viewModel: NewsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            NewsScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onEvent(NewsEvent.OnResume)
    }

    override fun handleEffect(effect: NewsEffect) {
        when (effect) {
            is NewsEffect.OpenUrl -> {
                // The link is wrapped in a chooser so the user picks the app that opens it, and
                // the NEW_TASK flag starts that app in its own task.
                val openURLIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(effect.url)
                )
                openURLIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val i = Intent.createChooser(openURLIntent, null)
                startActivity(i)
            }

            is NewsEffect.ShowMessage -> {
                val context = requireContext()
                context.showToast(effect.message)
            }
        }
    }
}
