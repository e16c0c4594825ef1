package app.util;

import app.content.meta.ContentMeta2;

/**
 * Decides which stored content metas may still be shown.
 */
public final class ContentMetaUtils {

    /** How long fetched content stays valid: one day. */
    public static final long VALIDITY_MILLIS = 24L * 60 * 60 * 1000;

    private ContentMetaUtils() {
    }

    /**
     * A meta is valid until a day after it was fetched.
     */
    public static boolean isValid(ContentMeta2 meta) {
        return meta != null && System.currentTimeMillis() < meta.fetchTimestamp + VALIDITY_MILLIS;
    }
}
