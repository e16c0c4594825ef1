// Stand-in for Remote Config's continuation after setting defaults, under its obfuscated name
// f.f.e.t.a (a_5): the task that follows completes with no value.
package f.f.e.t;

import f.f.b.b.n.i_2;

public final class a {
    public static final i_2.Continuation<Object, Void> a_5 = result -> f.a.j.a.E0(null);

    private a() {
    }
}
