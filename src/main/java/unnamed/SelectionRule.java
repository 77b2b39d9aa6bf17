/*
 * Base for rules whose canSelect judges a ByteStringBase message at two int positions.
 */
package unnamed;

public abstract class SelectionRule extends ByteStringBase {

    public abstract boolean canSelect(ByteStringBase messageLite, int start, int i);
}
