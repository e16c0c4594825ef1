// Stands in for protobuf-lite's ByteString under the name that the first commit's ContentMeta
// uses (the runtime's ByteString cannot be subclassed): holds a com.google.protobuf.ByteString.
package f.f.g;

import com.google.protobuf.ByteString;

public final class j_2 {
    final ByteString bytes;

    public j_2(ByteString bytes) {
        this.bytes = bytes;
    }

    /** ByteString.copyFromUtf8 */
    public static j_2 h(String text) {
        return new j_2(ByteString.copyFromUtf8(text));
    }

    /** ByteString.toStringUtf8 */
    public String r() {
        return bytes.toStringUtf8();
    }
}
