// Stand-in for DBFlow 4's IProperty (obfuscated f.i.a.a.f.e.o.a): a column that a query can name.
package f.i.a.a.f.e.o;

public interface a {

    /** the quoted column name */
    String name();
}
