/*
 * Holder for the second tutorial page, whose bind does nothing.
 */
package onboarding

import app.ui.binding3.ConstraintBinding

class TutorialStep2ViewHolder(binding: ConstraintBinding) : TutorialViewHolder(binding) {
    override fun bind() {
        // no-op
    }
}
