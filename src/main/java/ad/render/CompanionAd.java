package ad.render;

/**
 * A companion ad slot of a video ad: its size in dp.
 */
public class CompanionAd {
    public int width;
    public int height;
}
