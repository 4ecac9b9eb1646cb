// Stand-in for androidx.emoji2:emoji2-bundled, which the registry does not serve: see README.
// Like the real one it loads the emoji font that the library would bundle in its assets; that
// font is not here, so loading fails and EmojiCompat leaves text as it is.
package androidx.emoji2.bundled;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private static final String FONT_NAME = "NotoColorEmojiCompat.ttf";

    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(new AssetLoader(context.getApplicationContext()));
    }

    private static final class AssetLoader implements EmojiCompat.MetadataRepoLoader {
        private final Context context;

        AssetLoader(Context context) {
            this.context = context;
        }

        @Override
        public void load(@NonNull EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            try {
                loaderCallback.onLoaded(MetadataRepo.create(context.getAssets(), FONT_NAME));
            } catch (Throwable t) {
                loaderCallback.onFailed(t);
            }
        }
    }
}
