/*
 * Turns a list of Message2 items into RecyclerView rows. Each item gets one of nineteen numbered
 * layouts (0 through 18), and any other number gets a fallback layout. getItemViewType reads the
 * item's type, and RecyclerView passes that number to onCreateViewHolder. There the layout is
 * inflated, its child views are collected into a binding object, and the binding is wrapped in a
 * holder. onBindViewHolder later hands the item at that position to the holder. Most branches
 * check each child view for null in a fixed order and throw NullPointerException naming the first
 * absent id, so layouts and this code must stay in step.
 */
package app.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.message.Message2
import app.ui.binding.AudioViewBinding
import app.ui.binding.AvatarItemBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.CommentBinding
import app.ui.binding.CommentViewBinding
import app.ui.binding.FrameBinding
import app.ui.binding.HashtagStoryBinding
import app.ui.binding.ImageMessageBinding
import app.ui.binding.LanguageItemBinding
import app.ui.binding.OtherCommentViewBinding
import app.ui.binding.OtherStoryViewBinding
import app.ui.binding.OtherUserViewBinding
import app.ui.binding.PlainTextBinding
import app.ui.binding.PlainTextOtherBinding
import app.ui.binding.ReceivedMessageBinding
import app.ui.binding.ShimmerItemBinding
import app.ui.binding.StoryViewBinding
import app.ui.binding4.PaginationItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import java.util.Objects
import androidx.viewbinding.ViewBindings as ViewBinder
import tw.welvivel.common.ui.layout.CornerConstraintLayout
import tw.welvivel.miin.R

class FeedAdapter(@JvmField val controller: FeedController) : ListAdapter<Message2, RecyclerView.ViewHolder>(FeedDiffCallbacks.diffCallback) {

    /**
     * RecyclerView uses the returned number twice. It picks the branch in onCreateViewHolder, and
     * it keeps a separate pool of recycled holders per number. Two items of type 0 can reuse each
     * other's holders, but a type 0 holder is never handed to a type 15 item, even though both
     * inflate PlainTextBinding.
     */
    override fun getItemViewType(position: Int): Int {
        // No range check is made here. A type outside 0 to 18 is not rejected; it falls through to
        // the else branch of onCreateViewHolder, so for example type 25 gets the
        // unsupported-message layout.
        return getItem(position).type
    }

