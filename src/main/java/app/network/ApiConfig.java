package app.network;

/**
 * Holds the API base URL
 */
public class ApiConfig {

    /**
     * Default base URL; the system property backend.url (e.g. http://127.0.0.1:8080) points the app
     * at another server. The field is public, so it can be replaced at runtime.
     */
    public String baseUrl = System.getProperty("backend.url", "https://api.backend.example");

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * All legacy getters always return null, so callers must handle null.
     */
    @Deprecated
    public String getLegacyEndpoint() {
        return null;
    }

    @Deprecated
    public String getLegacyHost() {
        return null;
    }

    @Deprecated
    public String getLegacyPath() {
        return null;
    }

    @Deprecated
    public String getLegacyScheme() {
        return null;
    }

    @Deprecated
    public String getLegacyPort() {
        return null;
    }
}
