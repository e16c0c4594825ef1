// Stand-in for Play services' Task (com.google.android.gms.tasks, not served) under its obfuscated
// name f.f.b.b.n.i: j = isComplete, k = isSuccessful, l = onSuccessTask. f0 is the one kind here.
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
