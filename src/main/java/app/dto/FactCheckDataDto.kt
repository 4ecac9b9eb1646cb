/*
 * Immutable fact-check record built through its constructor. As a data class it also gets copy and
 * componentN, while toString, equals and hashCode are written out by hand over all six properties
 * in declaration order.
 */
package app.dto

data class FactCheckDataDto(
    val icon: String,
    val from: String,
    val time: Long,
    val title: String,
    val url: String,
    val correctRate: CorrectRate,
) {
    override fun toString(): String {
        return "FactCheckData(" +
                "icon=$icon, " +
                "from=$from, " +
                "time=$time, " +
                "title=$title, " +
                "url=$url, " +
                "correctRate=$correctRate" +
                ")"
    }

    /**
     * Compares the properties one at a time and returns at the first mismatch, so two instances
     * are equal only when all six match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FactCheckDataDto) return false
        if (icon != other.icon) return false
        if (from != other.from) return false
        if (time != other.time) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (correctRate != other.correctRate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = result * 31 + from.hashCode()
        result = result * 31 + time.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + correctRate.hashCode()
        return result
    }
}
