/*
 * Combines several InfoFactory instances and tries them in array order: supports is true if any of
 * them accepts the type, and factoryFor delegates to the first that does, throwing
 * UnsupportedOperationException when none does.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements InfoFactory {

    public InfoFactory[] factories;

    public CompositeMessageInfoFactory(InfoFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean supports(Class<?> type) {
        for (InfoFactory factory : factories) {
            if (factory.supports(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo factoryFor(Class<?> type) {
        for (InfoFactory factory : factories) {
            if (factory.supports(type)) {
                return factory.factoryFor(type);
            }
        }
        throw new UnsupportedOperationException(
                "No factory is available for message type: " + type.getName());
    }
}
