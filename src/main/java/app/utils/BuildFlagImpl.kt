/*
 * Reports the flag as enabled only when BuildConfig's build type is "debug"; reset does nothing.
 */
package app.utils

import tw.welvivel.miin.BuildConfig

class BuildFlagImpl : BuildFlag {
    override val isEnabled: Boolean
        get() {
            BuildType.Debug
            return BuildConfig.BUILD_TYPE == "debug"
        }

    override fun reset() {

    }

}
