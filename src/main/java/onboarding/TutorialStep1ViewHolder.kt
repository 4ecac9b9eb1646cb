/*
 * Holder for the first tutorial page, whose bind does nothing.
 */
package onboarding

import app.ui.binding3.TutorialStepBinding

class TutorialStep1ViewHolder(binding: TutorialStepBinding) : TutorialViewHolder(binding) {

    override fun bind() {
        // no-op
    }
}
