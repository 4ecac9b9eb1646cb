// Stand-in for the Facebook SDK's CallbackManager (com.facebook), which can't run here: see README.
package com.facebook;

import android.content.Intent;

/** Routes activity results to the Facebook callbacks registered with it; none arrive here. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
