package app.content

import app.data.remote.ContentRepository
import javax.inject.Inject

/**
 * Only holds the injected repository; it has no behaviour of its own.
 */
class ContentUseCase @Inject constructor(private val contentRepository: ContentRepository) {
}
