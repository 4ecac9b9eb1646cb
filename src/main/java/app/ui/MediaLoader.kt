/*
 * Contract for binding an ExoPlayer Player to a PlayerView and loading a thumbnail Uri into an
 * ImageView, each given dims as a PointF.
 */
package app.ui

import android.graphics.PointF
import android.net.Uri
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.Player

interface MediaLoader {
	fun setupPlayer(
		playerView: PlayerView,
		player: Player,
		dims: PointF,
		boundsChanged: () -> Unit
	)

	fun loadImage(
		imageView: ImageView,
		thumb: Uri,
		dims: PointF
	)
}
