/*
 * One shared instance whose apply returns its argument cast to List; an argument that is not a
 * List throws ClassCastException.
 */
package app.feed;

import h.c.e0.o;

import java.util.List;

public final class ListCastFunction implements o {
    public static final ListCastFunction INSTANCE = new ListCastFunction();

    private ListCastFunction() {
    }

    @Override
    public final Object apply(Object o) {
        return (List) o;
    }
}
