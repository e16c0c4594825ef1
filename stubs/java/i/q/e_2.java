// Kotlin's String.equals(other, ignoreCase) under its obfuscated name (i.q.e_2 = kotlin.text's
// StringsKt), in the form R8 left: with the mask of default arguments; hands on to the Kotlin stdlib.
package i.q;

import kotlin.text.StringsKt;

public final class e_2 {

    private e_2() {
    }

    /** equals$default: bit 2 of the mask leaves ignoreCase at its default, false. */
    public static boolean a(String a, String b, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.equals(a, b, ignoreCase);
    }
}
