/*
 * Holder for the third tutorial page, whose bind does nothing.
 */
package onboarding

import app.ui.binding3.LayoutBinding

class TutorialStep3ViewHolder(binding: LayoutBinding) : TutorialViewHolder(binding) {
    override fun bind() {
        // no-op
    }
}
