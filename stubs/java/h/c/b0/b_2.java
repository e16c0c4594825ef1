// RxJava 2's Disposable under its obfuscated name h.c.b0.b: the served io.reactivex.disposables.Disposable.
package h.c.b0;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
}
