/*
 * Logs any error from the content stream, tagging the log with the use case.
 */
package app.content

import app.network.Logger
import io.reactivex.functions.Consumer

class ContentsErrorConsumer constructor(private val useCase: ContentUseCase) : Consumer<Throwable> {
    override fun accept(t: Throwable) = Logger.logErrorWithException(useCase,"Error in getting content ", t)
}
