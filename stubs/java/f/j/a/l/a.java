// An interface of the app's core SDK under its obfuscated name f.j.a.l.a (the code that once
// stood behind it is not in the sources): ConfigurableBaseActivity implements it, and nothing
// calls a member of it.
package f.j.a.l;

public interface a {
}
