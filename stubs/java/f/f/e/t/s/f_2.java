// Stand-in for Remote Config's ConfigContainer under its obfuscated name f.f.e.t.s.f (a = the values
// as JSON), with its Builder f.f.e.t.s.f_2.b_2 (b() makes one, a() builds).
package f.f.e.t.s;

import org.json.JSONException;
import org.json.JSONObject;

public final class f_2 {
    public final JSONObject a;

    f_2(JSONObject values) {
        this.a = values;
    }

    /** newBuilder */
    public static b_2 b() {
        return new b_2();
    }

    public static final class b_2 {
        public JSONObject a = new JSONObject();

        /** build: a copy of the values */
        public f_2 a() throws JSONException {
            return new f_2(new JSONObject(a.toString()));
        }
    }
}
