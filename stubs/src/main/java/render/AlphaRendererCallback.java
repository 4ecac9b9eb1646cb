// Stand-in for the alpha-video GL library's surface-ready callback (the renderer calls it with the
// prepared video surface, which the view then hands to its player; not served by any registry). The
// stand-in renderer prepares no surface, so this only keeps its view.
package render;

import com.meldedex.lib.MeldeDexView;

public class AlphaRendererCallback {
    private final MeldeDexView view;

    public AlphaRendererCallback(MeldeDexView view) {
        this.view = view;
    }
}
