/*
 * Completes a Mobitech fetch. On a response, the i-th returned item becomes the Content of the
 * i-th meta in metas, and its media are cached through the feed's ContentRepository; cards is then
 * passed to onContentMeta. A failure is logged and cards is passed on unchanged.
 */
package app.feed;

import java.util.List;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.network.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentMobitechResponse;

public class MobitechCallback implements Callback<ContentMobitechResponse> {
    public final ContentFeedLoader feed;
    public final List metas;
    public final ContentFeedLoader.FeedCallback callback;
    public final List cards;

    public MobitechCallback(ContentFeedLoader feed, List metas, ContentFeedLoader.FeedCallback callback, List cards) {
        this.feed = feed;
        this.metas = metas;
        this.callback = callback;
        this.cards = cards;
    }

    @Override
    public void onFailure(Call<ContentMobitechResponse> call, Throwable th) {
        Logger.logErrorWithException(this, th.getLocalizedMessage(), th);
        this.callback.onContentMeta(cards);
    }

    @Override
    public void onResponse(Call<ContentMobitechResponse> call, Response<ContentMobitechResponse> response) {
        // A null body skips the loop, so cards still goes out with no content attached.
        for (int i = 0; i < metas.size() && response.body() != null; i++) {
            ContentItem items = response.body().getItems(i);
            ((ContentMeta2) metas.get(i)).content = new Content(items, 2);
            this.feed.repository.cacheImages(items);
        }
        this.callback.onContentMeta(cards);
    }
}
