/*
 * Sends a placement's web data and then its HTML to the shared monitor manager. First it sends
 * message code 138 with the placement id and the placement data JSON. Then it sends ten messages
 * with code 139, each carrying one slice of the HTML and that slice's index from 0 to 9.
 */
package f.m.a.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.taboola.impl.SdkMonitorManager;

import com.taboola.android.js.TaboolaJs;

import java.util.ArrayList;

public class HtmlChunkSender implements Runnable {

    public final String placementId;
    public final String html;
    public final String webPlacementData;

    public HtmlChunkSender(@NonNull MessagingClient client, @NonNull String placementId, @NonNull String webPlacementData, @NonNull final String html) {
        this.placementId = placementId;
        this.webPlacementData = webPlacementData;
        this.html = html;
    }

    @Override
    public void run() {
        SdkMonitorManager sdkMonitorManager = TaboolaJs.getInstance().getSdkMonitorManager();
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementId);
        bundle.putString("WEB_PLACEMENT_DATA_JSON_BUNDLE_KEY", webPlacementData);
        sdkMonitorManager.sendMessage(138, bundle, null);

        // Split the html into 10 chunks and send each one separately
        ArrayList<String> chunks = new ArrayList<>(10);
        // The +1 makes nine slices reach at least the whole text when the length is a multiple of
        // 10. For length 100, chunkSize is 11, nine slices cover 99 characters and the tenth holds
        // 1. For length 25, chunkSize is 3, the ninth slice already ends at 25 and the tenth is
        // empty.
        int chunkSize = html.length() / 10 + 1;
        int end = 0;
        for (int i = 0; i < 9; i++) {
            // Clamping to the length turns slices past the end into empty strings instead of
            // throwing. An empty HTML string still yields ten empty messages.
            int start = Math.min(chunkSize * i, html.length());
            end = Math.min(chunkSize * (i + 1), html.length());
            chunks.add(html.substring(start, end));
        }
        // The tenth slice takes whatever follows the ninth slice's end.
        chunks.add(html.substring(end));

        for (int i = 0; i < chunks.size(); i++) {
            Bundle chunkBundle = new Bundle();
            chunkBundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementId);
            chunkBundle.putString("WEB_PLACEMENT_HTML_CHUNK_BUNDLE_KEY", chunks.get(i));
            // The index goes with every slice so each one can be placed in order among the ten.
            chunkBundle.putInt("WEB_PLACEMENT_HTML_CHUNK_ID_BUNDLE_KEY", i);
            sdkMonitorManager.sendMessage(139, chunkBundle, null);
        }
    }
}
