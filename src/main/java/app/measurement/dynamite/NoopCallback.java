/*
 * ProviderInterface implementation with no members of its own; ProviderHolder starts with it.
 */
package app.measurement.dynamite;

final class NoopCallback implements ProviderInterface {
}
