/*
 * BaseStarter subclass that declares no members of its own.
 */
package app.mraid.core;

public class ProxyStarter extends BaseStarter {
}
