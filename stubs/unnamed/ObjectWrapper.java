// Stand-in for Play services' IObjectWrapper under another name, for the library fragments only.
package unnamed;

public interface ObjectWrapper extends com.google.android.gms.dynamic.IObjectWrapper {
}
