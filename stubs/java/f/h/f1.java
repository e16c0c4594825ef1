// Stand-in for OneSignal 3's OSNotificationDisplayedResult (obfuscated f.h.f1).
package f.h;

public class f1 {

    /** androidNotificationId */
    public int a;
}
