package app.util;

import app.content.meta.Content;
import app.core2.SdkApplication;
import app.data.TimeAgoFormatter;

public final class Preconditions {

    /**
     * The time line of a feed item: an article's age and its source, e.g. "5 minutes ago - News";
     * an advert's source alone. A part that is missing is left out, with its dash.
     */
    public static String formatTime(Content content, boolean isAd, TimeAgoFormatter formatter) {
        StringBuilder text = new StringBuilder();
        if (!isAd && content.timestamp != 0) {
            text.append(formatter.formatTimeAgo(SdkApplication.instance, content.timestamp));
        }
        if (content.sourceName != null && !content.sourceName.isEmpty()) {
            if (text.length() > 0) {
                text.append(" - ");
            }
            text.append(content.sourceName);
        }
        return text.toString();
    }
}
