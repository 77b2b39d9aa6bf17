// Stand-in for Play services location's settings-result callback (zzaw), for the library fragments only.
package unnamed;

public final class SettingsResultCallback {
    /** Receives the settings result. */
    public final ResultListener<SettingsResult> listener;

    public SettingsResultCallback(ResultListener<SettingsResult> listener) {
        this.listener = listener;
    }
}
