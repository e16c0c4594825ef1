package lanvora.sdk.protobuf;

/**
 * The marker type of ContentMeta.Builder's package constructor; never instantiated.
 */
final class ContentMeta$a {
    private ContentMeta$a() {
    }
}
