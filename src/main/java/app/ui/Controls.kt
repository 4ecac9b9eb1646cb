package app.ui

interface Controls {

	fun setProgress(progress: Int)

	fun getProgress() : Int

	/**
	 * The listener must be a MoreCommentViewHolder, not a general callback type.
	 */
	fun setListener(listener: MoreCommentViewHolder)

	fun hide()

}
