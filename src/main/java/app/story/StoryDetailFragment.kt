/*
 * Builds the story page's view binding and supplies small callback objects around a story detail
 * fragment: a dismiss listener that may restart playback, comparators over feed items, and dialog
 * actions that dismiss. The inflater inflates the layout, attaches it only on request, then looks
 * up every required child and hands the views to the binding constructor in a fixed order. Each
 * comparator casts its arguments to FeedItem, so sorting a list that holds any other type throws
 * ClassCastException. Shared singletons live in companion objects; none of them hold mutable
 * state.
 */
package app.story

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.story2.FeedItem
import app.story2.HandlerProvider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import databinding.FragmentStoryPageBinding
import player.ui.ImageViewFragment
import tw.welvivel.common.ui.layout.InterceptingFrameLayout
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

/**
 * Function object with the same shape as a generated binding's inflate method, so it can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
class StoryPageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStoryPageBinding {
	override fun invoke(
			inflater: LayoutInflater,
			parent: ViewGroup?,
			attachToParent: Boolean
	): FragmentStoryPageBinding {
		// Inflating with attach set to false still lets a non-null parent supply layout params,
		// while the attach decision below stays under this code's control.
		val root = inflater.inflate(R.layout.fragment_story_page, parent, false)
		if (attachToParent)
			// Asking to attach with a null parent throws NullPointerException here, before any
			// view lookup runs.
			parent!!.addView(root)

		// Fails with the resource name of the first view missing from the layout
		fun <T : View> required(id: Int): T =
				ViewBindings.findChildViewById<T>(root, id)
						?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

		// Lookups run top to bottom, so when several views are absent the exception names
		// whichever comes first in this list.
		val commentInput = required<SocialAutoCompleteTextView>(R.id.commentInput)
		val commentInputContainer = required<ConstraintLayout>(R.id.commentInputContainer)
		val commentSend = required<AppCompatImageView>(R.id.commentSend)
		val contentContainer = required<InterceptingFrameLayout>(R.id.contentContainer)
		val emoji = required<AppCompatImageView>(R.id.emoji)
		val emojiLayout = required<ConstraintLayout>(R.id.emojiLayout)
		val emojiStory = required<AppCompatImageView>(R.id.emojiStory)
		val emojiWord = required<AppCompatImageView>(R.id.emojiWord)
		val fakeIconOption = required<FrameLayout>(R.id.fakeIconOption)
		val fakeIconPlayerControl = required<FrameLayout>(R.id.fakeIconPlayerControl)
		val fakeIconShareControl = required<FrameLayout>(R.id.fakeIconShareControl)
		val fakeToolbar = required<FrameLayout>(R.id.fakeToolbar)
		required<ConstraintLayout>(R.id.fakeTopNavigationContainer)
		required<FrameLayout>(R.id.frameLayout)
		val groupTutorial = required<Group>(R.id.groupTutorial)
		val iconBack = required<AppCompatImageView>(R.id.iconBack)
		val iconOption = required<FrameLayout>(R.id.iconOption)
		val iconPlayerControl = required<FrameLayout>(R.id.iconPlayerControl)
		val iconShareControl = required<FrameLayout>(R.id.iconShareControl)
		val ivAvatar = required<ShapeableImageView>(R.id.ivAvatar)
		val ivCamera = required<ImageView>(R.id.ivCamera)
		val ivDeleteSelectedImage = required<ImageView>(R.id.ivDeleteSelectedImage)
		val ivPicker = required<ImageView>(R.id.ivPicker)
		val ivPlayerControl = required<AppCompatImageView>(R.id.ivPlayerControl)
		val ivSelectedImage = required<ShapeableImageView>(R.id.ivSelectedImage)
		required<AppCompatImageView>(R.id.ivShareControl)
		val laugh = required<AppCompatImageView>(R.id.laugh)
		required<LinearLayoutCompat>(R.id.linearLayout)
		required<ConstraintLayout>(R.id.llInput)
		val loadingProgress = required<LinearProgressIndicator>(R.id.loadingProgress)
		val nice = required<AppCompatImageView>(R.id.nice)
		val sad = required<AppCompatImageView>(R.id.sad)
		val talmeRen = required<AppCompatImageView>(R.id.talmeRen)
		val storyRecyclerView = required<RecyclerView>(R.id.storyRecyclerView)
		val swipeRefresh = required<SwipeRefreshLayout>(R.id.swipeRefresh)
		val textTutorial = required<AppCompatTextView>(R.id.textTutorial)
		val toolbar = required<FrameLayout>(R.id.toolbar)
		required<ConstraintLayout>(R.id.topNavigationContainer)
		val tutorialView = required<View>(R.id.tutorialView)
		val vDivider = required<View>(R.id.vDivider)
		val view5 = required<View>(R.id.view5)
		val wholeday = required<AppCompatImageView>(R.id.wholeday)
		val wow = required<AppCompatImageView>(R.id.wow)

		// The root must be a ConstraintLayout or this cast throws; the arguments must stay in the
		// binding constructor's parameter order, since many share a type and a swap would still
		// compile.
		return FragmentStoryPageBinding(
				root as ConstraintLayout,
				commentInput,
				commentInputContainer,
				commentSend,
				contentContainer,
				emoji,
				emojiLayout,
				emojiStory,
				emojiWord,
				fakeIconOption,
				fakeIconPlayerControl,
				fakeIconShareControl,
				fakeToolbar,
				groupTutorial,
				iconBack,
				iconOption,
				iconPlayerControl,
				iconShareControl,
				ivAvatar,
				ivCamera,
				ivDeleteSelectedImage,
				ivPicker,
				ivPlayerControl,
				ivSelectedImage,
				laugh,
				loadingProgress,
				nice,
				sad,
				talmeRen,
				storyRecyclerView,
				swipeRefresh,
				textTutorial,
				toolbar,
				tutorialView,
				vDivider,
				view5,
				wholeday,
				wow
		)
	}
	companion object {
		/**
		 * One stateless instance, reused for every inflation.
		 */
		val Inflater = StoryPageBindingInflater()
	}
}

