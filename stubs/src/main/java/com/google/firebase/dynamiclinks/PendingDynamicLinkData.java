// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), a shut-down service that can't run here: see README.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import androidx.annotation.Nullable;

/** The data of a followed dynamic link: the deep link it carries. */
public class PendingDynamicLinkData {
    @Nullable private final Uri link;

    public PendingDynamicLinkData(@Nullable Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
