/*
 * Notification record: the empty constructor leaves all fields at their defaults, while the other
 * copies a protobuf Notification's fields and starts it unread.
 */
package app.content.meta;

import lanvora.sdk.protobuf.Notification;

public class NotificationItem extends f.i.a.a.e.b.a {

    public long id;

    public int type;

    public String title;

    public String message;

    public long createdAt;

    public boolean read;

    public String link;

    public String imageUrl;

    public long validUntil;

    public NotificationItem(){}

    public NotificationItem(Notification notification){
        // The id is not taken from the message and keeps its default of 0.
        this.type = notification.getType();
        this.title = notification.getTitle();
        this.message = notification.getMessage();
        this.createdAt = notification.getCreatedAt();
        this.read = false;
        this.link = notification.getLink();
        this.imageUrl = notification.getImageUrl();
        this.validUntil = notification.getValidUntil();
    }

    /**
     * Sets read and stores the item at once.
     */
    public void markAsRead() {
        // read is set before the save call, so the state passed to save already includes it.
        this.read = true;
        b().save(this);
    }
}
