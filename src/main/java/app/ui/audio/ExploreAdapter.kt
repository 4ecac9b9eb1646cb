/*
 * Shows the explore list of audio user cards, a pagination row and an end row. Each row's layout
 * is chosen from the item's type(), and every user action and playback query goes to the
 * ExploreController passed in. onCreateViewHolder inflates and binds the layout for a view type.
 * onBindViewHolder fills the holder from the item, and skips the item if the holder is of another
 * kind. Binding the pagination row calls onLoadMore. Audio holders are reported to the controller
 * with onHolderBound and handed back with onHolderRecycled.
 */
package app.ui.audio

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.list.CardContentBinding
import app.binding.list.LinearRootBinding
import app.binding.list.LoadingBinding
import app.channel.explore.EmptyItem
import app.channel.explore.FooterItem
import app.channel.explore.ListItem
import app.channel.explore.UserItem
import app.model2.BadgeType
import app.model2.MediaSourceCallback
import app.ui.listeners.HotStoryCommentListener
import app.ui.listeners.ItemClickListener2
import app.ui.listeners.ModelClickListener2
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import app.analytics2.AnalyticsHelpers.formatDuration
import app.model2.FollowRelation
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import tw.welvivel.miin.R
import java.util.Objects

class ExploreAdapter(
    private val controller: ExploreController
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback) {

	/**
	 * A single DiffCallback instance is passed to the ListAdapter constructor; it holds no state
	 * of its own.
	 */
	companion object {
		val diffCallback = DiffCallback()
	}

	/**
	 * This value arrives as viewType in onCreateViewHolder: 0 gives the audio card, 2 the end row,
	 * and any other value the pagination row.
	 */
	override fun getItemViewType(position: Int): Int {
		return getItem(position).type()
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The branch is picked by the item's class, while the holder was built from its view type.
		// Each branch casts the holder with as? and returns without binding when the two disagree.
		when (val item = getItem(position)) {
			is EmptyItem -> {
				val viewHolder = holder as? ExploreItemViewHolder ?: return
				val binding = viewHolder.binding
				binding.progressBar.indeterminateTintList =
					ColorStateList.valueOf(ContextCompat.getColor(binding.rootLayout.context, R.color.blue50))
				// The next page is requested on every bind of this row, so the controller is
				// called again whenever RecyclerView rebinds it.
				viewHolder.controller.onLoadMore()
			}
			is FooterItem -> {}
			is UserItem -> {
				val viewHolder = holder as? AudioViewHolder ?: return
				viewHolder.model = item
				viewHolder.binding.ivAvatar.loadUrlWithPlaceholders(
					item.avatarUrl,
					0,
					0,
					ImageScaleType.CENTER_CROPPED,
				)
				// A null or empty audioUrl shows the no-voice icon instead of the play icon. The
				// playing state below is still asked for with that same URL.
				viewHolder.binding.playingDefault.setImageResource(
					if (item.audioUrl.isNullOrEmpty()) {
						R.drawable.ic_no_voice
					} else {
						R.drawable.ic_play
					}
				)
				viewHolder.setPlaying(viewHolder.controller.isPlaying(item.audioUrl))
				viewHolder.binding.subtitleText.text = item.nickName
				viewHolder.binding.ivGoldenV.isVisible = item.badge == BadgeType.Golden
				val progress = viewHolder.controller.getProgress(item.audioUrl)
				// The footer is "@username", followed by "・-" and the formatted remaining time,
				// only when progress is non-null and total minus currentPosition is non-zero. With
				// total 90000 and currentPosition 30000 it appends "-" + formatDuration(60000); a
				// null progress or equal values leave just the handle.
				viewHolder.binding.footerText.text = buildString {
					append("@${item.username}")
					if (progress != null && (progress.total - progress.currentPosition) != 0L) {
						append("・")
						append("-" + formatDuration(progress.total - progress.currentPosition))
					}
				}
				viewHolder.binding.ivPrivate.isVisible = item.isPrivate
				viewHolder.binding.tvAudio.text = item.intro
				viewHolder.binding.tvAudio.isVisible = item.intro.isNullOrEmpty().not()

				// The relation's text, text color and background all come from resources held by
				// item.relation, so every FollowRelation value must supply all three.
				viewHolder.binding.detailText.setText(
					viewHolder.binding.rootLayout.context.getString(item.relation.textRes)
				)
				viewHolder.binding.detailText.setTextColor(
					ResourcesCompat.getColor(
						viewHolder.binding.detailText.context.resources,
						item.relation.textColorRes,
						null
					)
				)
				viewHolder.binding.detailText.setBackgroundResource(item.relation.backgroundRes)

				// Listeners are set again on every bind, which replaces the previous item's
				// closures on a reused view. A relation of None goes to onUserClick, and any other
				// relation goes to onStoryClick; both are given the user id.
				viewHolder.binding.detailText.setOnClickListener {
					if (item.relation == FollowRelation.None) viewHolder.controller.onUserClick(item.userId)
					else viewHolder.controller.onStoryClick(item.userId)
				}

				viewHolder.binding.overlay.setOnClickListener {
					viewHolder.controller.onPlay(item.audioUrl)
				}
				viewHolder.binding.ivAvatar.setOnClickListener(
					ModelClickListener2(item, viewHolder, 1)
				)
				// On every bind the controller gets the holder, first through onHolderBound and
				// then through onReactionClick.
				viewHolder.controller.onHolderBound(viewHolder)
				viewHolder.controller.onReactionClick(viewHolder)
				viewHolder.binding.rootLayout.setOnClickListener(ItemClickListener2(viewHolder, item, 1))
			}
		}
	}

	/**
	 * If a required child is missing from the inflated layout, creation fails with a
	 * NullPointerException that names that id.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			0 -> {
				val view = LayoutInflater.from(parent.context).inflate(
					R.layout.item_channel_explore_content,
					parent,
					false
				)
				// Binds every required child view; the last id looked up is reported if one is missing.
				var missingId = R.id.ivAvatar
				val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar)
				if (ivAvatar != null) {
					missingId = R.id.ivGoldenV
					val ivGoldenV = ViewBindings.findChildViewById<ImageView>(view, R.id.ivGoldenV)
					if (ivGoldenV != null) {
						missingId = R.id.ivPrivate
						val ivPrivate = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPrivate)
						if (ivPrivate != null) {
							missingId = R.id.playing
							val playing = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.playing)
							if (playing != null) {
								missingId = R.id.playingDefault
								val playingDefault =
									ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.playingDefault)
								if (playingDefault != null) {
									missingId = R.id.playingLayout
									val playingLayout =
										ViewBindings.findChildViewById<FrameLayout>(view, R.id.playingLayout)
									if (playingLayout != null) {
										missingId = R.id.tvAudio
										val tvAudio = ViewBindings.findChildViewById<TextView>(view, R.id.tvAudio)
										if (tvAudio != null) {
											missingId = R.id.tvNickname
											val tvNickname =
												ViewBindings.findChildViewById<TextView>(view, R.id.tvNickname)
											if (tvNickname != null) {
												missingId = R.id.tvRelation
												val tvRelation =
													ViewBindings.findChildViewById<TextView>(view, R.id.tvRelation)
												if (tvRelation != null) {
													missingId = R.id.tvUserName
													val tvUserName =
														ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName)
													if (tvUserName != null) {
														// The root is cast to ConstraintLayout, so changing
														// the root element of item_channel_explore_content
														// needs this cast and CardContentBinding changed
														// too.
														val binding = CardContentBinding(
															view as ConstraintLayout,
															ivAvatar,
															ivGoldenV,
															ivPrivate,
															playing,
															playingDefault,
															playingLayout,
															tvAudio,
															tvNickname,
															tvRelation,
															tvUserName
														)
														return AudioViewHolder(binding, controller)
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				throw NullPointerException(
					"Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
				)
			}
			2 -> {
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_end, parent, false)
				Objects.requireNonNull(view, "rootView")
				val binding = LinearRootBinding(view as LinearLayout)
				LoadingViewHolder(binding)
			}
			else -> {
				// Every view type other than 0 and 2 gets this spinner row.
				val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_pagination, parent, false)
				val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
					?: throw NullPointerException(
						"Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progressBar))
					)
				val binding = LoadingBinding(view as LinearLayout, progressBar)
				ExploreItemViewHolder(binding, controller)
			}
		}
	}

	/**
	 * AudioViewHolder is passed to onHolderBound, which takes a MediaSourceCallback, so audio
	 * cards pass this check and are reported back.
	 */
	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		if (holder is MediaSourceCallback) {
			controller.onHolderRecycled(holder)
		}
	}


	/**
	 * Both checks use equals. A changed item is therefore seen by DiffUtil as a removal plus an
	 * insertion, not as a change to the same row.
	 */
	class DiffCallback : DiffUtil.ItemCallback<ListItem>() {

		override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
			return oldItem == newItem
		}

		override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
			return oldItem == newItem
		}

	}
}
