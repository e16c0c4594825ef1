// Glide (obfuscated f.c.a.b_2 = com.bumptech.glide.Glide) under the names the app calls; hands on
// to the served Glide. b, a_5 and e are its memory cache, bitmap pool and array pool.
package f.c.a;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import f.c.a.s.g_2;

public class b_2 {

    /** A pool that can be emptied. */
    public static final class Pool {
        public final Runnable clear;

        public Pool(Runnable clear) {
            this.clear = clear;
        }

        /** clearMemory */
        public void d() {
            clear.run();
        }
    }

    /** RequestManagerRetriever */
    public static final class Retriever {
        public final b_2 glide;

        public Retriever(b_2 glide) {
            this.glide = glide;
        }

        public i_2 g(Fragment fragment) {
            return new i_2(glide, Glide.with(fragment), fragment.getContext());
        }

        public i_2 h(FragmentActivity activity) {
            return new i_2(glide, Glide.with(activity), activity);
        }
    }

    public static b_2 instance;

    public final Glide glide;
    public final g_2 b;
    public final Pool a_5;
    public final Pool e;

    public b_2(Glide glide) {
        this.glide = glide;
        b = new g_2(glide);
        a_5 = new Pool(() -> glide.getBitmapPool().clearMemory());
        e = new Pool(() -> glide.getArrayPool().clearMemory());
    }

    /** Glide.get */
    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2(Glide.get(context));
        }
        return instance;
    }

    /** Glide.getRetriever */
    public static Retriever c(Context context) {
        return new Retriever(b(context));
    }

    /** Glide.with(Context) */
    public static i_2 e(Context context) {
        return new i_2(b(context), Glide.with(context), context);
    }

    /** Glide.with(View) */
    public static i_2 f(View view) {
        return new i_2(b(view.getContext()), Glide.with(view), view.getContext());
    }
}
