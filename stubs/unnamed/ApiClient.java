// Stand-in for Play services' GoogleApiClient listener types, for the library fragments only.
package unnamed;

/**
 * Both interfaces are empty, unlike Play services, whose listener interfaces declare callback
 * methods.
 */
public final class ApiClient {
    public interface ConnectionCallbacks {
    }

    public interface ConnectionFailedListener {
    }
}
