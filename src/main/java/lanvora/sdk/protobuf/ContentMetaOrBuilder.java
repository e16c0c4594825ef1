/*
 * Read-only accessors shared by ContentMeta and its Builder, whose getters read through to the
 * wrapped message; the has-methods report presence bits, since getters return defaults for unset
 * fields.
 */
package lanvora.sdk.protobuf;

import f.f.g.j_2;
import f.f.g.s0;
import f.f.g.t0;

public interface ContentMetaOrBuilder extends t0 {
    /**
     * An unrecognised stored number reads as ADVERT.
     */
    ContentType getContentType();

    @Override
    s0 getDefaultInstanceForType();

    int getEnd();

    long getObjectId();

    ContentPlacement getPlacement();

    String getPlacementId();

    j_2 getPlacementIdBytes();

    boolean getRealtime();

    String getSource();

    j_2 getSourceBytes();

    String getVerificationToken();

    j_2 getVerificationTokenBytes();

    /**
     * Never null: unset yields the default instance.
     */
    ContentMeta getWifiFallback();

    boolean hasContentType();

    boolean hasEnd();

    boolean hasObjectId();

    boolean hasPlacement();

    boolean hasPlacementId();

    boolean hasRealtime();

    boolean hasSource();

    boolean hasVerificationToken();

    boolean hasWifiFallback();

    @Override
    boolean isInitialized();
}
