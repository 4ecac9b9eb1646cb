/*
 * Configures and launches a media picker. The constructor resets the process-wide
 * SelectionConfig.Holder.INSTANCE to a fixed set of defaults and then applies the requested choose
 * mode, so every builder shares and overwrites one config object. The setters change that object
 * or the static engine fields and return the builder for chaining. launch reads the config last to
 * pick a picker activity, fill the intent and start it for result with request code 188, from the
 * host's fragment when one is still held, otherwise from its activity.
 */
package app.listeners;

import app.capture.IntentConfigurer;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.guard.ClickGuard;
import app.picture.config.SelectionConfig;
import app.picture.engine.ImageLoaderEngine;
import app.picture.engine.MediaCompressEngine;
import app.picture.sdk.SdkVersions;
import tw.welvivel.miin.R;

public final class PictureSelectionBuilder
{
    /**
     * Holds weak references to the launching activity and an optional fragment; launch
     * dereferences them only when it is called.
     */
    public ResultBundleHelper host;
    /**
     * Refers to the shared singleton, not a private copy, so constructing another builder wipes
     * settings made through this one.
     */
    public SelectionConfig config;


    public PictureSelectionBuilder(ResultBundleHelper host, int mode) {
        this.host = host;
        // Reset the shared configuration to its defaults.
        SelectionConfig config = SelectionConfig.Holder.INSTANCE;
        // This 1 is temporary; the constructor's last line overwrites chooseMode with the mode
        // argument.
        config.chooseMode = 1;
        config.camera = false;
        config.themeStyleId = R.style.picture_default_style;
        config.selectionMode = 2;
        // By default, selectionMode 2 allows up to 9 items with no minimum.
        config.maxSelectNum = 9;
        config.minSelectNum = 0;
        config.maxVideoSelectNum = 0;
        config.minVideoSelectNum = 0;
        config.videoQuality = 1;
        config.language = -1;
        config.cropCompressQuality = 90;
        // videoMaxSecond is kept in milliseconds, since setVideoMaxSecond multiplies by 1000.
        config.videoMaxSecond = 0;
        config.videoMinSecond = 0;
        config.filterFileSize = -1.0F;
        config.recordVideoSecond = 60;
        config.recordVideoMinSecond = 0;
        config.compressQuality = 80;
        config.minimumCompressSize = 100;
        config.imageSpanCount = 4;
        config.isCompress = false;
        config.isOriginalControl = false;
        config.aspectRatioX = 0;
        config.aspectRatioY = 0;
        config.cropWidth = 0;
        config.cropHeight = 0;
        config.cameraMediaType = 4;
        config.buttonFeatures = 259;
        config.isCameraAroundState = false;
        config.isAndroidQTransform = false;
        config.isCameraRotateImage = true;
        config.isCamera = true;
        config.isGif = false;
        config.isWithVideoImage = false;
        config.isCheckOriginalImage = false;
        config.isSingleDirectReturn = false;
        config.enablePreview = true;
        config.enPreviewVideo = true;
        config.enablePreviewAudio = true;
        config.checkNumMode = false;
        config.isNotPreviewDownload = false;
        config.openClickSound = false;
        config.isFallbackVersion = false;
        config.isFallbackVersion2 = true;
        config.isFallbackVersion3 = true;
        config.enableCrop = false;
        config.isWeChatStyle = false;
        config.isUseCustomCamera = false;
        config.isWebp = true;
        config.isBmp = true;
        config.isMultipleSkipCrop = true;
        config.isMultipleRecyclerAnimation = true;
        config.isPreviewZoomEffect = true;
        config.isDisplayCamera = true;
        config.freeStyleCropEnabled = false;
        config.circleDimmedLayer = false;
        config.showCropFrame = true;
        config.showCropGrid = true;
        config.hideBottomControls = true;
        config.rotateEnabled = true;
        config.scaleEnabled = true;
        config.previewEggs = false;
        config.returnEmpty = false;
        config.synOrAsy = true;
        config.zoomAnim = true;
        config.circleDimmedColor = 0;
        config.circleDimmedBorderColor = 0;
        config.circleStrokeWidth = 1;
        config.isDragFrame = true;
        // Path and file-name fields reset to empty strings rather than null.
        config.compressSavePath = "";
        config.suffixType = "";
        config.cameraFileName = "";
        config.specifiedFormat = "";
        config.renameCompressFileName = "";
        config.renameCropFileName = "";
        // A new list, so selections from an earlier builder do not carry over.
        config.selectionMedias = new ArrayList<>();
        config.cropOptions = null;
        config.style = null;
        config.cropStyle = null;
        config.windowAnimationStyle = null;
        config.titleBarBackgroundColor = 0;
        config.pictureStatusBarColor = 0;
        config.cropTitleBarBackgroundColor = 0;
        config.cropStatusBarColorPrimaryDark = 0;
        config.cropTitleColor = 0;
        config.upResId = 0;
        config.downResId = 0;
        config.isChangeStatusBarFontColor = false;
        config.isOpenStyleNumComplete = false;
        config.isOpenStyleCheckNumMode = false;
        config.outPutCameraPath = "";
        config.sizeMultiplier = 0.5F;
        config.overrideWidth = 0;
        config.overrideHeight = 0;
        config.originalPath = "";
        config.cameraPath = "";
        config.customStyle = null;
        config.cameraMimeType = -1;
        config.pageSize = 60;
        config.isPageStrategy = true;
        config.isFilterInvalidFile = false;
        config.isMaxSelectEnabledMask = false;
        config.animationMode = -1;
        config.isAutomaticTitleRecyclerTop = true;
        config.isCallbackMode = false;
        config.isAndroidQChangeWH = true;
        config.isAndroidQChangeVideoWH = false;
        config.isQuickCapture = true;
        // The field is assigned before chooseMode is set, and mode then replaces the default of 1
        // written above.
        this.config = config;
        config.chooseMode = mode;
    }

