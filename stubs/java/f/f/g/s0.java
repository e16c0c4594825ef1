// Stands in for protobuf-lite's MessageLite under the name that the first commit's ContentMeta uses.
package f.f.g;

import com.google.protobuf.MessageLite;

public interface s0 extends MessageLite, t0 {
}
