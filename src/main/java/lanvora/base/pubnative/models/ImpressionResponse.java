package lanvora.base.pubnative.models;

/**
 * Body of an impression beacon's answer.
 */
public class ImpressionResponse {

    public String status;

    public String getStatus() {
        return status;
    }
}
