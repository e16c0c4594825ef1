/*
 * Reads a whole asset file into one string using the platform default charset. It returns an empty
 * string when the asset can't be opened or read, or when its content is empty.
 */
package f.m.a.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetTemplateReader {

    public static String readAssetText(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);

            // The buffer size is taken from available(), and the bytes are then filled in with a
            // single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String templateContent = new String(buffer);

            if (TextUtils.isEmpty(templateContent)) {
                return "";
            }

            return templateContent;

        } catch (IOException e) {
            TaboolaLogger.error("a","getHtmlTemplateFileContent :: error opening template file " + e.toString());
        }
        return "";
    }
}
