package unnamed;

/**
 * Stand-in for io.realm.internal.RealmObjectProxy, the interface of Realm's generated proxies. A
 * model constructor calls the hook when it builds a proxy; each proxy overrides the names it uses.
 * The in-memory store builds no proxies, so a plain object has no proxy state.
 */
public interface RealmObjectProxy {

    default void u1() {
    }

    default void injectObjectContext() {
    }

    default void realm$injectObjectContext() {
    }

    default void injectContext() {
    }

    /** realmGet$proxyState, under the four names the proxies use; each proxy overrides its own. */
    default ProxyState<?> j1() {
        return null;
    }

    default ProxyState<?> getProxyState$realm() {
        return null;
    }

    /**
     * This gives null unless overridden, while Realm declares realmGet$proxyState abstract, so
     * every real proxy returns its state.
     */
    default ProxyState<?> realmGet$proxyState() {
        return null;
    }

    default ProxyState<?> getProxyState() {
        return null;
    }
}
