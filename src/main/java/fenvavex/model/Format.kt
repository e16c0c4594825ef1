/*
 * Fixed ad size in pixels, with width and height set once in the constructor.
 */
package fenvavex.model

class Format
{
    val w: Int
    val h: Int
    constructor(w:Int, h:Int)
    {
        this.w = w
        this.h = h
    }

    // Shared preset sizes; the banner fragment requests SIZE_320X50.
    companion object {
        val SIZE_320X480 = Format(320, 480)
        val SIZE_480X320 = Format(480, 320)
        val SIZE_320X50 = Format(320, 50)
        val SIZE_300X250 = Format(300, 250)
    }
}
