/*
 * Abstract destination for a byte range; writing may throw ProtoParseException.
 */
package unnamed;

public abstract class ByteSink {
  public abstract void write(byte[] data, int offset, int length) throws ProtoCodec.ProtoParseException;
}
