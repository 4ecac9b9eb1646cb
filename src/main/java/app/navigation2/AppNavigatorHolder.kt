/*
 * Process-wide holder: getInstance lazily creates one AppNavigatorHolder with double-checked
 * locking.
 */
package app.navigation2

/**
 * Singleton holder for the current AppNavigator implementation.
 */
class AppNavigatorHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appNavigator: AppNavigator

    companion object {
        @Volatile
        private var instance: AppNavigatorHolder? = null

        fun getInstance(): AppNavigatorHolder {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a holder.
            return instance ?: synchronized(this) {
                instance ?: AppNavigatorHolder().also { instance = it }
            }
        }
    }
}
