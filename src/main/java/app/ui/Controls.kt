package app.ui

interface Controls {

	fun setProgress(progress: Int)

	fun getProgress() : Int

	fun setListener(listener: host.SystemUiStyle)

	fun hide()

}
