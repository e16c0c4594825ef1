// RxJava 2's Consumer under its obfuscated name h.c.e0.g (the error sinks ErrorLogger and
// ErrorConsumer implement it with accept(Object)); hands on to io.reactivex.functions.Consumer.
package h.c.e0;

import io.reactivex.functions.Consumer;

public interface g_2 extends Consumer<Object> {
}