    /**
     * Returns silently, starting nothing, if ClickGuard reports a fast repeat click, if the host
     * activity has been garbage-collected, or if config is null.
     */
    public final void launch()
    {
        if (!ClickGuard.isFastClick())
        {
            final Activity activity = this.host.activityRef.get();

            if (activity != null)
            {
                final SelectionConfig config = this.config;

                if (config != null)
                {
                    Intent intent;

                    // The custom camera needs both camera and isUseCustomCamera. Camera alone
                    // opens the empty camera activity, and otherwise isWeChatStyle chooses between
                    // the two selector activities; for example, camera=false and
                    // isWeChatStyle=true gives PictureSelectorWeChatStyleActivity.
                    if (config.camera && config.isUseCustomCamera) {
                        intent = new Intent(activity, PictureCustomCameraActivity.class);
                    }
                    else {
                        intent = new Intent(activity, (config.camera) ? PictureSelectorCameraEmptyActivity.class : (config.isWeChatStyle) ? PictureSelectorWeChatStyleActivity.class : PictureSelectorActivity.class);
                    }
                    IntentConfigurer.apply(config, intent);

                    // After every launch that reaches here, the shared config is left with
                    // isCallbackMode false.
                    config.isCallbackMode = false;

                    final var fragmentRef = this.host.fragmentRef;
                    // fragmentRef itself may be null as well as its referent, and either way the
                    // launch falls back to the activity.
                    final Fragment fragment = (fragmentRef != null) ? (Fragment) fragmentRef.get() : null;

                    if (fragment != null) {
                        // Starting from the fragment delivers the request-188 result to the
                        // fragment's onActivityResult instead of the activity's.
                        fragment.startActivityForResult(intent, 188);
                    }
                    else {
                        activity.startActivityForResult(intent, 188);
                    }
                    final var animConfig = config.windowAnimationStyle;
                    // A custom enter animation applies only when a window animation style is set
                    // and its enterAnimation is non-zero; the fade-in is always the second
                    // transition argument.
                    int animResId = (animConfig != null && animConfig.enterAnimation != 0) ? animConfig.enterAnimation : R.anim.picture_anim_enter;
                    activity.overridePendingTransition(animResId, R.anim.picture_anim_fade_in);
                }
            }

        }
    }

    /**
     * Takes seconds and stores milliseconds, so 15 becomes 15000; inputs above 2147483 overflow
     * int.
     */
    public final PictureSelectionBuilder setVideoMaxSecond(int maxSecond) {
        this.config.videoMaxSecond = maxSecond * 1000;
        return this;
    }

    /**
     * Writes a static field, so the engine applies to every builder, not just this one; passing
     * the current engine changes nothing.
     */
    public final PictureSelectionBuilder setImageEngine(ImageLoaderEngine engine) {
        if (SelectionConfig.imageEngine != engine) {
            SelectionConfig.imageEngine = engine;
        }
        return this;
    }

    @Deprecated
    public final PictureSelectionBuilder setCompressEngine(MediaCompressEngine compressFileEngine) {
        if (SdkVersions.isAndroidQ()) {
            if (SelectionConfig.compressEngine != compressFileEngine) {
                SelectionConfig.compressEngine = new WeakReference<>(compressFileEngine).get();
            }
        }
        return this;
    }

}
