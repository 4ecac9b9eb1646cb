/*
 * Supplies three fixed tutorial pages to a RecyclerView-backed pager. Each page's layout id
 * doubles as its view type. onCreateViewHolder maps that id to the matching step holder, and
 * onBindViewHolder calls that holder's bind(). Step 1 uses a generated binding, while steps 2 and
 * 3 inflate the layout id directly and wrap its root.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding3.ConstraintBinding
import app.ui.binding3.LayoutBinding
import app.ui.binding3.TutorialStepBinding

import tw.welvivel.miin.R

class TutorialPagerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list order sets the page order, and its size, three, is the item count.
     */
    val layoutIds = listOf(R.layout.tutorial_step_1, R.layout.tutorial_step_2, R.layout.tutorial_step_3)

    /**
     * The cast holds because onCreateViewHolder creates only TutorialViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as TutorialViewHolder).run { bind() }

    /**
     * For steps 2 and 3 the inflated root is cast to ConstraintLayout, which throws
     * ClassCastException if the root of that layout is some other view. Any unknown id falls back
     * to a step 1 holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.tutorial_step_1 -> TutorialStep1ViewHolder(
            TutorialStepBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
        )
        R.layout.tutorial_step_2 -> TutorialStep2ViewHolder(
            ConstraintBinding(
                LayoutInflater.from(parent.context).inflate(
                    viewType,
                    parent, false
                ) as ConstraintLayout
            )
        )
        R.layout.tutorial_step_3 -> TutorialStep3ViewHolder(LayoutBinding(
                LayoutInflater.from(parent.context).inflate(
                    viewType,
                    parent, false
                ) as ConstraintLayout
            ))
        else -> TutorialStep1ViewHolder(
            TutorialStepBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
        )
    }

    override fun getItemCount(): Int = layoutIds.size

    override fun getItemViewType(position: Int) = layoutIds[position]
}