    /**
     * Runs after onCreateViewHolder for a fresh holder, and again whenever a recycled holder is
     * reused for another position. Each bind must therefore overwrite whatever the previous item
     * left in the views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast requires every holder returned by onCreateViewHolder to be a
        // MessageHolder. A holder of any other type would throw ClassCastException here, at bind
        // time, not when it was created.
        val messageHolder = holder as MessageHolder

        // The item is fetched again by position rather than kept from creation time, so the holder
        // always sees the entry from the list currently held by ListAdapter.
        messageHolder.bind(getItem(position))
    }
    /**
     * Every branch either returns a fully built holder or throws; it never returns null. When a
     * required child view cannot be found, the result is a thrown NullPointerException rather than
     * a half-built holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own layout and wraps it in the matching holder
        when (viewType) {
            // Type 0 calls PlainTextBinding.inflate instead of doing the manual id lookups used by
            // most other types, so any check for missing views happens inside that class.
            0 -> {
                // The inflater comes from the parent's context, so the row is inflated with the
                // theme of the list it will sit in.
                val binding = PlainTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent)
                // TextMessageHolder wraps the type 0 binding. Type 15 builds the same binding
                // class in the same way but wraps it in LinkViewHolder, so the two types differ
                // only in the holder.
                return TextMessageHolder(binding, controller)
            }
            // Type 1 is the counterpart of type 0 and uses PlainTextOtherBinding, the same layout
            // class that type 16 uses.
            1 -> {
                val binding = PlainTextOtherBinding.inflate(
                    LayoutInflater.from(parent.context), parent)
                // TextMessageHolder2 receives the binding and the shared controller.
                return TextMessageHolder2(binding, controller)
            }
            // Type 2 builds CardItemBinding by hand. It inflates item_image_view_holder, looks up
            // each child id, then checks them one by one so that the first absent id is the one
            // reported.
            2 -> {
                // attachToRoot is false, so the returned view is the layout's own root, not the
                // parent. RecyclerView adds the row itself later, and attaching it here would hand
                // RecyclerView a view that already has a parent.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_view_holder, parent, false)
                // run makes the inflated root the receiver, so this and resources below refer to
                // it. Because run is inline, each return inside the block returns from
                // onCreateViewHolder itself. Every path in the block ends in a return or a throw.
                view.run {
                    // findChildViewById searches the root's children and their descendants for the
                    // id and returns null when none matches. It does not match the root itself.
                    // All six lookups run before any of the checks below.
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val cvRedo = ViewBinder.findChildViewById<CardView?>(this, R.id.cvRedo)
                    val ivImage = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivImage)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvState = ViewBinder.findChildViewById<TextView?>(this, R.id.tvState)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    // The nesting order is the reporting order: constraintLayout, cvRedo, ivImage,
                    // tvDate, tvState, tvTime, and only the first null is reported. If a layout
                    // lost both tvDate and tvTime, the error would name tvDate, because its if
                    // sits outside the tvTime one.
                    if (constraintLayout != null) {
                        if (cvRedo != null) {
                            if (ivImage != null) {
                                if (tvDate != null) {
                                    if (tvState != null) {
                                        if (tvTime != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be a ConstraintLayout or a
                                            // subclass, or this throws ClassCastException.
                                            // constraintLayout must exist to pass the checks above
                                            // but is not passed to CardItemBinding. The binding
                                            // takes the root and the five other views, in an order
                                            // that must match its constructor.
                                            val binding = CardItemBinding(this as ConstraintLayout, cvRedo, ivImage, tvDate, tvState, tvTime)
                                            // Type 2 gets ImageMessageHolder2, while type 3 below
                                            // gets ImageMessageHolder; keep that pairing when
                                            // changing either type.
                                            return ImageMessageHolder2(binding, controller)
                                        } else {
                                            // getResourceName returns the full name in the form
                                            // package:type/entry, so the message ends in id/tvTime
                                            // and a crash log points at the exact view.
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvState)
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImage)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cvRedo)
                            ))
                        }
                    } else {
                        // Outermost failure. It is reached when no child of the root has the
                        // constraintLayout id, before any other id is considered.
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 3 follows the type 2 pattern with item_other_image_view_holder and
            // ImageMessageBinding. It has no cvRedo or tvState, so it checks only four ids.
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_image_view_holder, parent, false)
                view.run {
                    // The wrapper id here is cornerConstraintLayout, not constraintLayout as in
                    // type 2. Renaming that id in this layout means changing this lookup and its
                    // error branch together.
                    val cornerConstraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.cornerConstraintLayout)
                    val ivImage = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivImage)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    // Checks run cornerConstraintLayout, ivImage, tvDate, tvTime. A layout missing
                    // only tvTime passes the first three checks and throws at the innermost else.
                    if (cornerConstraintLayout != null) {
                        if (ivImage != null) {
                            if (tvDate != null) {
                                if (tvTime != null) {
                                    // cornerConstraintLayout is required but not passed on. The
                                    // root plus ivImage, tvDate and tvTime make up
                                    // ImageMessageBinding, in that constructor order.
                                    val binding = ImageMessageBinding(this as ConstraintLayout, ivImage, tvDate, tvTime)
                                    return ImageMessageHolder(binding, controller)
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImage)
                            ))
                        }
                    } else {
                        // Reached only when the wrapper is absent; ivImage, tvDate and tvTime are
                        // not reported even if they are also missing.
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cornerConstraintLayout)
                        ))
                    }
                }
            }
            // Type 4 is an audio row built from item_audio_view_holder into AudioViewBinding. It
            // looks up and checks twelve ids, in alphabetical order from constraintLayout to vBar.
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_view_holder, parent, false)
                view.run {
                    // The wrapper is requested here as a plain ConstraintLayout, while types 2 and
                    // 3 request CornerConstraintLayout. Either way it is only checked for presence
                    // and never passed to AudioViewBinding.
                    val constraintLayout = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.constraintLayout)
                    val cvRedo = ViewBinder.findChildViewById<CardView?>(this, R.id.cvRedo)
                    val ivPlay = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivPlay)
                    val llAudioContainer = ViewBinder.findChildViewById<LinearLayout?>(this, R.id.llAudioContainer)
                    val playVisualization = ViewBinder.findChildViewById<LottieAnimationView?>(this, R.id.playVisualization)
                    val tvAudioDuration = ViewBinder.findChildViewById<TextView?>(this, R.id.tvAudioDuration)
                    val tvCaption = ViewBinder.findChildViewById<TextView?>(this, R.id.tvCaption)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvState = ViewBinder.findChildViewById<TextView?>(this, R.id.tvState)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    val tvTranslate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTranslate)
                    val vBar = ViewBinder.findChildViewById<View?>(this, R.id.vBar)
                    // Order of checks: constraintLayout, cvRedo, ivPlay, llAudioContainer,
                    // playVisualization, tvAudioDuration, tvCaption, tvDate, tvState, tvTime,
                    // tvTranslate, vBar. If only playVisualization and vBar were missing, the
                    // report would name playVisualization, the fifth check, and the vBar check
                    // would never run.
                    if (constraintLayout != null) {
                        if (cvRedo != null) {
                            if (ivPlay != null) {
                                if (llAudioContainer != null) {
                                    if (playVisualization != null) {
                                        if (tvAudioDuration != null) {
                                            if (tvCaption != null) {
                                                if (tvDate != null) {
                                                    if (tvState != null) {
                                                        if (tvTime != null) {
                                                            if (tvTranslate != null) {
                                                                if (vBar != null) {
                                                                    // The eleven views after the root are passed in the
                                                                    // order they were checked, without constraintLayout.
                                                                    // Any change to this argument list must keep each
                                                                    // view in its matching constructor slot of
                                                                    // AudioViewBinding.
                                                                    val binding = AudioViewBinding(this as ConstraintLayout, cvRedo, ivPlay, llAudioContainer, playVisualization, tvAudioDuration, tvCaption, tvDate, tvState, tvTime, tvTranslate, vBar)
                                                                    return AudioMessageHolder(binding, controller)
                                                                } else {
                                                                    // vBar is looked up as a plain View, so any element
                                                                    // type carrying that id satisfies the check.
                                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.vBar)))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTranslate)))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvState)))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvCaption)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvAudioDuration)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.playVisualization)
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.llAudioContainer)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivPlay)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cvRedo)))
                        }
                    } else {
                        // First failure point for type 4. None of the other eleven ids is examined
                        // when the wrapper is missing.
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 5 is the audio row for item_other_audio_view_holder. It drops cvRedo and
            // tvState from the type 4 set, leaving ten checked ids, and builds CommentBinding
            // wrapped in CommentHolder.
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_audio_view_holder, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.constraintLayout)
                    // ivPlay is requested as AppCompatImageView here, while type 4 asks for
                    // ImageView, so CommentBinding receives the narrower type.
                    val ivPlay = ViewBinder.findChildViewById<AppCompatImageView?>(this, R.id.ivPlay)
                    val llAudioContainer = ViewBinder.findChildViewById<LinearLayout?>(this, R.id.llAudioContainer)
                    val playVisualization = ViewBinder.findChildViewById<LottieAnimationView?>(this, R.id.playVisualization)
                    val tvAudioDuration = ViewBinder.findChildViewById<TextView?>(this, R.id.tvAudioDuration)
                    val tvCaption = ViewBinder.findChildViewById<TextView?>(this, R.id.tvCaption)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    val tvTranslate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTranslate)
                    val vBar = ViewBinder.findChildViewById<View?>(this, R.id.vBar)
                    // Same alphabetical chain as type 4, minus cvRedo and tvState. For example, a
                    // layout missing tvCaption fails after the wrapper, ivPlay, llAudioContainer,
                    // playVisualization and tvAudioDuration are found.
                    if (constraintLayout != null) {
                        if (ivPlay != null) {
                            if (llAudioContainer != null) {
                                if (playVisualization != null) {
                                    if (tvAudioDuration != null) {
                                        if (tvCaption != null) {
                                            if (tvDate != null) {
                                                if (tvTime != null) {
                                                    if (tvTranslate != null) {
                                                        if (vBar != null) {
                                                            // The root plus the nine views after
                                                            // constraintLayout, from ivPlay to vBar, in checked
                                                            // order.
                                                            val binding = CommentBinding(this as ConstraintLayout, ivPlay, llAudioContainer, playVisualization, tvAudioDuration, tvCaption, tvDate, tvTime, tvTranslate, vBar)
                                                            return CommentHolder(binding, controller)
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.vBar)))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTranslate)))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvCaption)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvAudioDuration)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.playVisualization)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.llAudioContainer)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivPlay)))
                        }
                    } else {
                        // Reached when the wrapper id is absent. None of the other nine ids is
                        // reported in that case.
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)))
                    }
                }
            }
            // Type 6 is a pagination row. Like types 0 and 1, it relies on the binding class's own
            // inflate instead of manual lookups. The class comes from the binding4 package rather
            // than binding.
            6 -> {
                val binding = PaginationItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // LoadingHolder2 takes the shared controller, unlike the holders for types 17 and
                // 18, which are built from the binding alone.
                return LoadingHolder2(binding, controller)
            }
            // Type 7 is a story row from item_miin_story_view_holder. It performs fifteen lookups
            // and checks, the longest chain in this method.
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_miin_story_view_holder, parent, false)
                view.run {
                    // clStory is checked first, so a layout missing it fails at once, whatever the
                    // other ids.
                    val clStory = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.clStory)
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val cvImage = ViewBinder.findChildViewById<CardView?>(this, R.id.cvImage)
                    val ivCollab = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivCollab)
                    val ivGoldenV = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivGoldenV)
                    val ivImage = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivImage)
                    val ivTrendLevel = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivTrendLevel)
                    val tvAuthorName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvAuthorName)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvDot = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDot)
                    val tvNoText = ViewBinder.findChildViewById<TextView?>(this, R.id.tvNoText)
                    val tvState = ViewBinder.findChildViewById<TextView?>(this, R.id.tvState)
                    val tvStoryTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvStoryTime)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    val tvTitle = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTitle)
                    // Checks run in the order of the lookups above. A layout lacking both
                    // ivGoldenV and tvDot reports ivGoldenV, fifth in the chain, and never reaches
                    // tvDot, which is tenth.
                    if (clStory != null) {
                        if (constraintLayout != null) {
                            if (cvImage != null) {
                                if (ivCollab != null) {
                                    if (ivGoldenV != null) {
                                        if (ivImage != null) {
                                            if (ivTrendLevel != null) {
                                                if (tvAuthorName != null) {
                                                    if (tvDate != null) {
                                                        if (tvDot != null) {
                                                            if (tvNoText != null) {
                                                                if (tvState != null) {
                                                                    if (tvStoryTime != null) {
                                                                        if (tvTime != null) {
                                                                            if (tvTitle != null) {
                                                                                // clStory, constraintLayout, ivCollab, ivGoldenV,
                                                                                // ivTrendLevel and tvDot must exist for the checks
                                                                                // to pass, but StoryViewBinding does not receive
                                                                                // them. It gets the root and nine views, cvImage
                                                                                // through tvTitle, in that order.
                                                                                val binding = StoryViewBinding(this as ConstraintLayout, cvImage, ivImage, tvAuthorName, tvDate, tvNoText, tvState, tvStoryTime, tvTime, tvTitle)
                                                                                // TextViewHolder wraps the type 7 story binding
                                                                                // together with the shared controller.
                                                                                return TextViewHolder(binding, controller)
                                                                            } else {
                                                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTitle)
                                                                                ))
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)
                                                                            ))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvStoryTime)
                                                                        ))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvState)
                                                                    ))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvNoText)
                                                                ))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDot)))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)
                                                        ))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvAuthorName)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivTrendLevel)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImage)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivGoldenV)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivCollab)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cvImage)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                            ))
                        }
                    } else {
                        // The outermost branch. A missing clStory is reported before anything else
                        // in this layout is examined.
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.clStory)))
                    }
                }
            }
            // Type 8 uses item_other_miin_story_view_holder. It checks the same ids as type 7
            // except tvState, fourteen in all, and builds OtherStoryViewBinding for
            // MediaMessageHolder.
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_miin_story_view_holder, parent, false)
                view.run {
                    val clStory = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.clStory)
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val cvImage = ViewBinder.findChildViewById<CardView?>(this, R.id.cvImage)
                    val ivCollab = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivCollab)
                    val ivGoldenV = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivGoldenV)
                    val ivImage = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivImage)
                    val ivTrendLevel = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivTrendLevel)
                    val tvAuthorName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvAuthorName)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvDot = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDot)
                    val tvNoText = ViewBinder.findChildViewById<TextView?>(this, R.id.tvNoText)
                    val tvStoryTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvStoryTime)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    val tvTitle = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTitle)
                    if (clStory != null) {
                        if (constraintLayout != null) {
                            if (cvImage != null) {
                                if (ivCollab != null) {
                                    if (ivGoldenV != null) {
                                        if (ivImage != null) {
                                            if (ivTrendLevel != null) {
                                                if (tvAuthorName != null) {
                                                    if (tvDate != null) {
                                                        if (tvDot != null) {
                                                            if (tvNoText != null) {
                                                                if (tvStoryTime != null) {
                                                                    if (tvTime != null) {
                                                                        if (tvTitle != null) {
                                                                            // Besides the six ids that type 7 leaves out of its
                                                                            // binding, tvNoText is also checked here but not
                                                                            // passed. The binding gets the root plus cvImage,
                                                                            // ivImage, tvAuthorName, tvDate, tvStoryTime, tvTime
                                                                            // and tvTitle.
                                                                            val binding = OtherStoryViewBinding(this as ConstraintLayout, cvImage, ivImage, tvAuthorName, tvDate, tvStoryTime, tvTime, tvTitle)
                                                                            // MediaMessageHolder receives this story binding and
                                                                            // the shared controller.
                                                                            return MediaMessageHolder(binding, controller)
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTitle)
                                                                            ))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)
                                                                        ))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvStoryTime)
                                                                    ))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvNoText)
                                                                ))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDot)
                                                            ))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvAuthorName)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivTrendLevel)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImage)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivGoldenV)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivCollab)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cvImage)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.clStory)))
                    }
                }
            }
            // Type 9 is a user row from item_miin_user_view_holder. It checks seven ids, including
            // an avatar requested as ShapeableImageView, and builds ReceivedMessageBinding for
            // ReceivedMessageHolder.
            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_miin_user_view_holder, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val ivAvatar = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivAvatar)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvState = ViewBinder.findChildViewById<TextView?>(this, R.id.tvState)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    val tvUserName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvUserName)
                    val tvUserNickName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvUserNickName)
                    // Check order: constraintLayout, ivAvatar, tvDate, tvState, tvTime,
                    // tvUserName, tvUserNickName. A missing tvUserNickName is reported only after
                    // the other six have been found.
                    if (constraintLayout != null) {
                        if (ivAvatar != null) {
                            if (tvDate != null) {
                                if (tvState != null) {
                                    if (tvTime != null) {
                                        if (tvUserName != null) {
                                            if (tvUserNickName != null) {
                                                // Every looked-up view except constraintLayout is
                                                // passed, in checked order, after the root.
                                                val binding = ReceivedMessageBinding(this as ConstraintLayout, ivAvatar, tvDate, tvState, tvTime, tvUserName, tvUserNickName)
                                                return ReceivedMessageHolder(binding, controller)
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvUserNickName)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvUserName)
                                            ))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvState)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivAvatar)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 10 is the type 9 pattern without tvState. Six ids from
            // item_other_miin_user_view_holder go into OtherUserViewBinding, wrapped by
            // ProfileMessageHolder.
            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_miin_user_view_holder, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val ivAvatar = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivAvatar)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    val tvUserName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvUserName)
                    val tvUserNickName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvUserNickName)
                    if (constraintLayout != null) {
                        if (ivAvatar != null) {
                            if (tvDate != null) {
                                if (tvTime != null) {
                                    if (tvUserName != null) {
                                        if (tvUserNickName != null) {
                                            // The root plus ivAvatar, tvDate, tvTime, tvUserName
                                            // and tvUserNickName, in that constructor order.
                                            val binding = OtherUserViewBinding(this as ConstraintLayout, ivAvatar, tvDate, tvTime, tvUserName, tvUserNickName)
                                            return ProfileMessageHolder(binding, controller)
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvUserNickName)
                                            ))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvUserName)
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivAvatar)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 11 is a comment row from item_miin_comment_view_holder. It checks fourteen ids,
            // including the clCommentContent and clStoryContent sections, and builds
            // CommentViewBinding for StoryViewHolder.
            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_miin_comment_view_holder, parent, false)
                view.run {
                    val clCommentContent = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.clCommentContent)
                    val clStoryContent = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.clStoryContent)
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val cvStoryTitle = ViewBinder.findChildViewById<CardView?>(this, R.id.cvStoryTitle)
                    val ivIcon = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivIcon)
                    val ivStoryImage = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivStoryImage)
                    // rlStoryAudio is requested as a RelativeLayout. It is the only RelativeLayout
                    // lookup in this method, here and in type 12.
                    val rlStoryAudio = ViewBinder.findChildViewById<RelativeLayout?>(this, R.id.rlStoryAudio)
                    val tvAuthorName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvAuthorName)
                    val tvComment = ViewBinder.findChildViewById<TextView?>(this, R.id.tvComment)
                    val tvCommentType = ViewBinder.findChildViewById<TextView?>(this, R.id.tvCommentType)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvState = ViewBinder.findChildViewById<TextView?>(this, R.id.tvState)
                    val tvStoryTitle = ViewBinder.findChildViewById<TextView?>(this, R.id.tvStoryTitle)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    // The chain starts with the two content sections. A layout missing
                    // clStoryContent fails on the second check, before the wrapper, the title card
                    // or any text view is examined.
                    if (clCommentContent != null) {
                        if (clStoryContent != null) {
                            if (constraintLayout != null) {
                                if (cvStoryTitle != null) {
                                    if (ivIcon != null) {
                                        if (ivStoryImage != null) {
                                            if (rlStoryAudio != null) {
                                                if (tvAuthorName != null) {
                                                    if (tvComment != null) {
                                                        if (tvCommentType != null) {
                                                            if (tvDate != null) {
                                                                if (tvState != null) {
                                                                    if (tvStoryTitle != null) {
                                                                        if (tvTime != null) {
                                                                            // clCommentContent, clStoryContent, constraintLayout
                                                                            // and ivIcon are required by the checks but left out
                                                                            // of CommentViewBinding. The remaining ten views
                                                                            // follow the root in checked order.
                                                                            val binding = CommentViewBinding(this as ConstraintLayout, cvStoryTitle, ivStoryImage, rlStoryAudio, tvAuthorName, tvComment, tvCommentType, tvDate, tvState, tvStoryTitle, tvTime)
                                                                            return StoryViewHolder(binding, controller)
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)
                                                                            ))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvStoryTitle)
                                                                        ))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvState)
                                                                    ))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)
                                                                ))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvCommentType)
                                                            ))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvComment)
                                                        ))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvAuthorName)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.rlStoryAudio)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivStoryImage)
                                            ))
                                        }
                                    } else {
                                        // ivIcon is checked even though the binding does not take
                                        // it, so removing it from the layout still makes type 11
                                        // creation throw.
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivIcon)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cvStoryTitle)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.clStoryContent)
                            ))
                        }
                    } else {
                        // The outermost failure for type 11, naming clCommentContent before any
                        // other id.
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.clCommentContent)
                        ))
                    }
                }
            }
            // Type 12 repeats type 11 on item_other_miin_comment_view_holder without tvState, so
            // thirteen ids feed OtherCommentViewBinding and StoryHolder.
            12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_miin_comment_view_holder, parent, false)
                view.run {
                    val clCommentContent = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.clCommentContent)
                    val clStoryContent = ViewBinder.findChildViewById<ConstraintLayout?>(this, R.id.clStoryContent)
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val cvStoryTitle = ViewBinder.findChildViewById<CardView?>(this, R.id.cvStoryTitle)
                    val ivIcon = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivIcon)
                    val ivStoryImage = ViewBinder.findChildViewById<ImageView?>(this, R.id.ivStoryImage)
                    val rlStoryAudio = ViewBinder.findChildViewById<RelativeLayout?>(this, R.id.rlStoryAudio)
                    val tvAuthorName = ViewBinder.findChildViewById<TextView?>(this, R.id.tvAuthorName)
                    val tvComment = ViewBinder.findChildViewById<TextView?>(this, R.id.tvComment)
                    val tvCommentType = ViewBinder.findChildViewById<TextView?>(this, R.id.tvCommentType)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvStoryTitle = ViewBinder.findChildViewById<TextView?>(this, R.id.tvStoryTitle)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    if (clCommentContent != null) {
                        if (clStoryContent != null) {
                            if (constraintLayout != null) {
                                if (cvStoryTitle != null) {
                                    if (ivIcon != null) {
                                        if (ivStoryImage != null) {
                                            if (rlStoryAudio != null) {
                                                if (tvAuthorName != null) {
                                                    if (tvComment != null) {
                                                        if (tvCommentType != null) {
                                                            if (tvDate != null) {
                                                                if (tvStoryTitle != null) {
                                                                    if (tvTime != null) {
                                                                        // The same four ids are left out as in type 11. Nine
                                                                        // views follow the root: cvStoryTitle through
                                                                        // tvTime, without tvState.
                                                                        val binding = OtherCommentViewBinding(this as ConstraintLayout, cvStoryTitle, ivStoryImage, rlStoryAudio, tvAuthorName, tvComment, tvCommentType, tvDate, tvStoryTitle, tvTime)
                                                                        return StoryHolder(binding, controller)
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)
                                                                        ))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvStoryTitle)
                                                                    ))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)
                                                                ))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvCommentType)
                                                            ))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvComment)
                                                        ))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvAuthorName)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.rlStoryAudio)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivStoryImage)
                                            ))
                                        }
                                    } else {
                                        // As in type 11, ivIcon is only checked for presence and
                                        // is not handed to the binding.
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivIcon)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.cvStoryTitle)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.clStoryContent)
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.clCommentContent)
                        ))
                    }
                }
            }
            // Type 13 is a hashtag row from item_miin_hashtag_view_holder with three image slots.
            // Nine ids go into AvatarItemBinding for HashtagViewHolder.
            13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_miin_hashtag_view_holder, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    // The image slots are looked up, checked and passed to the binding in the
                    // order One, Three, Two. Any edit must keep that order so each slot lands in
                    // the right constructor parameter.
                    val ivImageOne = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImageOne)
                    val ivImageThree = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImageThree)
                    val ivImageTwo = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImageTwo)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvState = ViewBinder.findChildViewById<TextView?>(this, R.id.tvState)
                    val tvStoryCount = ViewBinder.findChildViewById<TextView?>(this, R.id.tvStoryCount)
                    val tvTag = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTag)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    if (constraintLayout != null) {
                        if (ivImageOne != null) {
                            if (ivImageThree != null) {
                                if (ivImageTwo != null) {
                                    if (tvDate != null) {
                                        if (tvState != null) {
                                            if (tvStoryCount != null) {
                                                if (tvTag != null) {
                                                    if (tvTime != null) {
                                                        // All ids except constraintLayout are passed, so the
                                                        // binding gets the root plus eight views.
                                                        val binding = AvatarItemBinding(this as ConstraintLayout, ivImageOne, ivImageThree, ivImageTwo, tvDate, tvState, tvStoryCount, tvTag, tvTime)
                                                        return HashtagViewHolder(binding, controller)
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)
                                                        ))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTag)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvStoryCount)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvState)
                                            ))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImageTwo)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImageThree)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImageOne)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 14 is type 13 without tvState, on item_other_miin_hashtag_view_holder,
            // producing HashtagStoryBinding for HashtagStoryHolder.
            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_miin_hashtag_view_holder, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val ivImageOne = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImageOne)
                    val ivImageThree = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImageThree)
                    val ivImageTwo = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImageTwo)
                    val tvDate = ViewBinder.findChildViewById<TextView?>(this, R.id.tvDate)
                    val tvStoryCount = ViewBinder.findChildViewById<TextView?>(this, R.id.tvStoryCount)
                    val tvTag = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTag)
                    val tvTime = ViewBinder.findChildViewById<TextView?>(this, R.id.tvTime)
                    if (constraintLayout != null) {
                        if (ivImageOne != null) {
                            if (ivImageThree != null) {
                                if (ivImageTwo != null) {
                                    if (tvDate != null) {
                                        if (tvStoryCount != null) {
                                            if (tvTag != null) {
                                                if (tvTime != null) {
                                                    // The root plus seven views, with the image slots
                                                    // again in One, Three, Two order.
                                                    val binding = HashtagStoryBinding(this as ConstraintLayout, ivImageOne, ivImageThree, ivImageTwo, tvDate, tvStoryCount, tvTag, tvTime)
                                                    return HashtagStoryHolder(binding, controller)
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTime)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTag)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvStoryCount)
                                            ))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDate)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImageTwo)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImageThree)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImageOne)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 15 reuses the type 0 layout class; only the holder, LinkViewHolder, differs.
            // RecyclerView still keeps its holders in a separate pool from type 0.
            15 -> {
                val binding = PlainTextBinding.inflate(LayoutInflater.from(parent.context), parent)
                // LinkViewHolder receives the binding and the shared controller.
                return LinkViewHolder(binding, controller)
            }
            // Type 16 likewise reuses the type 1 layout class, wrapped in LinkMessageHolder with
            // the controller.
            16 -> {
                val binding = PlainTextOtherBinding.inflate(LayoutInflater.from(parent.context), parent)
                return LinkMessageHolder(binding, controller)
            }
            // Type 17 is a shimmer placeholder from item_miin_shimmer_view. constraintLayout,
            // ivImage and shimmerLayout must all exist, yet ShimmerItemBinding takes only the root
            // and shimmerLayout.
            17 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_miin_shimmer_view, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val ivImage = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImage)
                    val shimmerLayout = ViewBinder.findChildViewById<ShimmerFrameLayout?>(this, R.id.shimmerLayout)
                    if (constraintLayout != null) {
                        if (ivImage != null) {
                            // shimmerLayout is checked last, so a missing shimmer container is
                            // reported only after the wrapper and the image have been found.
                            if (shimmerLayout != null) {
                                val binding = ShimmerItemBinding(this as ConstraintLayout, shimmerLayout)
                                // LoadingViewHolder is built from the binding alone; no controller
                                // is passed to it here.
                                return LoadingViewHolder(binding)
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.shimmerLayout)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImage)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            // Type 18 is the shimmer placeholder for item_other_miin_shimmer_view, with the same
            // three required ids as type 17.
            18 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_other_miin_shimmer_view, parent, false)
                view.run {
                    val constraintLayout = ViewBinder.findChildViewById<CornerConstraintLayout?>(this, R.id.constraintLayout)
                    val ivImage = ViewBinder.findChildViewById<ShapeableImageView?>(this, R.id.ivImage)
                    val shimmerLayout = ViewBinder.findChildViewById<ShimmerFrameLayout?>(this, R.id.shimmerLayout)
                    if (constraintLayout != null) {
                        if (ivImage != null) {
                            if (shimmerLayout != null) {
                                // Unlike type 17, LanguageItemBinding receives constraintLayout
                                // and ivImage as well as shimmerLayout, followed by a literal 0
                                // whose meaning is set by that class.
                                val binding = LanguageItemBinding(this as ConstraintLayout, constraintLayout, ivImage, shimmerLayout, 0)
                                // LoadingHolder, like LoadingViewHolder, is given only the binding
                                // and no controller.
                                return LoadingHolder(binding)
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.shimmerLayout)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ivImage)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.constraintLayout)
                        ))
                    }
                }
            }
            else -> {
                // Every type not listed above, such as a negative number or anything from 19 up,
                // lands here and gets the unsupported-message layout. An unknown type therefore
                // produces a row rather than an exception from this method.
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_unsupport_message_view_holder, parent, false)

                // requireNonNull throws NullPointerException with the message rootView if
                // inflation returned null. Otherwise it returns its argument, which is ignored
                // because view is already held.
                Objects.requireNonNull(view, "rootView")
                // The root must be a FrameLayout, or this cast throws ClassCastException. No child
                // ids are checked for this layout.
                val binding = FrameBinding(view as FrameLayout)
                // SpacerHolder receives the binding and the shared controller, like the numbered
                // rows.
                return SpacerHolder(binding, controller)
            }
        }
    }

}
