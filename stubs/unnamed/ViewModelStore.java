// Stand-in for androidx.lifecycle's ViewModelStore (whose get and put are package-private), for the library fragments only.
package unnamed;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> models = new HashMap<String, ViewModel>();

    public final ViewModel get(String key) {
        return models.get(key);
    }

    public final void put(String key, ViewModel model) {
        // A replaced model is dropped without onCleared, which androidx's put calls on the old
        // one.
        models.put(key, model);
    }
}
