/*
 * Parses a string into a Uri and gives Uri.EMPTY when the input is null.
 */
package app.player

import android.net.Uri

fun parseUriOrEmpty(input: String?) = input?.let { Uri.parse(it) } ?: Uri.EMPTY
