/*
 * A marker interface with no members.
 */
package strategy

interface ViewStrategy
