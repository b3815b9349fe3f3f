/*
 * Holds one server page, whose items may be null, so readers must handle that.
 */
package app.pantry.data

/** One page of a list the server pages through. */
class PageProxy<T>(val items: List<T>?)

class PantryPropertyApi
