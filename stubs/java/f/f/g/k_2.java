// Stands in for protobuf-lite's CodedInputStream under the name that the first commit's
// ContentMeta uses (the runtime's class cannot be subclassed): holds a
// com.google.protobuf.CodedInputStream.
package f.f.g;

import com.google.protobuf.CodedInputStream;

public final class k_2 {
    final CodedInputStream input;

    public k_2(CodedInputStream input) {
        this.input = input;
    }
}
