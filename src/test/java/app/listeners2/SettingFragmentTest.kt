/*
 * Drives the settings screen end to end under Robolectric against a StandInServer rule that the
 * tests seed and then query, checking both what the app shows and what the server ends up storing.
 * The tests reach the home screen as a named user, open Settings on the Profile tab and tap its
 * rows. Loading is asynchronous, so they poll with waitUntil or idle the main looper between
 * steps. Theme, language and font changes recreate the home activity, so those tests fetch it
 * again through currentHome and walk back through the private helpers choose and backToProfile.
 * Process-wide night mode and default locale are restored after every test.
 */
package app.listeners2

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import app.playback.ProfileVoiceRecorderDialogFragment
import app.verify.ui.VerifyPhoneFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import android.content.res.Configuration
import android.content.res.Resources
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.recyclerview.widget.RecyclerView
import app.darkmode.DarkModeFragment
import app.fontsize.FontSize
import app.qa.list.FeedbackFragment
import app.ui.sheet.WebViewBottomSheet
import app.ui.listeners2.LanguageSettingFragment
import app.utils.PreferenceStore
import fontsetting.FontSettingFragment
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import tw.welvivel.common.MiinContextProvider
import app.story4.UserProfileFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.welvivel.miin.R
import tw.welvivel.miin.StandInServer
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.idleMain
import tw.welvivel.miin.login.app.LoginActivity
import tw.welvivel.miin.logo.app.LogoActivity
import tw.welvivel.miin.openSettings
import tw.welvivel.miin.openStory
import tw.welvivel.miin.reachHome
import tw.welvivel.miin.shownTexts
import tw.welvivel.miin.storyPage
import tw.welvivel.miin.fragments
import app.databinding.StoryBinding
import app.hashtag.HashtagFragment
import app.feed.FeedFragment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import tw.welvivel.miin.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    @get:Rule
    val server = StandInServer()
    /**
     * Captured when the test instance is built, before any test body runs, so tearDown can put
     * back the locale that the language test replaces.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        // Night mode and the default locale are static, process-wide settings; without resetting
        // them here, a dark theme or Traditional Chinese chosen in one test would carry into the
        // next.
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
        Locale.setDefault(locale)
    }

    @Test
    fun loggingOutDeregistersTheDeviceSignsOutAndGoesBackThroughTheLauncherToLogin() {
        // Stores a push token before home is reached, so home has a device to register; the wait
        // below ensures the server lists it, which makes the empty list after logout meaningful.
        app.utils.PreferenceStore.putString(org.robolectric.RuntimeEnvironment.getApplication(), "fcm_token", "device-1")
        val home = reachHome(server, "ivy")
        waitUntil { server.get("/account/devices", "stub.google:ivy").contains("device-1") }

        // confirm taps Log out, accepts its dialog and returns only once home is finishing, so the
        // server and auth checks below see the completed logout.
        confirm(openSettings(home).binding.tvLogout, home)

        assertEquals("""{"tokens":[]}""", server.get("/account/devices", "stub.google:ivy"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Building LogoActivity from the very intent home started and running setup lets it decide
        // where to go next, which must be Login.
        val logo = Robolectric.buildActivity(LogoActivity::class.java, lastStarted(home, LogoActivity::class.java.name)).setup().get()
        waitUntil { logo.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(logo).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingTheAccountAfterItsConfirmationMakesTheServerForgetTheUser() {
        val home = reachHome(server, "jack")

        confirm(openSettings(home).binding.tvDeleteAccount, home)

        // A 403 for the deleted user's own settings shows the server no longer knows the account.
        assertEquals(403, server.send("GET", "/mobile/v4/setting/me", null, "stub.google:jack"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Asserts inside lastStarted that the final explicit start from home was LogoActivity.
        lastStarted(home, LogoActivity::class.java.name)
    }

    @Test
    fun aDataScreenWhoseSessionEndedReturnsToLogin() {
        val home = reachHome(server, "kate")
        val settings = openSettings(home)
        FirebaseAuth.getInstance().b()

        // Tapping the push-notification row must now make home finish; the start checked below
        // must be Login.
        settings.binding.tvPushNotification.performClick()
        waitUntil { home.isFinishing }

        lastStarted(home, LoginActivity::class.java.name)
    }

    @Test
    fun settingsShowTheAccountsSettingsFromTheServer() {
        val home = reachHome(server, "lena")
        // Both settings are written straight to the server before Settings opens, so the screen
        // has to show them from its first load rather than after a tap.
        server.send("PATCH", "/mobile/v4/friend/setting", """{"fieldMask":["isPrivate"],"isPrivate":true}""", "stub.google:lena")
        server.send("PATCH", "/mobile/story/v5/setting", """{"fieldMask":["autoTranslate"],"autoTranslate":true}""", "stub.google:lena")

        val settings = openSettings(home)
        // Once the private-account check mark appears, the other loaded values are asserted
        // without further waiting.
        waitUntil { icon(settings.binding.ivPrivateAccount) == R.drawable.icon_check }

        assertEquals(R.drawable.icon_check, icon(settings.binding.ivAutoTranslate))
        assertTrue(settings.binding.llFollowerRequestList.isShown)
        assertTrue(settings.binding.tvVersion.text.contains("4.8.1"))
        // Labels are compared as strings resolved from home, so the check holds in whatever locale
        // the test runs.
        assertTrue(settings.requireView().shownTexts().containsAll(listOf(R.string.setting_private_account, R.string.me_setting_follow_request, R.string.setting_logout).map { home.getString(it) }))
        settings.binding.llShareLink.performClick()
        // Share link starts a system chooser; the wrapped intent under EXTRA_INTENT carries the
        // profile address built from the username.
        val chooser = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://miin.example/u/lena", chooser.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theAccountTurnsPrivateAndPublicAgainAfterEachConfirmation() {
        val settings = openSettings(reachHome(server, "mia"))
        // Taps are made only after the view model has a state, so the first toggle acts on the
        // loaded setting.
        waitUntil { settings.viewModel.currentState() != null }

        // The first pass turns the account private and the second turns it public again; each tap
        // opens a confirmation whose positive button is pressed, and then both the icon and the
        // stored isPrivate must match.
        for (private in listOf(true, false)) {
            settings.binding.llPrivateAccount.performClick()
            idleMain()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { icon(settings.binding.ivPrivateAccount) == if (private) R.drawable.icon_check else R.drawable.icon_uncheck }
            assertTrue(server.get("/mobile/v4/friend/setting", "stub.google:mia").contains(""""isPrivate":$private"""))
        }
    }

    /**
     * Auto-translate turns on and off. On, the story page shows the translation (the
     * stand-in's is the text in capitals), its hints switch it to the original and back, and the
     * story's hashtag page lists it under its translated title; off, the original shows.
     */
    @Test
    fun autoTranslateTurnsOnAndOff() {
        // Another user posts a story whose content ends in a hashtag, giving the feed a story to
        // open and a hashtag page to reach.
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        server.send("POST", "/mobile/posting/v5/story", """{"title":[{"type":"plain","text":"Rain in Taipei"}],
            "content":[{"type":"plain","text":"Wet streets "},{"type":"hashtag","query":"#rain"}],"coverKeys":[],"videoKeys":[],"audioKey":""}""", "stub.google:dave")
        val home = reachHome(server, "quinn")
        val settings = openSettings(home)
        waitUntil { settings.viewModel.currentState() != null }
        // Resolved once from home: hide is the label shown while a translation is visible, show
        // the one shown while the original is.
        val (hide, show) = home.getString(R.string.story_details_comment_hide_translation) to home.getString(R.string.story_details_comment_show_translation)

        for (on in listOf(true, false)) {
            settings.binding.llAutoTranslate.performClick()
            // No view change signals that the toggle has been saved, so the main looper is idled
            // 100 times with 20 ms sleeps, about two seconds, before the server is read.
            repeat(100) { idleMain(); Thread.sleep(20) }
            assertTrue(server.get("/mobile/story/v5/setting", "stub.google:quinn").contains(""""autoTranslate":$on"""))
            assertEquals(if (on) R.drawable.icon_check else R.drawable.icon_uncheck, icon(settings.binding.ivAutoTranslate))

            // Switches to the feed tab, where openStory finds the story by its title.
            home.binding.bottomNavigation.selectedItemId = R.id.navigationFeed
            val row = openStory(home, "Rain in Taipei").binding.storyRecyclerView
            // The story row is found through its translate layout; the parent of that layout is
            // bound with StoryBinding to reach the hints and the text.
            waitUntil { row.findViewById<View>(R.id.translateLayout) != null }
            val story = StoryBinding.bind(row.findViewById<View>(R.id.translateLayout)!!.parent as View)
            val (original, translation) = "Rain in Taipei\nWet streets #rain" to "RAIN IN TAIPEI\nWET STREETS #RAIN"
            // With translation on, the page must list the uppercase text and the hide hint; with
            // it off, only the original.
            assertEquals(if (on) listOf(translation, hide) else listOf(original), story.root.shownTexts())
            if (on) {
                story.translateHideHint.performClick()
                assertEquals(listOf(original, show), story.root.shownTexts())
                story.translateShowHint.performClick()
                assertEquals(listOf(translation, hide), story.root.shownTexts())
                story.translateHideHint.performClick()
            }
            // The first child of the storyText container is the TextView whose Spanned text
            // carries the hashtag's click handler.
            val text = (story.storyTextContentWrapper.findViewById<ViewGroup>(R.id.storyText)!!.getChildAt(0) as TextView).text as Spanned
            // Exactly one ClickableSpan must cover the first character of #rain; calling its
            // onClick acts as a tap on the hashtag and opens its page.
            text.getSpans(text.indexOf("#rain"), text.indexOf("#rain") + 1, ClickableSpan::class.java).single().onClick(story.root)
            // singleOrNull keeps polling while there is no hashtag page, or more than one; the
            // page must list the story under its translated title when on and under its original
            // title when off.
            waitUntil { fragments(home.supportFragmentManager).filterIsInstance<HashtagFragment>().singleOrNull()?.view?.shownTexts().orEmpty().any { (if (on) "RAIN IN TAIPEI" else "Rain in Taipei") in it } }

            // Popping the hashtag page off its own manager returns to the story page.
            fragments(home.supportFragmentManager).filterIsInstance<HashtagFragment>().single().parentFragmentManager.popBackStackImmediate()
            storyPage(home.supportFragmentManager)!!.isReady() // back to the feed, and to Settings
            // Returns to the Profile tab, where Settings was opened, so the next pass can tap its
            // row there.
            home.binding.bottomNavigation.selectedItemId = R.id.navigationProfile
        }
    }

    @Test
    fun darkModeSwitchesTheThemeAndTheChoiceHoldsAfterARestart() {
        server.send("POST", "/mobile/v4/setting/me", """{"username":"dave"}""", "stub.google:dave")
        // Two stories by another user, posted through the server's own endpoint, give the feed
        // cards to react to later.
        listOf("Rain in Taipei", "Tea season").forEach { server.send("POST", "/stand-in/story", """{"title":"$it"}""", "stub.google:dave") }
        openSettings(reachHome(server, "nora")).binding.tvDarkMode.performClick()
        idleMain()

        // Rows 0, 1 and 2 of the dark mode list map to following the system, always light and
        // always dark; the loop ends on dark, which the configuration check below relies on.
        for ((row, mode) in listOf(0 to MODE_NIGHT_FOLLOW_SYSTEM, 1 to MODE_NIGHT_NO, 2 to MODE_NIGHT_YES)) {
            choose(row, DarkModeFragment::class.java.name)
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
        // currentHome is read again because the theme change recreates the home activity; the
        // night bits of its configuration must now say dark.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, currentHome().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // In the dark theme the options read light on the dark page.
        val page = (currentHome().supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment).childFragmentManager.findFragmentByTag(DarkModeFragment::class.java.name)!!
        assertEquals(android.graphics.Color.WHITE, page.requireView().findViewById<android.widget.TextView>(R.id.title)!!.currentTextColor)
        // Leaves through the page's back arrow and then Settings' back arrow, checking that the
        // recreated home still shows the profile.
        backToProfile(DarkModeFragment::class.java.name, R.id.iconBack, "nora")
        // The recreated feed follows a reaction on the story page: its card counts it with no pull.
        currentHome().binding.bottomNavigation.selectedItemId = R.id.navigationFeed
        val story = openStory(currentHome(), "Rain in Taipei")
        story.binding.emoji.performClick()
        // Waits for the reaction to register before going back.
        waitUntil { story.binding.emoji.isSelected }
        currentHome().onBackPressedDispatcher.onBackPressed()
        // A lambda, so that each poll searches the feed afresh: it walks every child of each
        // FeedFragment's secondListView and picks the first card that shows the story title.
        val card = { fragments(currentHome().supportFragmentManager).filterIsInstance<FeedFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.secondListView) }
            .flatMap { list -> (0 until list.childCount).map(list::getChildAt) }.firstOrNull { "Rain in Taipei" in it.shownTexts() } }
        // The count must reach 1 with no refresh gesture, so the feed has to learn of the reaction
        // from the story page.
        waitUntil { card()?.findViewById<TextView>(R.id.tvEmojiCount)?.text?.toString() == "1" }

        // The process ends and the app starts again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // Koin is stopped so that calling the application's onCreate again can start its container
        // anew, as a new process would.
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        // Dark was the last choice made, so it must come back from storage.
        assertEquals(MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theAppLanguageChangesAndTheScreensComeBackInIt() {
        openSettings(reachHome(server, "olga")).binding.tvAppLanguage.performClick()
        idleMain()

        // Row 1 is Traditional Chinese; the assertions then check the recreated home's
        // configuration, the default locale and the stored index 1.
        choose(1, LanguageSettingFragment::class.java.name)

        assertEquals(Locale.TRADITIONAL_CHINESE, currentHome().resources.configuration.locales[0])
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault())
        assertEquals(1, PreferenceStore.getInt(RuntimeEnvironment.getApplication(), "key_app_language", 0))
        val tab = currentHome().supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment
        // The page's last three texts are its options, which must now read in Traditional Chinese.
        assertEquals(listOf("系統預設", "繁體中文", "English"), tab.childFragmentManager.findFragmentByTag(LanguageSettingFragment::class.java.name)!!.requireView().shownTexts().takeLast(3))
        backToProfile(LanguageSettingFragment::class.java.name, R.id.backButton, "olga")
    }

    @Test
    fun theAppFontSizeScalesTheHomeScreen() {
        openSettings(reachHome(server, "pia")).binding.tvAppFontSize.performClick()
        idleMain()

        // FontSize.Larger.value is both the row tapped and the value stored; the recreated home
        // must then run at a font scale of 1.5.
        choose(FontSize.Larger.value, FontSettingFragment::class.java.name)

        assertEquals(1.5f, currentHome().resources.configuration.fontScale)
        // The default of 1 is returned only when nothing was stored.
        assertEquals(FontSize.Larger.value, PreferenceStore.getInt(RuntimeEnvironment.getApplication(), "key_app_font_size", 1))
        backToProfile(FontSettingFragment::class.java.name, R.id.iconBack, "pia")
    }

    @Test
    fun termsAndTutorialOpenTheBrowserAndPrivacyTheWebSheet() {
        val home = reachHome(server, "rosa")
        val settings = openSettings(home)

        // Terms and tutorial start browser intents directly, read from the next started activity;
        // the privacy policy instead opens an in-app bottom sheet, found after idling, whose
        // keyUrl argument must be the policy string.
        settings.binding.tvTermOfService.performClick()
        assertEquals("https://docs.example/terms-of-service", shadowOf(home).nextStartedActivity.dataString)
        settings.binding.tvMiinTutorial.performClick()
        assertEquals("https://video.example/watch?v=tutorial", shadowOf(home).nextStartedActivity.dataString)
        settings.binding.tvPrivacyPolicy.performClick()
        idleMain()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<WebViewBottomSheet>().single()
        assertEquals(home.getString(R.string.url_privacy_policy), sheet.requireArguments().getString("keyUrl"))
    }

    @Test
    fun feedbackListsTheQuestionsWithTheirAnswers() {
        val home = reachHome(server, "sara")
        // A question is filed as this user and then answered through the admin endpoint;
        // feedbackId 1 refers to this first feedback.
        server.send("POST", "/mobile/v4/setting/feedback", """{"category":"feedback","content":"Where is dark mode?"}""", "stub.google:sara")
        server.send("POST", "/admin/feedback:reply", """{"feedbackId":1,"reply":"In Settings."}""", "stub.google:admin")

        openSettings(home).binding.tvFeedback.performClick()
        idleMain()
        val tab = home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment
        val feedback = tab.childFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
        // List rows read as their text followed by " (", so the answer is matched by prefix and
        // the question must be the first row.
        waitUntil { feedback.binding.recyclerView.shownTexts().any { it.startsWith("In Settings. (") } }
        assertTrue(feedback.binding.recyclerView.shownTexts()[0].startsWith("Where is dark mode? ("))
    }

    @Test
    fun aPhoneIsVerifiedByTheCodeItsSmsBringsAfterAWrongCodeIsRefused() {
        val home = reachHome(server, "uma")
        val settings = openSettings(home)
        waitUntil { settings.viewModel.currentState() != null }
        // The clip row starts the voice check; the phone step follows only once the recorder
        // reports success.
        settings.binding.mySettingClip.performClick()
        idleMain()
        // The voice check comes first: its recorder saves the voice (done here as its upload does)
        // and reports it saved, then the phone is asked.
        val asset = server.request("POST", "/mobile/v4/user/profile/audio:upload", """{"mimeType":"audio/mp4"}""", "stub.google:uma").second
        // The match runs from /upload/ to the next quote, and its group is the key before any
        // query: for /upload/k1?sig=x the whole path is the target of the PUT and k1 is saved as
        // the profile's audio key.
        val upload = Regex("/upload/([^?]+)[^\"]*").find(asset)!!
        server.send("PUT", upload.value, "voice")
        server.send("PATCH", "/mobile/v4/user/profile", """{"fieldMask":["audio"],"audioKey":"${upload.groupValues[1]}"}""", "stub.google:uma")
        // Calls the recorder's success step directly, after which the phone verification dialog
        // must be present.
        settings.parentFragmentManager.fragments.filterIsInstance<ProfileVoiceRecorderDialogFragment>().single().showSuccessMessage()
        idleMain()
        val verify = settings.parentFragmentManager.fragments.filterIsInstance<VerifyPhoneFragment>().single()
        // The ViewPager2's first child is its internal RecyclerView, so each page's view is
        // reached through its adapter position: 0 for the number, 1 for the code.
        val pages = verify.binding.vpVerifyPhone.getChildAt(0) as RecyclerView
        val phone = pages.findViewHolderForAdapterPosition(0)!!.itemView
        phone.requireViewById<EditText>(R.id.etPhoneNumber).setText("912345678")
        phone.requireViewById<View>(R.id.btnSend).performClick()
        // Sending the number must move the pager to the code page.
        waitUntil { verify.binding.vpVerifyPhone.currentItem == 1 }
        // The text of the SMS the server sent is read back from its test endpoint.
        val sms = Regex(""""text":"([^"]*)"""").find(server.get("/test/sms", "stub.google:uma"))!!.groupValues[1]

        val code = pages.findViewHolderForAdapterPosition(1)!!.itemView
        // Each digit d becomes (d + 1) mod 10, so every position differs from the real code:
        // 093481 becomes 104592.
        val wrong = Regex("\\d{6}").find(sms)!!.value.map { '0' + (it - '0' + 1) % 10 }
        listOf(R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6).forEachIndexed { i, id -> code.requireViewById<EditText>(id).setText(wrong[i].toString()) }
        code.requireViewById<View>(R.id.btnSend).performClick()
        // The failure text must show inside the dialog's window, and the server must still hold
        // phoneVerified false.
        waitUntil { verify.requireDialog().window!!.decorView.shownTexts().contains(home.getString(R.string.account_verification_verify_failed)) }
        assertTrue(server.get("/mobile/v4/user/setting", "stub.google:uma").contains(""""phoneVerified":false"""))

        // Delivers the real SMS with a success status, in the form of an SmsRetriever broadcast,
        // so the app has to read the code from the message itself.
        home.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        // Once clGoldenV shows, the server and the Settings label must both report the phone as
        // verified.
        waitUntil { verify.binding.clGoldenV.isShown }
        assertTrue(server.get("/mobile/v4/user/setting", "stub.google:uma").contains(""""phoneVerified":true"""))
        waitUntil { settings.binding.tvPhoneVerified.text == home.getString(R.string.setting_verified) }
    }

    @Test
    fun theVoiceChecksUploadSaysSoWhenItFails() {
        val settings = openSettings(reachHome(server, "uma"))
        waitUntil { settings.viewModel.currentState() != null }
        settings.binding.mySettingClip.performClick()
        idleMain()
        val recorder = settings.parentFragmentManager.fragments.filterIsInstance<ProfileVoiceRecorderDialogFragment>().single()
        // Signed out meanwhile, the finished recording's upload fails, and the recorder says so.
        FirebaseAuth.getInstance().b()
        recorder.showTitle("")
        waitUntil { recorder.requireDialog().window!!.decorView.shownTexts().contains(settings.getString(R.string.error_unknown)) }
    }

    @Test
    fun feedbackIsSentToTheServerButAnEmptyOneIsNot() {
        val home = reachHome(server, "vera")
        openSettings(home).binding.tvFeedback.performClick()
        idleMain()
        val tab = home.supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment
        val feedback = tab.childFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
        // Waits for the send button to show before any typing.
        waitUntil { feedback.binding.send.isShown }

        // Sends text, waits until the input clears, then closes the acknowledgement dialog with
        // its positive button.
        fun send(text: String) {
            feedback.binding.feedbackInput.setText(text)
            feedback.binding.send.performClick()
            waitUntil { feedback.binding.feedbackInput.text.isEmpty() }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // "Got it"
        }
        // The questions the list shows once it is back in view, newest first.
        fun listed() = feedback.binding.recyclerView.takeIf { it.isShown }?.shownTexts()?.map { it.substringBefore(" (") }

        // Send is tapped before any text is typed; the server check at the end shows that nothing
        // was stored for it.
        feedback.binding.send.performClick()
        send("Please add a dark theme")
        waitUntil { listed() == listOf("Please add a dark theme") }
        // The add button brings the input back for a second question.
        feedback.binding.add.performClick()
        send("And a larger font")
        waitUntil { listed() == listOf("And a larger font", "Please add a dark theme") }

        val sent = server.get("/test/feedback", "stub.google:vera")
        // The server keeps questions in the order they were sent, oldest first, the reverse of the
        // list.
        assertEquals(listOf("Please add a dark theme", "And a larger font"), Regex(""""content":"([^"]*)"""").findAll(sent).map { it.groupValues[1] }.toList())
    }

    /** The home activity now showing (a new one after the theme, language or font changes). */
    private fun currentHome() = MiinContextProvider.homeActivity as HomeActivity

    /** Taps [row] of the list on the Profile tab's page tagged [tag]. */
    private fun choose(row: Int, tag: String) {
        // The Profile tab's parent fragment holds its pages in its child manager, under the tag
        // the caller passes.
        val tab = currentHome().supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment
        val page = tab.childFragmentManager.findFragmentByTag(tag)!!
        // Walks the page's views level by level: each step collects all children of the previous
        // level's ViewGroups and stops when none are left, so flatten yields breadth-first order
        // and first picks the shallowest RecyclerView.
        val list = generateSequence(listOf(page.requireView())) { level -> level.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<RecyclerView>().first()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // About 200 ms of idling lets the choice apply and the home activity be recreated.
        repeat(10) { idleMain(); Thread.sleep(20) }
    }

    /**
     * The page tagged [tag] still shows on the Profile tab of the home now showing; its back arrow
     * [back] leads to Settings, and Settings' back arrow to [user]'s profile with its header.
     */
    private fun backToProfile(tag: String, back: Int, user: String) {
        val tab = currentHome().supportFragmentManager.findFragmentByTag("ProfileParentFragment") as MainHomeFragment
        val page = tab.childFragmentManager.findFragmentByTag(tag)!!
        assertTrue(page.requireView().isShown)
        page.requireView().requireViewById<View>(back).performClick()
        // Lambdas re-query the child manager on each poll, since the fragment found there may
        // change while the back navigation runs.
        val settings = { tab.childFragmentManager.findFragmentByTag("SettingFragment") as? SettingFragment }
        waitUntil { settings()?.view?.isShown == true }
        settings()!!.binding.iconBack.performClick()
        val profile = { tab.childFragmentManager.fragments.filterIsInstance<UserProfileFragment>().firstOrNull() }
        // The profile must show with the user's name as its nickname, and home must not be
        // finishing, so going back stayed inside the app.
        waitUntil { profile()?.view?.isShown == true && profile()!!.binding.tvNickname.text.toString() == user }
        assertFalse(currentHome().isFinishing)
    }

    /**
     * Returns the resource id Robolectric recorded for the drawable, or null when the view has
     * none.
     */
    private fun icon(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

    /** Taps [action], confirms the dialog it asks, and waits for home to finish. */
    private fun confirm(action: View, home: HomeActivity) {
        action.performClick()
        idleMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Every confirmed action here ends by finishing home; waiting for that lets callers check
        // the final state.
        waitUntil { home.isFinishing }
    }

    /** The last activity home started (skipping the permission requests), checked to be [expected]. */
    private fun lastStarted(home: HomeActivity, expected: String) =
        generateSequence { shadowOf(home).nextStartedActivity }.last { it.component != null }.also { assertEquals(expected, it.component!!.className) }
}
