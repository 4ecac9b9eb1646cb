// Stand-in for BlurView 2.x (eightbitlab.com.blurview, JitPack only): leaves the bitmap unblurred.
package eightbitlab.com.blurview;

public class RenderEffectBlur extends RenderScriptBlur {
    public RenderEffectBlur() {
        super(null);
    }
}
