// Stand-in for Firebase In-App Messaging's impression listener (obfuscated f.f.e.n.u), see q.
package f.f.e.n;

import f.f.e.n.k0.i_2;

public interface u {
    /** impressionDetected */
    void a(i_2 inAppMessage);
}
