// Stand-in for protobuf-javalite's UnknownFieldSchema (obfuscated name), for the library fragments only.
package unnamed;

public abstract class rc0<T, B> extends UnknownFieldSchema<T, B> {
}
