package app.nimbus;

/**
 * An ad that a renderer can show and whose trackers can be fired: an auction's response.
 */
public interface Ad {
}
