// Stand-in for an outside SDK that the "acme" brands switch off at log-out
// (SettingsLogOutClickListener: o.a().h(false)). Which SDK it is cannot be told from the code;
// this singleton only keeps the flag.
package f.k.a;

public final class o {

    private static final o instance = new o();

    public boolean enabled = true;

    public static o a() {
        return instance;
    }

    public void h(boolean enabled) {
        this.enabled = enabled;
    }
}
