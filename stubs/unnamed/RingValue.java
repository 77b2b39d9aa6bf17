// Stand-in for a protobuf-javalite type that FieldElement names only, for the library fragments only.
package unnamed;

public interface RingValue {
}
