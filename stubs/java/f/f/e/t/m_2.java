// Stand-in for FirebaseRemoteConfigSettings under its obfuscated name f.f.e.t.m (a = developer mode),
// with its Builder f.f.e.t.m_2.b_2.
package f.f.e.t;

public final class m_2 {
    public final boolean a;

    /** The second argument is unused (a synthetic one in the original). */
    public m_2(b_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static final class b_2 {
        public boolean a;
    }
}
