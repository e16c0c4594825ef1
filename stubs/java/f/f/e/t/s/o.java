// Stand-in for FirebaseRemoteConfigInfo under its obfuscated name f.f.e.t.s.o: a = fetch time (ms),
// b = last fetch status, c = the settings.
package f.f.e.t.s;

import f.f.e.t.m_2;

public final class o {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    public final long a;
    public final int b;
    public final m_2 c;

    public o(long fetchTimeMillis, int lastFetchStatus, m_2 settings) {
        this.a = fetchTimeMillis;
        this.b = lastFetchStatus;
        this.c = settings;
    }
}
