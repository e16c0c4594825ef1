package app.rewards.offers;

import app.di.AppComponent;

/**
 * Holds the rewards graph, which CoreApplication builds once at start.
 */
public class ComponentHolder {

    public static ComponentHolder instance;

    public AppComponent component;

    public static ComponentHolder getInstance() {
        if (instance == null) {
            instance = new ComponentHolder();
        }
        return instance;
    }
}
