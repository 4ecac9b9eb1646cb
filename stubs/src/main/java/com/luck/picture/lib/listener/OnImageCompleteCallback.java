// Stand-in for PictureSelector's OnImageCompleteCallback (com.luck.picture.lib.listener), a library the registry does not serve: see README.
package com.luck.picture.lib.listener;

/** Told when a preview image starts and stops loading. */
public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
