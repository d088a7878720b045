/*
 * Declares no members of its own; it only extends ExtensionBase.
 */
package unnamed;

public interface Extension extends ExtensionBase {}
