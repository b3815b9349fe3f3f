/*
 * Declares an empty marker interface with no members to implement.
 */
package binary

interface BinaryEncodable
