/*
 * Holds a Fyber offers response as parsed by Gson, with each field bound to its JSON key through
 * @SerializedName. The top level carries paging counts, a code and message, and the list of
 * offers. A nested Information block describes the app and its virtual currency. Getters and
 * setters read and write the public fields directly, except getOffers, which never returns null.
 */
package lanvora.base.fyber.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.network.Logger;
import com.lanvora.rewards.network.fyber.dto.FyberOffer;

public class FyberResponse {

    /**
     * Gson leaves count and pages at 0 and the object fields at null when their keys are missing
     * from the JSON.
     */
    @SerializedName("count")
    public int count;

    @SerializedName("pages")
    public int pages;

    @SerializedName("information")
    public Information information;

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("offers")
    public List<FyberOffer> offers;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public Information getInformation() {
        return information;
    }

    public String getMessage() {
        return message;
    }

    public List<FyberOffer> getOffers() {

        // With no offers a fresh empty list is returned on each call, so items added to it are not
        // kept; otherwise the stored list itself is returned and changes to it show up in this
        // response.
        if (offers == null) {
            Logger.logDebugWithTag(FyberResponse.class.getSimpleName(), "Fyber offers is null, returning empty list");
            return new ArrayList<>();

        } else {
            return offers;
        }
    }

    public int getPages() {
        return pages;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Passing null here makes getOffers fall back to a new empty list.
     */
    public void setOffers(List<FyberOffer> offers) {
        this.offers = offers;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Mirrors the "information" object; appid is read as a number and
     * virtual_currency_sale_enabled as a boolean, false when absent.
     */
    public class Information {

        @SerializedName("app_name")
        public String appName;

        @SerializedName("appid")
        public int appid;

        @SerializedName("country")
        public String country;

        @SerializedName("language")
        public String language;

        @SerializedName("support_url")
        public String supportUrl;

        @SerializedName("virtual_currency")
        public String virtualCurrency;

        @SerializedName("virtual_currency_sale_enabled")
        public boolean virtualCurrencySaleEnabled;

        public String getAppName() {
            return appName;
        }

        public int getAppid() {
            return appid;
        }

        public String getCountry() {
            return country;
        }

        public String getLanguage() {
            return language;
        }

        public String getSupportUrl() {
            return supportUrl;
        }

        public String getVirtualCurrency() {
            return virtualCurrency;
        }

        public boolean isVirtualCurrencySaleEnabled() {
            return virtualCurrencySaleEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setSupportUrl(String supportUrl) {
            this.supportUrl = supportUrl;
        }

        public void setVirtualCurrency(String virtualCurrency) {
            this.virtualCurrency = virtualCurrency;
        }

        public void setVirtualCurrencySaleEnabled(boolean virtualCurrencySaleEnabled) {
            this.virtualCurrencySaleEnabled = virtualCurrencySaleEnabled;
        }
    }
}
