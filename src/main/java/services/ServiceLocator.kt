/*
 * A factory interface that produces any object, and an enum singleton holding a supplier; the
 * supplier must be assigned before it is read, or lateinit throws.
 */
package services

import javax.inject.Provider

fun interface ProviderFactory {
    fun create(): Any?
}

// Holds the registered supplier of the ProviderFactory.
enum class ServiceLocator {
    INSTANCE;

    lateinit var supplier: Provider<*>
}
