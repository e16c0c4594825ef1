package app.content

import app.data.remote.ContentRepository
import app.data.remote.ContentSingle
import io.reactivex.Observable
import javax.inject.Inject
import lanvora.sdk.protobuf.ContentRequest
import lanvora.sdk.protobuf.Contents

/**
 * Fetches content from the backend; ContentSingle stores it, ContentsConsumer keeps its options
 * and ContentsErrorConsumer logs a failure.
 */
class ContentUseCase @Inject constructor(private val contentRepository: ContentRepository) {

    fun fetchContent(request: ContentRequest, ids: Array<Int?>): Observable<Contents> =
        Observable.create(ContentSingle(contentRepository, request, ids))
            .doOnNext(ContentsConsumer(this))
            .doOnError(ContentsErrorConsumer(this))
}
