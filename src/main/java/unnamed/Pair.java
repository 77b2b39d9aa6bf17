/*
 * Two-value holder with final fields. Equality compares each field with EqualityUtils.areEqual
 * against any Pair, and the hash XORs the two field hashes, counting null as 0.
 */
package unnamed;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
         this.first=first;
         this.second=second;
    }

    public boolean equals(Object o) {
        if( !( o instanceof Pair ) ) {
            return false;
        } else {
            Pair p = (Pair)o;
            return EqualityUtils.areEqual( p.first, this.first ) && EqualityUtils.areEqual( p.second, this.second );
        }
    }

    public int hashCode() {
        int firstHash=first == null ? 0 : first.hashCode();
        int secondHash=second == null ? 0 : second.hashCode();

        // With XOR, (a, b) and (b, a) hash the same, and any pair with two equal values hashes to
        // 0.
        return firstHash ^ secondHash;
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
