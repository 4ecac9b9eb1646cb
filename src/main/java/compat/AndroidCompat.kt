package compat

class AndroidCompat : mk.a_2() {
    object SdkIntHolder {
        // Build.VERSION.SDK_INT read reflectively; null when not on Android or when the value is not positive.
        @JvmField
        val sdkInt: Int? = (try {
            // The $ is escaped because VERSION is a nested class, named Build$VERSION.
            val sdkIntClass = Class.forName("android.os.Build\$VERSION")
            sdkIntClass.getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }
    }

}
