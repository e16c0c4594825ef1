// Glide's RequestBuilder (obfuscated f.c.a.h_2) under the names the app calls: F is the model, J
// whether one is set, H the thumbnail request; x(view) hands the request on to the served Glide.
package f.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import f.c.a.q.e_2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class h_2 {

    public final b_2 glide;
    public final i_2 requestManager;
    public final Class<?> transcodeClass;
    public final Context context;
    public e_2 options;
    public Object F;
    public boolean J;
    public h_2 H;

    public h_2(b_2 glide, i_2 requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        options = new e_2().a(requestManager.k);
    }

    /** apply */
    public h_2 a(e_2 requestOptions) {
        options = options.a(requestOptions);
        return this;
    }

    public RequestBuilder build() {
        RequestBuilder builder = transcodeClass == Bitmap.class
                ? requestManager.manager.asBitmap() : requestManager.manager.asDrawable();
        builder = builder.apply(options.options);
        if (J) {
            builder = F instanceof byte[] ? builder.load((byte[]) F) : builder.load(F);
        }
        if (H != null) {
            builder = builder.thumbnail(H.build());
        }
        return builder;
    }

    /** into */
    public void x(ImageView view) {
        build().into(view);
    }
}
