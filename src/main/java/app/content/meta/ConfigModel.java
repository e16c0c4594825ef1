package app.content.meta;

import lanvora.sdk.protobuf.Conf;

/**
 * The account's configuration as the backend's me response gives it.
 */
public class ConfigModel {

    public Conf conf;

    public ConfigModel() {
    }

    public ConfigModel(Conf conf) {
        this.conf = conf;
    }
}
