/*
 * Declares an empty module object that is passed to the app-level providers.
 */
package app.di;

public class AppModule {
}
