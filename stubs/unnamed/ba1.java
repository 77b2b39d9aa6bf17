package unnamed;

/** Another name (obfuscated ba1) of io.realm.ProxyState. */
public class ba1<E> extends ProxyState<E> {

    public ba1(E model) {
        super(model);
    }
}
