/*
 * Creates a SurveyManager from the app Environment and the Prefs, resolving both providers on each
 * get. AppComponentImpl wires environmentProvider to ApplicationScope and prefsProvider to the
 * parent's getPrefs.
 */
package app.di;

import app.Environment;

import app.sdk.user.SurveyManager;

import f.h.q;

import javax.inject.Provider;

import lanvora.sdk.utils.Prefs;

public final class SettingsProvider implements Provider<SurveyManager> {
  public final AppModule module;

  public final Provider<Environment> environmentProvider;

  public final Provider<Prefs> prefsProvider;

  public SettingsProvider(AppModule module, Provider<Environment> environmentProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SurveyManager get() {
    Environment environment = environmentProvider.get();
    Prefs prefs = prefsProvider.get();
    // A fresh SurveyManager is constructed per call.
    SurveyManager manager = new SurveyManager(environment, prefs);
    q.l(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
