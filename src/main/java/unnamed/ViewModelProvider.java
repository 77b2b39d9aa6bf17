package unnamed;

public class ViewModelProvider {

    public interface Factory {
        /**
         * Creates a new instance of the given {@code Class}.
         * @param <T> the type of the ViewModel
         * @param modelClass a {@code Class} whose instance is requested
         * @return a newly created ViewModel
         */
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    public final Factory factory;
    public final ViewModelStore store;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, so they would have no
        // stable key.
        if (canonicalName == null) {
            throw new IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels");
        }
        // One stored instance per class and store; getByKey with another key gives a separate
        // instance of the same class.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;

        return getByKey(key, modelClass);
    }

    public <T extends ViewModel> T getByKey(String key, Class<T> modelClass) {
        ViewModel viewModel = store.get(key);
        //noinspection unchecked
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        // No matching instance stored under this key: create one and store it
        viewModel = (T) factory.create(modelClass);
        store.put(key, viewModel);
        return (T) viewModel;
    }
}
