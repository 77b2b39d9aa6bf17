// Stand-in for Play services' Result under another name, for the library fragments only.
package unnamed;

public interface StatusHolder extends com.google.android.gms.common.api.Result {
}
