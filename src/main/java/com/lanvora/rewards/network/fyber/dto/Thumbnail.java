package com.lanvora.rewards.network.fyber.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The two image addresses of an offer.
 */
public class Thumbnail implements Serializable {

    @SerializedName("lowres")
    public String lowres;

    @SerializedName("hires")
    public String hires;

    public String getLowres() {
        return lowres;
    }

    public void setLowres(String lowres) {
        this.lowres = lowres;
    }

    public String getHires() {
        return hires;
    }

    public void setHires(String hires) {
        this.hires = hires;
    }
}
