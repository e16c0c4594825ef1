package com.lanvora.rewards.network.fyber.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The offer's image in low and high resolution.
 */
public class Thumbnail implements Serializable {

    @SerializedName("lowres")
    private String lowres;

    @SerializedName("hires")
    private String hires;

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
