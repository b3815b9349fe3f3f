/*
 * Exposes one provider value that is nullable and untyped.
 */
package provider

interface ProviderSource {
    val provider: Any?
}
