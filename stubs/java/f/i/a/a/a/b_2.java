// Stand-in for DBFlow 4's DatabaseConfig and its Builder (obfuscated f.i.a.a.a.b): which database class
// to open and which change notifier it reports to.
package f.i.a.a.a;

public final class b_2 {

    /** the database class (a subclass of c) */
    public final Class<?> b;
    public final f.i.a.a.d.a notifier;

    public b_2(a builder) {
        this.b = builder.databaseClass;
        this.notifier = builder.c;
    }

    public static final class a {
        public final Class<?> databaseClass;
        /** model notifier; may stay null */
        public f.i.a.a.d.a c;

        public a(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }
    }
}
