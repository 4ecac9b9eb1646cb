/*
 * A bottom sheet in which a comment for a story is recorded through the microphone panel and sent.
 * onAttach builds the TalmeRenPresenter with its interactor, repository and helpers, and gets the
 * recorder, player, login starter and loading router. onViewCreated reads the story id, attaches
 * itself as the presenter's view, sizes the microphone area, wires the tap and panel listeners,
 * and empties the comment directory. The presenter reports back through the TalmeRenView methods,
 * and onDestroyView detaches the view and cancels the presenter's job.
 */
package app.talmeren

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.comment.CommentController
import app.crashreport.CrashHandlerSingleton
import app.model2.StoryId
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import app.selladex.TalmeRenPresenter
import app.selladex.TalmeRenView
import app.selladex.onCancelCoroutine
import app.ui.LoadingController
import app.ui.dialog.BaseBottomSheetFragment.SheetDialog
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.showMessage as showFragmentMessage
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import audio.AudioRecorder
import coroutines.DispatcherProvider
import delegates.ArgumentDelegate
import kotlinx.coroutines.launch
import imageupload.ServiceFactory
import talmeren.TalmeRenInteractor
import talmeren.dto.DefaultCreateCommentRequestFactory
import talmeren.dto.FileUploadUrlMapperImpl
import talmeren.dto.TalmeRenApi
import talmeren.dto.TalmeRenRepository
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.sound_comment.databinding.DialogFragmentTalmeRenBinding
import java.io.File

 class TalmeRenDialogFragment:
  BindingBottomSheetFragment<DialogFragmentTalmeRenBinding>(DialogFragmentTalmeRenBinding::inflate), TalmeRenView {
   companion object {}

  /**
   * Assigned in onViewCreated only when the arguments hold a nonzero keyStoryId. showDuration
   * reads it.
   */
  internal var storyId: StoryId by ArgumentDelegate()

   /**
    * These lateinit fields are all assigned in onAttach. Reading one before attach throws
    * UninitializedPropertyAccessException.
    */
   lateinit var presenter: TalmeRenPresenter
   lateinit var loginNavigator: ClipStarter
     lateinit var loading: LoadingController
   lateinit var audioController: AudioRecorder
   lateinit var audioPlayer: PlayerController

    /**
     * The first read runs CommentDirectoryFactory, which creates the directories. Here that first
     * read happens in onViewCreated.
     */
    val commentDirectory: String by lazy(::CommentDirectoryFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        expandedHeightRatio = 0.35
        peekHeightRatio = 0.35

        // Make dialog itself "transparent"
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of zero leaves the screen behind the sheet undarkened.
        dialog?.window?.setDimAmount(0.0f)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(requireContext(), theme)
            .also {
                it.setOnShowListener(SheetShowListener(it))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getLong returns 0L for a missing key, so zero is treated as absent and storyId is not
        // assigned.
        requireArguments()
            .getLong("keyStoryId")
            .takeIf { it != 0L }
            ?.let { storyId = StoryId(it) }
        presenter.view = this

        // Extend the microphone area by the navigation bar height
        binding.microphoneLayout.layoutParams.apply {
            var screenHeight = height
            // A resourceId of 0 means the system defines no such dimension, and the height is left
            // as it is. For example, a 600px area with a 48px navigation bar becomes 648px.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                screenHeight += resources.getDimensionPixelSize(resourceId)
            }
            height = screenHeight
        }

        // The binding is copied into a local once, and the panel listener receives that copy.
        val binding = binding
        // A tap on the sheet outside its controls closes it the way a cancelled recording does.
        binding.root.setOnClickListener {
            presenter.launch(presenter.dispatcherProvider.ioDispatcher) {
                onCancelCoroutine(presenter)
            }
        }

         binding.microphonePanel.setOnStatusChangeListener(TalmeRenListener(this, binding))

        // list() returns null when the path is not a readable directory, and then nothing is
        // deleted. A delete that fails, such as on a non-empty subdirectory, is ignored.
        File(commentDirectory).list()
            ?.forEach {
                File(commentDirectory, it).delete()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The recorder is a shared instance, and each attach overwrites its context with this
        // fragment's context.
        audioController = AudioRecorder.getInstance().also { it.context = context }
        audioPlayer = PlayerController.getInstance(context)
        val factory = ContextLazyHolder(context)
        // A new presenter, with its own job, is built on every attach.
        presenter = TalmeRenPresenter(
            remote = TalmeRenInteractor(
                repository = TalmeRenRepository(
                    api = ServiceFactory.MultipartApiFactory().create(TalmeRenApi::class.java),
                    requestFactory = DefaultCreateCommentRequestFactory(),
                    mapper = FileUploadUrlMapperImpl()
                ),
                userInfoUtils = AuthProviderHolder.factory.getInstance().authProvider
            ),
            networkUtils = ConnectivityHolder.holder
                .getInstance(factory.context)
                .checker,
            resUtils = factory.lazyClient.value,
            dispatcherProvider = DispatcherProvider(),
            logger = CrashHandlerSingleton.getInstance().handler
        )
        loginNavigator = AppNavigatorHolder.getInstance().appNavigator.loginStarter
        loading = AppNavigatorHolder.getInstance().appNavigator.router
    }

    override fun onDestroyView() {
        // The view reference is dropped before the job is cancelled, so the presenter keeps no
        // link to the destroyed view.
        presenter.view = null
        presenter.job.cancel(null)
        super.onDestroyView()
    }

     override fun showStatus(status: String?) {
        // While loading, a touch outside the sheet does not cancel it, and the warning is hidden.
        // hideLoading turns outside-touch cancelling back on.
        dialog?.setCanceledOnTouchOutside(false)
        binding.warningLayout.visibility = View.GONE
        loading.setLoading(parentFragmentManager, true, status)
    }

    override fun hideLoading() {
        dialog?.setCanceledOnTouchOutside(true)
        loading.setLoading(parentFragmentManager, false, null)
    }

    override fun showError(text: String) {
        // The imported helper is called through its alias because this class's own showMessage has
        // the same name.
        showFragmentMessage(text)
    }



     override fun showMessage(status: String) {
        binding.tips.text = status
    }

    override fun showWarning(message: String) {
        binding.warning.text = message
        binding.warningLayout.visibility = View.VISIBLE
    }

    override fun hideWarning() {
        binding.warningLayout.visibility = View.GONE
    }

    /**
     * Hands the story id and the new comment id to the open comment sheet and to the activity's
     * fragment manager before dismiss runs.
     */
    override fun showDuration(commentId: Long) {
        (parentFragmentManager.findFragmentByTag("CommentDialogFragment") as? CommentController)?.onCommentSent(storyId.value, commentId)
        requireActivity().supportFragmentManager.setFragmentResult("keyCreateCommentResult", bundleOf(
            Pair("keyStoryId", storyId.value),
            Pair("keyCommentId", commentId)
        ))
        dismiss()
    }

    override fun showSendFailure() {
        // A send failure opens login and finishes the whole hosting activity, not just this sheet.
        loginNavigator.start()
        requireActivity().finish()
    }

     override fun cancel() {
        dismiss()
    }

    /**
     * Builds filesDir/miin_temp/comment and creates each missing level. mkdir results are ignored,
     * so the path is returned even if creation failed, and the non-null assertion throws
     * NullPointerException when appContext is unset.
     */
    private  fun CommentDirectoryFactory(): String {

             val path = MiinContextProvider.appContext!!.filesDir.absolutePath + "/miin_temp"
            if (!File(path).exists()) {
                File(path).mkdir()
            }

            val commentPath = "$path/comment"
            if (!File(commentPath).exists()) {
                File(commentPath).mkdir()
            }

            return commentPath

    }

}
