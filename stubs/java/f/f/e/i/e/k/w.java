// Stand-in for Crashlytics' controller under its obfuscated name f.f.e.i.e.k.w: f_3 is its background
// worker; the reports that n_2 writes are kept here.
package f.f.e.i.e.k;

import java.util.ArrayList;
import java.util.List;

public final class w {
    public final h_2 f_3 = new h_2();
    /** non-fatal exceptions written, oldest first */
    public final List<Throwable> reports = new ArrayList<>();
}
