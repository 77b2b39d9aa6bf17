/*
 * Abstract tb0 implementation for ib0 subtypes whose class initialization calls o90.d() once.
 */
package unnamed;

public abstract class AbstractMessageParser<MessageType extends ib0> implements tb0<MessageType> {
    static {
        o90.d();
    }
}
