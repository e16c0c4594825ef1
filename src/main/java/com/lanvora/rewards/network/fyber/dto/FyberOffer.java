package com.lanvora.rewards.network.fyber.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One offer of Fyber's offer feed. Serializable, because the offer cards receive it in their
 * arguments.
 */
public class FyberOffer implements Serializable {

    @SerializedName("offer_id")
    private long offerID;

    @SerializedName("title")
    private String title;

    @SerializedName("teaser")
    private String teaser;

    @SerializedName("required_actions")
    private String requiredActions;

    @SerializedName("link")
    private String link;

    @SerializedName("payout")
    private int payout;

    @SerializedName("thumbnail")
    private Thumbnail thumbnail;

    @SerializedName("offer_types")
    private List<OfferType> offerTypes;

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

    /**
     * Never null: an offer without "offer_types" has none.
     */
    public List<OfferType> getOfferTypes() {
        return offerTypes == null ? new ArrayList<>() : offerTypes;
    }

    /**
     * A type of the offer, such as "Download" or "Registration".
     */
    public static class OfferType implements Serializable {

        @SerializedName("offer_type_id")
        private int offerTypeId;

        @SerializedName("readable")
        private String readable;

        public String getReadable() {
            return readable;
        }
    }
}
