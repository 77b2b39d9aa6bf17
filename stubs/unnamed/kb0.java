// Stand-in for protobuf-javalite's MessageLiteOrBuilder (obfuscated name), for the library fragments only.
package unnamed;

public interface kb0 {
}
