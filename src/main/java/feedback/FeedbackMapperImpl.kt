/*
 * Turns a feedback response into page metadata and list rows, keeping only entries whose state is
 * "normal" and picking QA or Q by whether the reply text is non-empty.
 */
package feedback

import app.settings.FeedbackListDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackMapperImpl : FeedbackMapper {
    override fun map(dto: FeedbackListDto): Pair<PageMeta, List<FeedbackItem>> {
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between map calls.
        val dateFormatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val meta = PageMeta(cursor = dto.meta.cursor, isEnd = dto.meta.isEnd)
        val items = dto.feedbacks
            .asSequence()
            .filter { it.state == "normal" }
            .map { feedback ->
                val hasAnswer = feedback.data.reply.isNotEmpty()
                if (hasAnswer) {
                    // Times are in seconds
                    val question = "${feedback.data.content} (${dateFormatter.format(Date(feedback.data.createAt * 1000L))})"
                    val answer = "${feedback.data.reply} (${dateFormatter.format(Date(feedback.data.replyAt * 1000L))})"
                    // answerAvatar and answerName keep their defaults here.
                    FeedbackItem.QA(question, answer)
                } else {
                    FeedbackItem.Q(feedback.data.content)
                }
            }.toList()
        return Pair(first = meta, second = items)
    }
}
