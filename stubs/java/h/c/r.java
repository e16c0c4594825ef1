// RxJava 2's ObservableOnSubscribe under its obfuscated name h.c.r (a = subscribe).
package h.c;

public interface r<T> {

    void a(q<T> emitter) throws Exception;
}
