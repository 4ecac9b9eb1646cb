/*
 * Single-method callback run when loading finishes; as a fun interface it accepts a lambda.
 */
package app.story2

fun interface LoadCallback {
    fun onLoaded()
}
