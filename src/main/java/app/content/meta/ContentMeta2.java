package app.content.meta;

import java.io.Serializable;

import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentType;

/**
 * One content slot as stored in the `ContentMeta` table (ContentMetaAdapter): what to show in a
 * placement, the content item it shows, and the meta to use instead on Wi-Fi. It is also the
 * Serializable argument of the lock-screen content fragments.
 */
public class ContentMeta2 extends f.i.a.a.e.b.a implements Serializable {

    public long id;

    /** ContentType number */
    public int contentType;

    /** ContentPlacement number */
    public int placement;

    public long fetchTimestamp;

    public String source;

    public String verification;

    public boolean seen;

    public Content content;

    public boolean wifiFallback;

    public FallbackMetaModel wifiFallbackContent;

    /** Not stored. */
    public String placementId;

    /** Not stored. */
    public String tag;

    public ContentMeta2() {
    }

    public ContentMeta2(ContentMeta meta) {
        this.contentType = meta.getContentType().getNumber();
        this.placement = meta.getPlacement().getNumber();
        this.fetchTimestamp = System.currentTimeMillis();
        this.source = meta.getSource();
        this.verification = meta.getVerificationToken();
        this.placementId = meta.getPlacementId();
        this.wifiFallback = meta.hasWifiFallback();
    }

    public ContentType getContentType() {
        return ContentType.forNumber(contentType);
    }

    /**
     * The meta as the backend sends it; the object id is that of the content, if any.
     */
    public ContentMeta toProto() {
        ContentMeta.Builder builder = ContentMeta.newBuilder()
                .setContentType(getContentType())
                .setPlacement(ContentPlacement.forNumber(placement));
        if (content != null) builder.setObjectId(content.objectId);
        if (source != null) builder.setSource(source);
        if (verification != null) builder.setVerificationToken(verification);
        if (placementId != null) builder.setPlacementId(placementId);
        return builder.build();
    }
}
