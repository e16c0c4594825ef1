// Stands in for protobuf-lite's InvalidProtocolBufferException under the name that the first
// commit's ContentMeta uses; thrown by f.f.g.z's parse methods for the runtime's exception.
package f.f.g;

import com.google.protobuf.InvalidProtocolBufferException;

public class c0 extends InvalidProtocolBufferException {
    public c0(InvalidProtocolBufferException cause) {
        super(cause);
        setUnfinishedMessage(cause.getUnfinishedMessage());
    }
}
