package app.mraid.state;

public final class LayoutBounds {
    public boolean clipped;
    /**
     * top bound
     */
    public int top;
    /**
     * left bound
     */
    public int left;
    /**
     * bottom bound
     */
    public int bottom;
    /**
     * right bound
     */
    public int right;
    /**
     * Mutable holder; all bounds default to 0 and clipped to false.
     */
    public int gravity;
}
