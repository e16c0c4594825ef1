// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: an ad
// size under its obfuscated name; j is the 300x250 medium rectangle.
package f.f.b.b.a;

public class f_2 {
    public static final f_2 j = new f_2(300, 250);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
