package feedback

import app.settings.FeedbackListDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackMapperImpl : FeedbackMapper {
    override fun map(dto: FeedbackListDto): Pair<PageMeta, List<FeedbackItem>> {
        // The date format uses the device's default locale.
        val dateFormatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val meta = PageMeta(cursor = dto.meta.cursor, isEnd = dto.meta.isEnd)
        val items = dto.feedbacks
            .asSequence()
            .filter { it.state == "normal" }
            .map { feedback ->
                val hasAnswer = feedback.data.answer.isNotEmpty()
                // An empty answer gives a question-only item with no date appended.
                if (hasAnswer) {
                    // Times are in seconds
                    val question = "${feedback.data.question} (${dateFormatter.format(Date(feedback.data.questionTime * 1000L))})"
                    val answer = "${feedback.data.answer} (${dateFormatter.format(Date(feedback.data.answerTime * 1000L))})"
                    FeedbackItem.QA(question, answer)
                } else {
                    FeedbackItem.Q(feedback.data.question)
                }
            }.toList()
        return Pair(first = meta, second = items)
    }
}
