// Stand-in for protobuf-javalite's MessageInfoFactory, for the library fragments only.
package unnamed;

public interface InfoFactory {
    boolean supports(Class<?> type);

    MessageInfo factoryFor(Class<?> type);
}
