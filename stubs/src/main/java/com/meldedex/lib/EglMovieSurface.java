// Stand-in for the alpha-video GL library's EGL TextureView (a GLTextureView: a TextureView that runs
// an EGL context and a renderer; not served by any registry). It keeps the settings it is given and
// renders nothing.
package com.meldedex.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglMovieSurface extends TextureView {

    public interface EglConfigChooser {
        EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
    }

    public interface Renderer {
    }

    private int eglContextClientVersion;
    private EglConfigChooser eglConfigChooser;
    private Renderer renderer;
    private boolean preserveEGLContextOnPause;

    public EglMovieSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(EglConfigChooser configChooser) {
        eglConfigChooser = configChooser;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        preserveEGLContextOnPause = preserveOnPause;
    }
}
