// Stand-in for PictureSelector's OnResultCallbackListener (com.luck.picture.lib.listener), a library the registry does not serve: see README.
package com.luck.picture.lib.listener;

import java.util.List;

/** Receives the picked media, or a cancel. */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
