/*
 * Walks a newly signed-in user through OnboardingActivity under Robolectric, checking each step on
 * the screen and against the StandInServer rule. Two refused usernames must each bring up their
 * error dialog while the server still answers 403 for gina's settings. The accepted name turns
 * that answer into 200 and shows the tutorial, whose pager is stepped to its last page before the
 * ready screen. Choosing private there must start HomeActivity and store isPrivate true on the
 * server.
 */
package tw.welvivel.miin.onboarding.app

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.reachLogin
import tw.welvivel.miin.signInWithGoogle
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val server = StandInServer()

    @Test
    fun aNewUserPicksAGoodNameGoesThroughTheTutorialTurnsPrivateAndReachesHome() {
        // The launch intent comes from signing gina in through the login screen, so the activity
        // starts with her account.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, signInWithGoogle(reachLogin(), "gina")).setup().get()
        idleMain()
        val account = onboarding.supportFragmentManager.fragments.filterIsInstance<GenerateAccountFragment>().single().binding

        // The second name has 21 letters, one more than the limit of 20 that its error message is
        // formatted with.
        for ((name, refusal) in listOf(
            "" to app.getString(R.string.onboarding_error_empty_username),
            "g".repeat(21) to app.getString(R.string.onboarding_error_username_too_long, 20)
        )) {
            account.usernameEditText.setText(name)
            account.sendButton.performClick()
            // Refusals show in a dialog, so the loop waits for the latest dialog's text to match
            // this refusal.
            waitUntil { message() == refusal }
            // A 403 for gina's settings shows the refused name created nothing on the server.
            assertEquals(403, server.send("GET", "/mobile/v4/setting/me", null, "stub.google:gina"))
        }

        account.usernameEditText.setText("gina")
        account.sendButton.performClick()
        waitUntil { onboarding.supportFragmentManager.fragments.any { it is TutorialFragment && it.isResumed } }
        // After the accepted name, the same request succeeds, so the account now exists.
        assertEquals(200, server.send("GET", "/mobile/v4/setting/me", null, "stub.google:gina"))

        val tutorial = onboarding.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().single().binding
        // Each Next click moves the pager one page: step 0 expects page 1 and step 1 expects page
        // 2.
        repeat(2) { step ->
            tutorial.btnNext.performClick()
            idleMain()
            assertEquals(step + 1, tutorial.vpTutorial.currentItem)
        }
        // On the last page the button shows the completion label, and clicking it leads on to
        // ReadyFragment.
        assertEquals(app.getString(R.string.onboarding_tutorial_complete), tutorial.btnNext.text.toString())
        tutorial.btnNext.performClick()
        waitUntil { onboarding.supportFragmentManager.fragments.any { it is ReadyFragment && it.isResumed } }

        val ready = onboarding.supportFragmentManager.fragments.filterIsInstance<ReadyFragment>().single().binding
        ready.tvPrivate.performClick()
        ready.btnReady.performClick()
        // The ready button finishes the activity, and this wait covers that work.
        waitUntil { onboarding.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        // The privacy choice made on the ready screen is read back from the server's friend
        // settings.
        assertTrue(server.get("/mobile/v4/friend/setting", "stub.google:gina").contains("\"isPrivate\":true"))
    }

    /**
     * Returns the text of the latest dialog's standard message view, or null when no dialog has
     * been shown yet.
     */
    private fun message() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
