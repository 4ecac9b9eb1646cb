/*
 * Chooses which of several sized copies of a picture to load for a given display width.
 */
package app.utils

class PictureSelector {
    /**
     * Picks the narrowest picture at least targetWidth wide, and otherwise the widest. For
     * example, with widths 100, 300 and 600, a target of 250 gives the 300 one and a target of 800
     * gives the 600 one.
     */
    fun pickPictureUrl(targetWidth: Int, pictures: List<CommonIdealPictureData>): String? {
        if (pictures.isEmpty())
            return null
        val sorted = pictures.sortedWith(PictureWidthComparator())
        // Choose first picture greater or equal than [targetWidth]
        return sorted.firstOrNull { it.width >= targetWidth }?.url ?: sorted.last().url
    }

    class PictureWidthComparator : Comparator<CommonIdealPictureData> {
        override fun compare(o1: CommonIdealPictureData?, o2: CommonIdealPictureData?): Int {
            return when {
                // Orders by ascending width and treats nulls as equal; the sort is stable, so
                // pictures of equal width keep their input order.
                o1 != null && o2 != null -> if (o1.width < o2.width) -1 else if (o1.width > o2.width) 1 else 0
                else -> 0
            }
        }
    }
}