/**
 * The resume flag is fixed at construction, so whether playback restarts is decided before the
 * image viewer is shown, not when it closes.
 */
class PlayerResumeOnDismiss(
		private val resume: Boolean,
		private val fragment: StoryDetailFragment
) : ImageViewFragment.OnDismissListener {
	override fun onDismiss() {
		if (resume)
			fragment.player.play()
	}
}

/**
 * Orders items by type ordinal alone; items with equal ordinals compare as 0, so a stable sort
 * keeps their existing order, e.g. ordinals 3, 1, 3 sort to 1, 3, 3 with the two 3s unchanged in
 * relative order.
 */
class StoryItemIdComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T) = compareValues(
			(o1 as FeedItem).typeOrdinal(),
			(o2 as FeedItem).typeOrdinal()
	)
}

/**
 * Same ordering as the type-ordinal comparator above: ascending typeOrdinal, ties equal.
 */
class ItemKeyComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T) = compareValues(
			((o1 as FeedItem).typeOrdinal()),
			((o2 as FeedItem).typeOrdinal())
	)
}

/**
 * Also ascending by typeOrdinal; a lower ordinal sorts first.
 */
class ItemIdComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T) = compareValues(
			((o1 as FeedItem).typeOrdinal()),
			((o2 as FeedItem).typeOrdinal())
	)
}

// Sorts by creation date, oldest first, and clears the highlight flag of the compared items
class DateAscComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		// Items that are not HandlerProvider yield null, and compareValues ranks null below any
		// date, so those items sort to the front.
		val first = ((o1 as FeedItem) as? HandlerProvider)?.provide()
		first?.highlighted = false
		val second = ((o2 as FeedItem) as? HandlerProvider)?.provide()
		second?.highlighted = false
		// A null createDate on a provided handler is treated the same way as a missing handler.
		return compareValues(first?.createDate, second?.createDate)
	}
}

// Sorts by creation date, newest first, and clears the highlight flag of the compared items
class DateDescComparator<T> : Comparator<T> {
	override fun compare(o1: T, o2: T): Int {
		// Arguments are swapped so the date comparison runs in reverse; as a result nulls land at
		// the end, e.g. o1 dated, o2 without a handler gives compareValues(null, date) < 0,
		// placing o1 first.
		val first = ((o2 as FeedItem) as? HandlerProvider)?.provide()
		first?.highlighted = false
		val second = ((o1 as FeedItem) as? HandlerProvider)?.provide()
		second?.highlighted = false
		return compareValues(first?.createDate, second?.createDate)
	}
}

/**
 * Callback that dismisses whatever dialog it receives; INSTANCE avoids allocating one per use.
 */
class DismissDialogAction : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
		it.dismiss()
	}
	companion object {
		val INSTANCE = DismissDialogAction()
	}
}

/**
 * Dismisses the dialog passed in; behaves exactly like the other dismiss actions here.
 */
class CloseDialogAction : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
		it.dismiss()
	}
	companion object {
		val INSTANCE = CloseDialogAction()
	}
}

/**
 * Dismisses its dialog argument and does nothing else.
 */
class DialogDismissAction : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
		it.dismiss()
	}
	companion object {
		val INSTANCE = DialogDismissAction()
	}
}

/**
 * Dismiss callback for a dialog button or listener taking a DialogInterface.
 */
class DismissAction : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
		it.dismiss()
	}
	companion object {
		val INSTANCE = DismissAction()
	}
}
