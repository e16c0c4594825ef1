package com.lanvora.rewards.network.fyber.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One offer of Fyber's offer feed, as Gson reads it. Serializable, so a card can take it as a
 * fragment argument.
 */
public class FyberOffer implements Serializable {

    @SerializedName("offer_id")
    public long offerID;

    @SerializedName("title")
    public String title;

    @SerializedName("teaser")
    public String teaser;

    @SerializedName("required_actions")
    public String requiredActions;

    @SerializedName("link")
    public String link;

    @SerializedName("payout")
    public int payout;

    @SerializedName("thumbnail")
    public Thumbnail thumbnail;

    @SerializedName("offer_types")
    public List<OfferType> offerTypes;

    public long getOfferID() {
        return offerID;
    }

    public void setOfferID(long offerID) {
        this.offerID = offerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeaser() {
        return teaser;
    }

    public String getRequiredActions() {
        return requiredActions;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getPayout() {
        return payout;
    }

    public void setPayout(int payout) {
        this.payout = payout;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<OfferType> getOfferTypes() {
        return offerTypes;
    }

    /**
     * The kind of an offer ("Download", "Survey" ...); readable is its display name.
     */
    public static class OfferType implements Serializable {

        @SerializedName("offer_type_id")
        public int offerTypeId;

        @SerializedName("readable")
        public String readable;

        public String getReadable() {
            return readable;
        }
    }
}
