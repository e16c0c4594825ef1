/*
 * Callback that receives a selected integer index from its caller.
 */
package app.lockscreen.ads;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
