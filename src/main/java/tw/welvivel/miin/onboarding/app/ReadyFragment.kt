/*
 * Final onboarding screen: the ready button calls ready() on the activity-scoped
 * OnboardingViewModel, and both the private icon and its label call switchPrivate(). The checkbox
 * image is not changed in those click handlers; it is redrawn only from privateStateFlow, so the
 * icon always shows the view model's current value.
 */
package tw.welvivel.miin.onboarding.app

import android.os.Bundle
import android.view.View
import app.ui.util.collectLatestOnStarted
import onboarding2.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.onboarding.databinding.FragmentReadyBinding

class ReadyFragment : BindingFragment<FragmentReadyBinding>(FragmentReadyBinding::inflate) {

    /**
     * Scoped to the activity, so other fragments in the same activity that request this view model
     * get the same instance.
     */
    val viewModel by activityViewModel<OnboardingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            btnReady.setOnClickListener { viewModel.ready() }

            ivPrivate.setOnClickListener { viewModel.switchPrivate() }

            tvPrivate.setOnClickListener { viewModel.switchPrivate() }

            collectLatestOnStarted(viewModel.privateStateFlow) {
                // true shows icon_check and false shows icon_uncheck.
                binding.ivPrivate.setImageResource(if (it) R.drawable.icon_check else R.drawable.icon_uncheck)
            }
        }
    }

    companion object {
        fun newInstance() = ReadyFragment()
    }
}
