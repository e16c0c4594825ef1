/*
 * Declares an empty interface; AppComponentImpl implements it and Builder.build returns this type.
 */
package app.di;

public interface AppComponent {
}
