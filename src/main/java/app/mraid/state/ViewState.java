/*
 * Plain mutable holder for a visibility flag and an integer index.
 */
package app.mraid.state;

public final class ViewState {
    public boolean visible;
    public int index;
}
