package app.network;

import lanvora.sdk.protobuf.Conf;
import lanvora.sdk.protobuf.PlacementConfiguration;
import lanvora.sdk.utils.Prefs;

public class PlacementResolver {

    public Prefs prefs;

    public DeviceInfo deviceInfo;

    public Conf keyConfig;

    public PlacementResolver(Prefs prefs, DeviceInfo deviceInfo) {
        this.prefs = prefs;
        this.deviceInfo = deviceInfo;

        // If loading throws, the stored config is reset to null and keyConfig stays null.
        try {
            keyConfig = prefs.getKeyConfig();
        } catch (Exception e) {
            e.printStackTrace();
            // clean up corrupted key config
            prefs.setKeyConfig(null);
        }
    }

    public String getPlacementId() {
        String network = deviceInfo.getNetworkType();
        // Requires hasKeyConfig() to be true, since keyConfig is used directly here.
        return selectPlacementForNetwork(network, keyConfig.getGoogle().getMpuNonNative());
    }

    /** Check if a key config was loaded
     * @return true if a key config is available, false otherwise
     */
    public boolean hasKeyConfig() {
        return keyConfig != null;
    }

    /** Returns a placement Id based on network
     * @param network the network type (2G, 3G, 4G, Wifi)
     * @param anyPlacement any placement holding all possible conf
     * @return the placement ID
     */
    public final String selectPlacementForNetwork(String network, PlacementConfiguration anyPlacement) {
        // network must not be null, because a switch on a null String throws. Only the exact
        // strings match, so values like "5G" or "wifi" get the default placement.
        switch (network) {
            case "2G":
                return anyPlacement.getTwoG();
            case "3G":
                return anyPlacement.getThreeG();
            case "4G":
                return anyPlacement.getFourG();
            case "WIFI":
                return anyPlacement.getWifi();
            default:
                return anyPlacement.getDefaultValue();
        }
    }

}
