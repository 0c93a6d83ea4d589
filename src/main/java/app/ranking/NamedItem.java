/*
 * Abstract base whose subclasses each supply a name through getName.
 */
package app.ranking;

public abstract class NamedItem {

    public abstract String getName();

}
