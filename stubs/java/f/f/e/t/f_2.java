// Stand-in for Remote Config's set-settings task under its obfuscated name f.f.e.t.f: applies the
// settings to the config when run.
package f.f.e.t;

import java.util.concurrent.Callable;

public final class f_2 implements Callable<Void> {
    final g_2 config;
    final m_2 settings;

    public f_2(g_2 config, m_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.setSettings(settings);
        return null;
    }
}
