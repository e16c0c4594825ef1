// Stand-in for DBFlow 4's ContentResolverNotifier (obfuscated f.i.a.a.d.a): after each write it notifies
// content://<authority>/<table> through the application's ContentResolver.
package f.i.a.a.d;

import android.content.Context;
import android.net.Uri;

public final class a {

    public final String authority;

    public a(String authority) {
        this.authority = authority;
    }

    public void notifyTableChanged(Context context, String tableName) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority)
                .appendPath(tableName.replace("`", "")).build();
        context.getContentResolver().notifyChange(uri, null);
    }
}
