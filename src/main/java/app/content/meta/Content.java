package app.content.meta;

import java.io.Serializable;

import lanvora.sdk.protobuf.ContentItem;

/**
 * One content item (article or advert) as stored in the `Content` table (ContentMetaTable). Its
 * image bytes are kept in files named image_ and block_image_ plus the ids, not in the table.
 */
public class Content extends f.i.a.a.e.b.a implements Serializable {

    public long id;

    public long objectId;

    public String title;

    public String body;

    public String url;

    public long timestamp;

    public String sourceName;

    public String provider;

    public long imageId;

    public transient byte[] image;

    public long blockImageId;

    public transient byte[] blockImage;

    public String blockUrl;

    public int type;

    public int state;

    public Content() {
    }

    public Content(ContentItem item, int type) {
        this.objectId = item.getObjectId();
        this.title = item.getTitle();
        this.body = item.getBody();
        this.url = item.getUrl();
        this.timestamp = item.getTimestamp();
        this.sourceName = item.getSourceName();
        this.provider = item.getProvider();
        this.imageId = item.getImageHash();
        this.image = item.getImage().toByteArray();
        this.blockImageId = item.getBlockImageHash();
        this.blockImage = item.getBlockImage().toByteArray();
        this.blockUrl = item.getBlockUrl();
        this.type = type;
    }
}
