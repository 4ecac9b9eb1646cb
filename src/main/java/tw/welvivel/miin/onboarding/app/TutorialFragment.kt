/*
 * Shows a horizontal tutorial carousel in a ViewPager2 with a synced tab indicator, and treats
 * page index 2 as the final step. A page-change callback sets the Next button's label from the
 * selected page. The click handler advances the pager, and on the final page it calls
 * onTutorialComplete() on the activity-shared OnboardingViewModel instead.
 */
package tw.welvivel.miin.onboarding.app

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.playback2.HorizontalTransformer
import app.playback2.TabLabelStrategy
import com.google.android.material.tabs.TabLayoutMediator
import onboarding.TutorialPagerAdapter
import onboarding2.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.onboarding.databinding.FragmentTutorialBinding

class TutorialFragment : BindingFragment<FragmentTutorialBinding>(FragmentTutorialBinding::inflate) {

    val viewModel by activityViewModel<OnboardingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            vpTutorial.run {
                // Keeps up to two pages on each side of the current one built, so neighbouring
                // pages are ready before a swipe reaches them.
                offscreenPageLimit = 2

                setPageTransformer(HorizontalTransformer())

                adapter = TutorialPagerAdapter()
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
            }

            // Must follow setting the adapter above, because TabLayoutMediator.attach() throws if
            // the ViewPager2 has no adapter yet.
            TabLayoutMediator(
                tabLayout,
                vpTutorial,
                TabLabelStrategy(),
            ).attach()

            vpTutorial.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {

                    override fun onPageSelected(position: Int) {
                        // For example, moving to index 2 shows the completion text, and moving
                        // back to 1 restores the next-step text.
                        binding.btnNext.text = when (position) {
                            2 -> getString(R.string.onboarding_tutorial_complete)
                            else -> getString(R.string.next_step)
                        }
                    }
                },
            )

            // Next moves through the 3 steps; on the last one it completes the tutorial.
            btnNext.setOnClickListener {
                // From index 1, a click moves to index 2, and the page callback then relabels the
                // button; a second click calls onTutorialComplete().
                if (vpTutorial.currentItem < 2) vpTutorial.currentItem += 1 else viewModel.onTutorialComplete()
            }
        }
    }

    companion object {
        fun newInstance() = TutorialFragment()
    }
}
