// Stand-in for Play services' Task under its obfuscated name f.f.b.b.n.i: j = isComplete,
// k = isSuccessful, l = onSuccessTask. f0, the one kind here, hands on to the served Task.
package f.f.b.b.n;

public abstract class i_2<T> {

    public abstract boolean j();

    public abstract boolean k();

    public abstract <R> i_2<R> l(Continuation<? super T, R> continuation);

    /** OnCompleteListener */
    public interface OnComplete<T> {
        void a(i_2<T> task);
    }

    /** SuccessContinuation */
    public interface Continuation<T, R> {
        i_2<R> a(T result) throws Exception;
    }
}
