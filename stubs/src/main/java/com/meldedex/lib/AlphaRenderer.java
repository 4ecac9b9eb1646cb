// Stand-in for the alpha-video GL library's renderer (draws video frames with a chroma-key/alpha
// shader; not served by any registry). It holds the settings MeldeDexView gives it and draws nothing.
package com.meldedex.lib;

import render.AlphaRendererCallback;

public class AlphaRenderer implements EglMovieSurface.Renderer {
    public float red;
    public float green;
    public float blue;
    public double alphaValue;
    public boolean useCustomSource;
    public String customSource;
    public AlphaRendererCallback callback;
}
