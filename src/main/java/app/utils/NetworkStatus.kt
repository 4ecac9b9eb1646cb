package app.utils

interface NetworkStatus {
    /**
     * Whether an internet-capable network is currently available.
     */
    fun isConnected(): Boolean
}
