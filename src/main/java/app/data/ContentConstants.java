/*
 * An empty class; ContentFeedLoader takes an instance in its constructor.
 */
package app.data;

public class ContentConstants {
}
