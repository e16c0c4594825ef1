// Stands in for protobuf-lite's Parser under the name that the first commit's ContentMeta uses.
package f.f.g;

import com.google.protobuf.Parser;

public interface z0<T> extends Parser<T> {
}
