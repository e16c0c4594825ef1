package app.content.meta;

import java.io.Serializable;

import lanvora.sdk.protobuf.ContentMeta;

/**
 * The meta that a ContentMeta2 shows instead while on Wi-Fi, as stored in the `ContentMetaWifi`
 * table (ContentMetaWifiAdapter).
 */
public class FallbackMetaModel extends f.i.a.a.e.b.a implements Serializable {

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

    /** Not stored. */
    public String placementId;

    public FallbackMetaModel() {
    }

    public FallbackMetaModel(ContentMeta meta) {
        this.contentType = meta.getContentType().getNumber();
        this.placement = meta.getPlacement().getNumber();
        this.fetchTimestamp = System.currentTimeMillis();
        this.source = meta.getSource();
        this.verification = meta.getVerificationToken();
        this.placementId = meta.getPlacementId();
    }
}
