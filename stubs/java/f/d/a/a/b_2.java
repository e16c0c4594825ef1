// Stands in for rx-preferences' String preference under the obfuscated name the app uses
// (a() = get(), e = the stream of its values); hands on to com.f2prateek.rx.preferences2.
package f.d.a.a;

import com.f2prateek.rx.preferences2.Preference;

import io.reactivex.Observable;

public final class b_2 {

    public final Preference<String> preference;

    public final Observable<String> e;

    public b_2(Preference<String> preference) {
        this.preference = preference;
        this.e = preference.asObservable();
    }

    public String a() {
        return preference.get();
    }

    public Observable<String> asObservable() {
        return e;
    }
}
