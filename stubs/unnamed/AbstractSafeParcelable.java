// Stand-in for Play services' AbstractSafeParcelable under its bare name; the served class does the work, for the library fragments only.
package unnamed;

public abstract class AbstractSafeParcelable extends SafeParcelableBase {
}
