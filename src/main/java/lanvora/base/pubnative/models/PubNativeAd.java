/*
 * Holds one ad as Gson decodes it. Assets and link come straight from the JSON. Network later
 * copies the icon URL, title, call-to-action text and rating out of the asset maps into the plain
 * fields. Beacons has no annotation, so Gson matches it by its field name.
 */
package lanvora.base.pubnative.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class PubNativeAd {

    /**
     * Each asset is a raw Gson map, and Network reads its type key and its nested data map.
     */
    @SerializedName("assets")
    public List<LinkedTreeMap<String, Object>> assets;

    @SerializedName("link")
    public String link;

    public List<LinkedTreeMap<String, Object>> beacons;

    public String cta;

    public String imageUrl;

    public String title;

    /**
     * Stays 0 when no rating asset is parsed.
     */
    public int rating;

    public List<LinkedTreeMap<String, Object>> getAssets() {
        return assets;
    }

    public List<LinkedTreeMap<String, Object>> getBeacons() {
        return beacons;
    }

    public String getCta() {
        return cta;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public void setAssets(List<LinkedTreeMap<String, Object>> assets) {
        this.assets = assets;
    }

    public void setBeacons(List<LinkedTreeMap<String, Object>> beacons) {
        this.beacons = beacons;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
