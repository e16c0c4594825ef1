/*
 * Fetches contents with a blocking call on the subscribing thread, saves them locally and emits
 * them once. A status other than 200, an empty body or an IOException becomes an error, and no
 * completion follows the item.
 */
package app.data.remote

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import retrofit2.Response
import lanvora.sdk.protobuf.ContentRequest
import lanvora.sdk.protobuf.Contents

class ContentSingle constructor(
    private val repository: ContentRepository, private val request: ContentRequest, private
    val ids: Array<Int?>
) : ObservableOnSubscribe<Contents> {
    override fun subscribe(emitter: ObservableEmitter<Contents>) {
        val call = repository.ngClient.getContents(request)
        val response: Response<Contents>
        try {
            response = call.execute()
            if (response.code() != 200) {
                // tryOnError drops the error if the subscriber is already disposed, instead of
                // sending it to the global handler.
                emitter.tryOnError(IllegalStateException("Error Response - ${response.code()}"))
            } else {
                val body = response.body()
                if(body == null) {
                    emitter.tryOnError(IllegalStateException("Empty Response Body"))
                } else {
                    // Saving and pruning happen before the item is emitted, and they run even when
                    // the subscriber has already disposed.
                    repository.dataStore.saveContentMetas(body.metaList, body.itemsList, ids)
                    repository.dataStore.deleteExpiredContent2()
                    if (!emitter.isDisposed) {
                        emitter.onNext(body)
                    }
                }
            }
        } catch (e: IOException) {
            emitter.tryOnError(e)
        }
    }
}
