package app.di2;

/**
 * Module with application-wide providers.
 */
public class AppModule {
}
