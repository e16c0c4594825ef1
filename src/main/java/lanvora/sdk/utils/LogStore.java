package lanvora.sdk.utils;

import java.util.ArrayList;
import java.util.List;

import lanvora.sdk.protobuf.Log;

/**
 * The logs waiting to be uploaded by LogService and LogJobService.
 */
public class LogStore {

    public static final List<Log> logs = new ArrayList<>();

    /**
     * A copy, so clearing the store does not empty a list being uploaded.
     */
    public static synchronized List<Log> getLogs() {
        return new ArrayList<>(logs);
    }

    public static synchronized void clearLogs() {
        logs.clear();
    }
}
