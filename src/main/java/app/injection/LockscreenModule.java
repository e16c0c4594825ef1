package app.injection;

/**
 * The lock-screen objects' module. It holds no state: each of its factories builds its object
 * from the providers it is given.
 */
public class LockscreenModule {
}
