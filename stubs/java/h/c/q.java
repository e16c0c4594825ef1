// RxJava 2's ObservableEmitter under its obfuscated name h.c.q: the members the code calls.
package h.c;

public interface q<T> {

    void onNext(T value);
}
