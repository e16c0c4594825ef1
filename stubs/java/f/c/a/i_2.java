// Glide's RequestManager (obfuscated f.c.a.i_2) under the names the app calls; hands on to the
// served Glide. a is the Glide, b the context, k the options every request starts from.
package f.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import f.c.a.q.e_2;

public class i_2 {

    /** The options of a request that decodes a Bitmap. */
    public static final e_2 l = new e_2(RequestOptions.decodeTypeOf(Bitmap.class).lock());

    public final b_2 a;
    public final Context b;
    public final RequestManager manager;
    public e_2 k = new e_2();

    public i_2(b_2 glide, RequestManager manager, Context context) {
        a = glide;
        this.manager = manager;
        b = context;
    }

    /** asDrawable */
    public h_2 i() {
        return new h_2(a, this, Drawable.class, b);
    }

    /** load(String) */
    public h_2 k(String url) {
        h_2 request = i();
        request.F = url;
        request.J = true;
        return request;
    }

    /** load(byte[]) */
    public h_2 l(byte[] bytes) {
        h_2 request = i();
        request.F = bytes;
        request.J = true;
        return request;
    }
}
