/*
 * Keeps the Context passed to its constructor in a public field for other classes to read.
 */
package app.network;

import android.content.Context;

public class AppContextHolder {

    public Context context;
    public String name;

    public AppContextHolder(ApiConfig apiConfig, Context context) {
        this.context = context;
    }
}
