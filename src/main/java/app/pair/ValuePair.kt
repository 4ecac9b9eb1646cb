/*
 * Pairs an upload item with its upload status in a single holder.
 */
package app.pair

import upload.UploadItem
import upload.UploadStatus

class ValuePair(val first: UploadItem, val second: UploadStatus)
