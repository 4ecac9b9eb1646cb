/*
 * Turns a list of reaction DTOs into a fixed set of per-type reaction counts, and offers a helper
 * that forces a leading hash onto a nullable string. mapStreams walks every ReactionType constant
 * and emits exactly one ReactionDomain for each of Haha, What, Wtf, Nice and Cry. Each entry takes
 * the count from a DTO whose emoji equals that type's value, or 0 when none match. The collected
 * entries are then ordered by WeightComparator before being returned.
 */
package app.util.io

import app.model2.ReactionDomain
import app.model2.ReactionDto
import app.model2.ReactionType
import app.stream.StreamMapper
import app.stream.WeightComparator

/**
 * The class holds no state, so one instance can be reused for any number of mapStreams calls.
 */
class IoHelpers : StreamMapper {

    /**
     * The result always has five entries whatever the input size, so an empty input gives the five
     * types each with count 0.
     */
    override fun mapStreams(list: List<ReactionDto>): List<ReactionDomain> {
        val items: MutableList<ReactionDomain> = mutableListOf()
        // Iteration follows enum declaration order, which fixes the order before sorting; because
        // sortedWith is stable, types the comparator ranks equal keep this order.
        ReactionType.values().forEach { type ->
            when (type) {
                // None produces no entry, and neither does any constant that falls to the else
                // branch, so a new ReactionType needs its own branch here to appear in the output.
                ReactionType.None -> {
                }
                ReactionType.Haha -> {
                    // A DTO matches only when its emoji string equals the type's value. If several
                    // match, only the first in list order counts, so two Haha DTOs with counts 3
                    // and 5 give 3.
                    val reactionsDto = list.filter { it.emoji == ReactionType.Haha.value }
                    items.addAll(
                        when (reactionsDto.isEmpty()) {
                            // A type with no matching DTO still gets an entry, so consumers can
                            // rely on every one of the five types being present.
                            true -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Haha,
                                        0
                                    )
                                )
                            }
                            else -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Haha,
                                        reactionsDto.first().count
                                    )
                                )
                            }
                        }
                    )
                }
                ReactionType.What -> {
                    // This is the same lookup as for Haha, applied to What; the Wtf, Nice and Cry
                    // branches below repeat it for their own type.
                    val reactionsDto = list.filter { it.emoji == ReactionType.What.value }
                    items.addAll(
                        when (reactionsDto.isEmpty()) {
                            true -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.What,
                                        0
                                    )
                                )
                            }
                            else -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.What,
                                        reactionsDto.first().count
                                    )
                                )
                            }
                        }
                    )
                }
                ReactionType.Wtf -> {
                    val reactionsDto = list.filter { it.emoji == ReactionType.Wtf.value }
                    items.addAll(
                        when (reactionsDto.isEmpty()) {
                            true -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Wtf,
                                        0
                                    )
                                )
                            }
                            else -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Wtf,
                                        reactionsDto.first().count
                                    )
                                )
                            }
                        }
                    )
                }
                ReactionType.Nice -> {
                    val reactionsDto = list.filter { it.emoji == ReactionType.Nice.value }
                    items.addAll(
                        when (reactionsDto.isEmpty()) {
                            true -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Nice,
                                        0
                                    )
                                )
                            }
                            else -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Nice,
                                        reactionsDto.first().count
                                    )
                                )
                            }
                        }
                    )
                }
                ReactionType.Cry -> {
                    val reactionsDto = list.filter { it.emoji == ReactionType.Cry.value }
                    items.addAll(
                        when (reactionsDto.isEmpty()) {
                            true -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Cry,
                                        0
                                    )
                                )
                            }
                            else -> {
                                listOf(
                                    ReactionDomain(
                                        ReactionType.Cry,
                                        reactionsDto.first().count
                                    )
                                )
                            }
                        }
                    )
                }
                else -> {
                }
            }
        }

        return items.sortedWith(WeightComparator()).toList()

    }

    companion object {
        /**
         * JvmStatic lets Java call this extension as a static method, passing the string as its
         * first argument.
         */
        @JvmStatic
        fun String?.ensureHashPrefix(): String {
            // Without this check, the template below would turn null into "#null"; a null receiver
            // yields just "#" instead.
            if (this == null) return "#"
            // At most one hash is added and an existing one is kept, so "tag" becomes "#tag",
            // while "#tag" and "##tag" come back unchanged.
            return if (this.startsWith("#")) this else "#$this"
        }
    }

}
