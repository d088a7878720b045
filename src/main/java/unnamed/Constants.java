/*
 * Holds one SharedState instance, created once when the class loads.
 */
package unnamed;

public abstract class Constants {

  public static final SharedState INSTANCE = new SharedState();
}
