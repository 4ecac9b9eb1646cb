// Stand-in for the alpha-video GL library's surface-ready callback: when the renderer's surface is
// prepared, the view keeps it and hands it to its player. The stand-in renderer never prepares one.
package render;

import android.view.Surface;

import com.meldedex.lib.MeldeDexView;

public class AlphaRendererCallback {
    private final MeldeDexView view;

    public AlphaRendererCallback(MeldeDexView view) {
        this.view = view;
    }

    public void onSurfacePrepared(Surface surface) {
        view.surface = surface;
        if (view.player != null) {
            view.player.setVideoSurface(surface);
        }
    }
}
