// Stands in for protobuf-lite's GeneratedMessageLite under the name that the first commit's
// generated ContentMeta uses; the message itself is a com.google.protobuf.GeneratedMessageLite.
package f.f.g;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public abstract class z<M extends z<M, B>, B extends z.a<M, B>> extends GeneratedMessageLite<M, B> implements s0 {

    /** GeneratedMessageLite.MethodToInvoke, in the same order. */
    public enum f_2 {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    /** GeneratedMessageLite.Builder. */
    public abstract static class a<M extends z<M, B>, B extends a<M, B>> extends GeneratedMessageLite.Builder<M, B> {
        protected a(M defaultInstance) {
            super(defaultInstance);
        }
    }

    /** GeneratedMessageLite.DefaultInstanceBasedParser. */
    public static class b_2<T extends GeneratedMessageLite<T, ?>> extends DefaultInstanceBasedParser<T> implements z0<T> {
        public b_2(T defaultInstance) {
            super(defaultInstance);
        }
    }

    protected abstract Object dynamicMethod(f_2 method, Object arg0, Object arg1);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(f_2.valueOf(method.name()), arg0, arg1);
    }

    /**
     * The field table of the first commit's ContentMeta comes from an older protoc: in a proto2
     * message every field up to GROUP carries a has-bit index and every enum is closed, which the
     * served runtime reads only from the flags 0x1000 and 0x800 of the field's type. Adds those
     * flags, then hands on.
     */
    protected static Object newMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        return GeneratedMessageLite.newMessageInfo(defaultInstance, withPresenceFlags(info), objects);
    }

    static String withPresenceFlags(String info) {
        int[] at = {0};
        int flags = readInt(info, at);
        if ((flags & 1) == 0) {
            return info;
        }
        int fieldCount = readInt(info, at);
        // oneof count, has-bit count, min and max field number, entries, maps, repeated, checked
        for (int i = 0; i < 8 && fieldCount > 0; i++) {
            readInt(info, at);
        }
        StringBuilder out = new StringBuilder(info.substring(0, at[0]));
        for (int i = 0; i < fieldCount; i++) {
            int start = at[0];
            readInt(info, at);
            out.append(info, start, at[0]);
            int type = readInt(info, at);
            int fieldType = type & 0xFF;
            if (fieldType <= 17) {
                type |= 0x1000;
            }
            if (fieldType == 12 || fieldType == 30 || fieldType == 44 || fieldType == 63) {
                type |= 0x800;
            }
            for (; type >= 0xD800; type >>>= 13) {
                out.append((char) (0xD800 | (type & 0x1FFF)));
            }
            out.append((char) type);
            if (fieldType <= 17 || fieldType >= 51) {
                start = at[0];
                readInt(info, at);
                out.append(info, start, at[0]);
            }
        }
        return out.append(info, at[0], info.length()).toString();
    }

    private static int readInt(String info, int[] at) {
        int next = info.charAt(at[0]++);
        if (next < 0xD800) {
            return next;
        }
        int result = next & 0x1FFF;
        int shift = 13;
        while ((next = info.charAt(at[0]++)) >= 0xD800) {
            result |= (next & 0x1FFF) << shift;
            shift += 13;
        }
        return result | (next << shift);
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, ByteBuffer data) throws c0 {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        } catch (InvalidProtocolBufferException e) {
            throw new c0(e);
        }
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, ByteBuffer data, r extensionRegistry) throws c0 {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry.registry);
        } catch (InvalidProtocolBufferException e) {
            throw new c0(e);
        }
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, j_2 data) throws c0 {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data.bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new c0(e);
        }
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, j_2 data, r extensionRegistry) throws c0 {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data.bytes, extensionRegistry.registry);
        } catch (InvalidProtocolBufferException e) {
            throw new c0(e);
        }
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, byte[] data) throws c0 {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        } catch (InvalidProtocolBufferException e) {
            throw new c0(e);
        }
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, byte[] data, r extensionRegistry) throws c0 {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data, extensionRegistry.registry);
        } catch (InvalidProtocolBufferException e) {
            throw new c0(e);
        }
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, InputStream input, r extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input, extensionRegistry.registry);
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, k_2 input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input.input);
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, k_2 input, r extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input.input, extensionRegistry.registry);
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseDelimitedFrom(T defaultInstance, InputStream input, r extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, input, extensionRegistry.registry);
    }
}
