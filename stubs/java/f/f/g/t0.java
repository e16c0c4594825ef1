// Stands in for protobuf-lite's MessageLiteOrBuilder under the name that the first commit's
// ContentMetaOrBuilder uses.
package f.f.g;

import com.google.protobuf.MessageLiteOrBuilder;

public interface t0 extends MessageLiteOrBuilder {
}
