package lanvora.sdk.protobuf;

import f.f.g.c0;
import f.f.g.j_2;
import f.f.g.k_2;
import f.f.g.r;
import f.f.g.z;
import f.f.g.z0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContentMeta extends z<ContentMeta, ContentMeta.Builder> implements ContentMetaOrBuilder {
    public static final int CONTENT_TYPE_FIELD_NUMBER = 1;
    public static final ContentMeta DEFAULT_INSTANCE;
    public static final int END_FIELD_NUMBER = 6;
    public static final int OBJECT_ID_FIELD_NUMBER = 3;
    public static volatile z0<ContentMeta> PARSER = null;
    public static final int PLACEMENT_FIELD_NUMBER = 2;
    public static final int PLACEMENT_ID_FIELD_NUMBER = 7;
    public static final int REALTIME_FIELD_NUMBER = 8;
    public static final int SOURCE_FIELD_NUMBER = 4;
    public static final int VERIFICATION_TOKEN_FIELD_NUMBER = 5;
    public static final int WIFI_FALLBACK_FIELD_NUMBER = 9;
    public int bitField0_;
    public int contentType_ = 1;
    public int end_;
    public long objectId_;
    public int placement_ = 1;
    public boolean realtime_;
    public ContentMeta wifiFallback_;
    public byte memoizedIsInitialized = 2;
    public String source_ = "";
    public String verificationToken_ = "";
    public String placementId_ = "";

    static {
        ContentMeta contentMeta = new ContentMeta();
        DEFAULT_INSTANCE = contentMeta;
        z.registerDefaultInstance(ContentMeta.class, contentMeta);
    }

    public static final class Builder extends z.a<ContentMeta, Builder> implements ContentMetaOrBuilder {
        public Builder(ContentMeta$a unused) {
            this();
        }

        public Builder clearContentType() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearContentType();
            return this;
        }

        public Builder clearEnd() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearEnd();
            return this;
        }

        public Builder clearObjectId() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearObjectId();
            return this;
        }

        public Builder clearPlacement() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearPlacement();
            return this;
        }

        public Builder clearPlacementId() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearPlacementId();
            return this;
        }

        public Builder clearRealtime() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearRealtime();
            return this;
        }

        public Builder clearSource() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearSource();
            return this;
        }

        public Builder clearVerificationToken() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearVerificationToken();
            return this;
        }

        public Builder clearWifiFallback() {
            copyOnWrite();
            ((ContentMeta) this.instance).clearWifiFallback();
            return this;
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public ContentType getContentType() {
            return this.instance.getContentType();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public int getEnd() {
            return this.instance.getEnd();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public long getObjectId() {
            return this.instance.getObjectId();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public ContentPlacement getPlacement() {
            return this.instance.getPlacement();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public String getPlacementId() {
            return this.instance.getPlacementId();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public j_2 getPlacementIdBytes() {
            return this.instance.getPlacementIdBytes();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean getRealtime() {
            return this.instance.getRealtime();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public String getSource() {
            return this.instance.getSource();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public j_2 getSourceBytes() {
            return this.instance.getSourceBytes();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public String getVerificationToken() {
            return this.instance.getVerificationToken();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public j_2 getVerificationTokenBytes() {
            return this.instance.getVerificationTokenBytes();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public ContentMeta getWifiFallback() {
            return this.instance.getWifiFallback();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasContentType() {
            return this.instance.hasContentType();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasEnd() {
            return this.instance.hasEnd();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasObjectId() {
            return this.instance.hasObjectId();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasPlacement() {
            return this.instance.hasPlacement();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasPlacementId() {
            return this.instance.hasPlacementId();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasRealtime() {
            return this.instance.hasRealtime();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasSource() {
            return this.instance.hasSource();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasVerificationToken() {
            return this.instance.hasVerificationToken();
        }

        @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
        public boolean hasWifiFallback() {
            return this.instance.hasWifiFallback();
        }

        public Builder mergeWifiFallback(ContentMeta contentMeta) {
            copyOnWrite();
            ((ContentMeta) this.instance).mergeWifiFallback(contentMeta);
            return this;
        }

        public Builder setContentType(ContentType contentType) {
            copyOnWrite();
            ((ContentMeta) this.instance).setContentType(contentType);
            return this;
        }

        public Builder setEnd(int end) {
            copyOnWrite();
            ((ContentMeta) this.instance).setEnd(end);
            return this;
        }

        public Builder setObjectId(long objectId) {
            copyOnWrite();
            ((ContentMeta) this.instance).setObjectId(objectId);
            return this;
        }

        public Builder setPlacement(ContentPlacement contentPlacement) {
            copyOnWrite();
            ((ContentMeta) this.instance).setPlacement(contentPlacement);
            return this;
        }

        public Builder setPlacementId(String placementId) {
            copyOnWrite();
            ((ContentMeta) this.instance).setPlacementId(placementId);
            return this;
        }

        public Builder setPlacementIdBytes(j_2 bytes) {
            copyOnWrite();
            ((ContentMeta) this.instance).setPlacementIdBytes(bytes);
            return this;
        }

        public Builder setRealtime(boolean realtime) {
            copyOnWrite();
            ((ContentMeta) this.instance).setRealtime(realtime);
            return this;
        }

        public Builder setSource(String source) {
            copyOnWrite();
            ((ContentMeta) this.instance).setSource(source);
            return this;
        }

        public Builder setSourceBytes(j_2 bytes) {
            copyOnWrite();
            ((ContentMeta) this.instance).setSourceBytes(bytes);
            return this;
        }

        public Builder setVerificationToken(String verificationToken) {
            copyOnWrite();
            ((ContentMeta) this.instance).setVerificationToken(verificationToken);
            return this;
        }

        public Builder setVerificationTokenBytes(j_2 bytes) {
            copyOnWrite();
            ((ContentMeta) this.instance).setVerificationTokenBytes(bytes);
            return this;
        }

        public Builder setWifiFallback(Builder builder) {
            copyOnWrite();
            ((ContentMeta) this.instance).setWifiFallback(builder.build());
            return this;
        }

        public Builder setWifiFallback(ContentMeta contentMeta) {
            copyOnWrite();
            ((ContentMeta) this.instance).setWifiFallback(contentMeta);
            return this;
        }

        public Builder() {
            super(ContentMeta.DEFAULT_INSTANCE);
        }
    }

    private void clearContentType() {
        this.bitField0_ &= -2;
        this.contentType_ = 1;
    }

    private void clearEnd() {
        this.bitField0_ &= -33;
        this.end_ = 0;
    }

    private void clearObjectId() {
        this.bitField0_ &= -5;
        this.objectId_ = 0L;
    }

    private void clearPlacement() {
        this.bitField0_ &= -3;
        this.placement_ = 1;
    }

    private void clearPlacementId() {
        this.bitField0_ &= -65;
        this.placementId_ = getDefaultInstance().getPlacementId();
    }

    private void clearRealtime() {
        this.bitField0_ &= -129;
        this.realtime_ = false;
    }

    private void clearSource() {
        this.bitField0_ &= -9;
        this.source_ = getDefaultInstance().getSource();
    }

    private void clearVerificationToken() {
        this.bitField0_ &= -17;
        this.verificationToken_ = getDefaultInstance().getVerificationToken();
    }

    private void clearWifiFallback() {
        this.wifiFallback_ = null;
        this.bitField0_ &= -257;
    }

    public static ContentMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeWifiFallback(ContentMeta contentMeta) {
        contentMeta.getClass();
        ContentMeta current = this.wifiFallback_;
        if (current == null || current == getDefaultInstance()) {
            this.wifiFallback_ = contentMeta;
        } else {
            this.wifiFallback_ = newBuilder(this.wifiFallback_).mergeFrom(contentMeta).buildPartial();
        }
        this.bitField0_ |= 256;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ContentMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
        return z.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContentMeta parseFrom(ByteBuffer byteBuffer) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static z0<ContentMeta> parser() {
        return (z0<ContentMeta>) DEFAULT_INSTANCE.getParserForType();
    }

    private void setContentType(ContentType contentType) {
        this.contentType_ = contentType.getNumber();
        this.bitField0_ |= 1;
    }

    private void setEnd(int end) {
        this.bitField0_ |= 32;
        this.end_ = end;
    }

    private void setObjectId(long objectId) {
        this.bitField0_ |= 4;
        this.objectId_ = objectId;
    }

    private void setPlacement(ContentPlacement contentPlacement) {
        this.placement_ = contentPlacement.getNumber();
        this.bitField0_ |= 2;
    }

    private void setPlacementId(String placementId) {
        placementId.getClass();
        this.bitField0_ |= 64;
        this.placementId_ = placementId;
    }

    private void setPlacementIdBytes(j_2 bytes) {
        this.placementId_ = bytes.r();
        this.bitField0_ |= 64;
    }

    private void setRealtime(boolean realtime) {
        this.bitField0_ |= 128;
        this.realtime_ = realtime;
    }

    private void setSource(String source) {
        source.getClass();
        this.bitField0_ |= 8;
        this.source_ = source;
    }

    private void setSourceBytes(j_2 bytes) {
        this.source_ = bytes.r();
        this.bitField0_ |= 8;
    }

    private void setVerificationToken(String verificationToken) {
        verificationToken.getClass();
        this.bitField0_ |= 16;
        this.verificationToken_ = verificationToken;
    }

    private void setVerificationTokenBytes(j_2 bytes) {
        this.verificationToken_ = bytes.r();
        this.bitField0_ |= 16;
    }

    private void setWifiFallback(ContentMeta contentMeta) {
        contentMeta.getClass();
        this.wifiFallback_ = contentMeta;
        this.bitField0_ |= 256;
    }

    public static Builder newBuilder(ContentMeta contentMeta) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(contentMeta);
    }

    public static ContentMeta parseDelimitedFrom(InputStream inputStream, r extensionRegistry) throws IOException {
        return z.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ContentMeta parseFrom(ByteBuffer byteBuffer, r extensionRegistry) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public ContentType getContentType() {
        ContentType forNumber = ContentType.forNumber(this.contentType_);
        return forNumber == null ? ContentType.ADVERT : forNumber;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public int getEnd() {
        return this.end_;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public long getObjectId() {
        return this.objectId_;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public ContentPlacement getPlacement() {
        ContentPlacement forNumber = ContentPlacement.forNumber(this.placement_);
        return forNumber == null ? ContentPlacement.BANNER : forNumber;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public String getPlacementId() {
        return this.placementId_;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public j_2 getPlacementIdBytes() {
        return j_2.h(this.placementId_);
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean getRealtime() {
        return this.realtime_;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public String getSource() {
        return this.source_;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public j_2 getSourceBytes() {
        return j_2.h(this.source_);
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public String getVerificationToken() {
        return this.verificationToken_;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public j_2 getVerificationTokenBytes() {
        return j_2.h(this.verificationToken_);
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public ContentMeta getWifiFallback() {
        ContentMeta contentMeta = this.wifiFallback_;
        return contentMeta == null ? getDefaultInstance() : contentMeta;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasContentType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasEnd() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasObjectId() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasPlacement() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasPlacementId() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasRealtime() {
        return (this.bitField0_ & 128) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasSource() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasVerificationToken() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // lanvora.sdk.protobuf.ContentMetaOrBuilder
    public boolean hasWifiFallback() {
        return (this.bitField0_ & 256) != 0;
    }

    @Override // f.f.g.z
    public final Object dynamicMethod(z.f_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return z.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0003\u0001\u050c\u0000\u0002\u050c\u0001\u0003\u0003\u0002\u0004\b\u0003\u0005\b\u0004\u0006\u0004\u0005\u0007\b\u0006\b\u0007\u0007\t\u0409\b", new Object[]{"bitField0_", "contentType_", ContentType.internalGetVerifier(), "placement_", ContentPlacement.internalGetVerifier(), "objectId_", "source_", "verificationToken_", "end_", "placementId_", "realtime_", "wifiFallback_"});
            case 3:
                return new ContentMeta();
            case 4:
                return new Builder((ContentMeta$a) null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                z0<ContentMeta> parser = PARSER;
                if (parser == null) {
                    synchronized (ContentMeta.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ContentMeta parseFrom(j_2 bytes) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ContentMeta parseFrom(j_2 bytes, r extensionRegistry) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ContentMeta parseFrom(byte[] data) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ContentMeta parseFrom(byte[] data, r extensionRegistry) throws c0 {
        return z.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContentMeta parseFrom(InputStream inputStream) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContentMeta parseFrom(InputStream inputStream, r extensionRegistry) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ContentMeta parseFrom(k_2 input) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ContentMeta parseFrom(k_2 input, r extensionRegistry) throws IOException {
        return z.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
