/*
 * An empty interface: it declares nothing for implementers to supply.
 */
package resources

interface ResourceHelper
