package app.content.meta;

import java.util.List;

import lanvora.sdk.protobuf.Conf;

/**
 * The part of the Me response's config that is kept with the stored account: the feature switches
 * (Prefs.getSwitch() reads them by index).
 */
public class ConfigModel {

    public boolean[] switches;

    public ConfigModel() {}

    public ConfigModel(Conf conf) {
        List<Boolean> list = conf.getSwitchesList();
        switches = new boolean[list.size()];
        for (int i = 0; i < switches.length; i++) {
            switches[i] = list.get(i);
        }
    }
}
