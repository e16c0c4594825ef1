package app.deeplink;

/**
 * The feature settings that a flavour sets up in AppGraph; CoreApplication refuses to start
 * without them.
 */
public abstract class FeatureSettings {
}
