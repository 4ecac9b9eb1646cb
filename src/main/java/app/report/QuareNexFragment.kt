/*
 * Runs the report screen: it reads story, user and comment ids from its arguments, builds a
 * QuareNexPresenter and its collaborators in onAttach, and shows report categories in a list. List
 * rows call back through ReportController, which stores the chosen category and typed reason on
 * the presenter and refilters the items. The presenter in turn drives this fragment through
 * QuareNexView for loading, alerts and messages. onAttach must run before onViewCreated, because
 * the view setup reads the lateinit presenter and navigators.
 */
package app.report

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import addfriend.ActionClickListener
import app.model2.CommentId
import app.model2.ReportCategory
import app.model2.StoryId
import app.model2.UserId
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import app.report2.QuareNexUseCase
import app.quarenex.DefaultReportFactory
import app.quarenex.DefaultReportItemsFilter
import app.quarenex.ReportItem
import app.quarenex.QuareNexPresenter
import app.quarenex.QuareNexView
import app.ui.Alert
import app.ui.AlertButton
import app.ui.LoadingController
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResourceInView
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.crashreport.CrashHandlerSingleton
import coroutines.DispatcherProvider
import imageupload.ServiceFactory
import player.ui.BindingFragment
import report.DefaultReportDtoFactory
import report.ReportApi
import report.ReportRepository
import tw.welvivel.miin.R
import ui.binding.LinearBinding

internal class QuareNexFragment : BindingFragment<LinearBinding>(
  QuareNexBindingInflater
), QuareNexView, ReportController {
  /**
   * Each id stays null when its argument is absent or zero; the confirm button passes all three to
   * the presenter unchanged.
   */
  private var storyId: StoryId? = null
  private var userId: UserId? = null
  private var commentId: CommentId? = null
  private lateinit var presenter: QuareNexPresenter
  /**
   * The adapter is created with this fragment as its controller, so row taps and reason edits come
   * back here.
   */
  private val adapter: ReportTypeAdapter = ReportTypeAdapter(this)
  private lateinit var loginNavigator: ClipStarter
  private lateinit var loadingNavigator: LoadingController

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    arguments?.let {
      // getLong returns 0 for a missing key, so 0 means no id. For example, a bundle holding only
      // USER_ID=42 gives userId 42 and null story and comment ids.
      val storyIdLong = it.getLong("STORY_ID")
      storyId = if (storyIdLong != 0L) StoryId(storyIdLong) else null

      val userIdLong = it.getLong("USER_ID")
      userId = if (userIdLong != 0L) UserId(userIdLong) else null

      val commentIdLong = it.getLong("COMMENT_ID")
      commentId = if (commentIdLong != 0L) CommentId(commentIdLong) else null
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The presenter is rebuilt on each attach. The chain runs from the ReportApi service to
    // ReportRepository, then to QuareNexUseCase, then to the presenter.
    presenter = QuareNexPresenter(
      QuareNexUseCase(
        ReportRepository(
          ServiceFactory.MultipartApiFactory().create(ReportApi::class.java),
          DefaultReportDtoFactory()),
        AuthProviderHolder.factory.getInstance().authProvider),
      DefaultReportFactory(),
      DispatcherProvider(),
      ConnectivityHolder.holder.getInstance(context).checker,
      CrashHandlerSingleton.getInstance().handler,
      DefaultReportItemsFilter())
    // Both navigators come from the shared app navigator: the first is used by
    // showAlreadyReported, and the second turns loading on and off.
    loginNavigator = AppNavigatorHolder.getInstance().appNavigator.loginStarter
    loadingNavigator = AppNavigatorHolder.getInstance().appNavigator.router
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view is set here, before any presenter.view call below; until then, those safe calls
    // would do nothing.
    presenter.view = this
    binding.apply {
      // Having a userId picks the user report title; otherwise the story title is shown, even when
      // only a comment id is present.
      if (userId == null) {
        title.text = getString(R.string.report_story)
      } else {
        title.text = getString(R.string.user_page_option_report)
      }
      list.adapter = adapter
      list.layoutManager = LinearLayoutManager(requireContext())
      // With no item animator, rows change without animation each time the filtered list is
      // resubmitted.
      list.itemAnimator = null
      // Offline, only the network message shows; otherwise the report is sent with the ids held
      // at click time.
      button.setOnClickListener {
        if (!presenter.networkUtils.isConnected()) {
          presenter.view?.showInvalidReport()
        } else {
          presenter.onConfirmButtonClicked(storyId, userId, commentId)
        }
      }
      // Kind 4 of ActionClickListener is this fragment's back icon.
      image.setOnClickListener(ActionClickListener(
        this@QuareNexFragment,
        4))
    }
    // Initial list: no reason entered yet, Porn preselected.
    presenter.view?.setReportTypes(
      presenter.itemsFilter.filter(ReportCategory.Porn, presenter.reportTypes, null))
    // The header container grows by the status bar height so its content sits below the status
    // bar. The cast assumes LinearLayout parent params and throws otherwise.
    binding.container.apply {
      layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
        height += getStatusBarHeight()
      }
    }
  }

  override fun statusBarColor(): Int {
    return R.color.gray10;
  }

  /**
   * Stores the choice, then resubmits the list filtered for it, keeping any reason already typed.
   */
  override fun onTypeSelected(type: ReportCategory) {
    presenter.selectedType = type
    presenter.view?.setReportTypes(
      presenter.itemsFilter.filter(type, presenter.reportTypes, presenter.reason))
  }

  /**
   * The reason is only stored; the list is not refiltered on each keystroke.
   */
  override fun onOtherReasonChanged(reason: String) {
    presenter.reason = reason
  }

  override fun setReportTypes(items: List<ReportItem>) {
    // submitList diffs against the current list using ReportDiffCallbacks.
    adapter.submitList(items)
  }

  override fun showAlreadyReported() {
    loginNavigator.start()
    requireActivity().finish()
  }

  override fun showLoading() {
    loadingNavigator.setLoading(parentFragmentManager, true, null)

  }

  override fun hideLoading() {
    loadingNavigator.setLoading(parentFragmentManager, false, null)
  }

  /**
   * Returns whether popping the back stack at once succeeded, so false means nothing was popped.
   */
  override fun isReady(): Boolean {
    return parentFragmentManager.popBackStackImmediate()
  }

  override fun showReportLimit() {
    monitor?.showAlert(Alert(
      message =  getString(R.string.report_story_completed),
      rightButton = AlertButton(
        text = getString(R.string.got_it),
        action = {
          it.dismiss()
          if (parentFragmentManager.backStackEntryCount > 2) {
            // With more than two back stack entries, two are popped, so four entries leave two;
            // otherwise only one pop is made.
            for (i in 1 .. 2) {
              parentFragmentManager.popBackStack()
            }
          } else {
            parentFragmentManager.popBackStack()
          }
        }
      )
    ))
  }

  override fun showReportSuccess() {
    monitor?.showAlert(Alert(
      title = getString(R.string.error_title),
      message =  getString(R.string.report_story_error_need_reason),
      rightButton = AlertButton(
        text = getString(R.string.ok),
        action = {
          it.dismiss()
        }
      )
    ))
  }

  override fun showReportError() {
    // Both messages are shown inside this fragment's root view.
    showMessageResourceInView(R.string.error_unknown, view)
  }

  override fun showInvalidReport() {
    showMessageResourceInView(R.string.error_no_network, view)
  }

  companion object {
  }
}
