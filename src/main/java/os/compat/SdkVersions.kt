/*
 * Runtime SDK checks: whether the device is Tiramisu or later, counting preview builds by code
 * name. A nested provider looks up extension versions, and SdkExtensions exists only from R, hence
 * the R guards.
 */
package os.compat

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * SDK version checks, including preview builds recognized by their code name.
 */
object SdkVersions {
  init {
    val sdkInt = SDK_INT
    if (sdkInt >= VERSION_CODES.R) {
      SdkExtensionsProvider.getExtensionVersion(VERSION_CODES.R)
    }
    if (sdkInt >= VERSION_CODES.R) {
      SdkExtensionsProvider.getExtensionVersion(VERSION_CODES.S)
    }
    if (sdkInt >= VERSION_CODES.R) {
      SdkExtensionsProvider.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
    }
    if (sdkInt >= VERSION_CODES.R) {
      SdkExtensionsProvider.getExtensionVersion(1000000)
    }
  }

  fun isAtLeastTiramisu(): Boolean {
    val sdkInt = SDK_INT
    return when {
      // Below Tiramisu, only an S_V2 preview can pass. For example, code name "Tiramisu" compares
      // equal and returns true, while a release build reports "REL" and returns false.
      sdkInt < VERSION_CODES.TIRAMISU -> when {
        sdkInt < VERSION_CODES.S_V2 -> return false
        Build.VERSION.CODENAME == "REL" -> return false
        else -> Build.VERSION.CODENAME.uppercase(Locale.ROOT)
            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0
      }
      else -> true
    }
  }

  object SdkExtensionsProvider {
    fun getExtensionVersion(requisite: Int): Int {
      return SdkExtensions.getExtensionVersion(requisite)
    }
  }
}
