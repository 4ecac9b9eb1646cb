/*
 * Single callback that receives a link string through regDevice.
 */
package app.deeplink

interface DeepLinkListener {
    fun regDevice(link: String)
}
