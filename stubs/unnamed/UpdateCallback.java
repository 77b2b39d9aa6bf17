// Stand-in for Play services location's update callback (zzaj), for the library fragments only.
package unnamed;

public interface UpdateCallback {
}
