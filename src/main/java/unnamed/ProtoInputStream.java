/*
 * Abstract reader of tagged, length-limited encoded input; subclasses supply the read, tag, limit
 * and skip operations. This class keeps the recursion limit and builds byte-array readers through
 * newInstance. newInstance wraps the given slice and pushes a limit of length bytes before
 * returning, so callers receive a reader already bounded to that length.
 */
package unnamed;

public abstract class ProtoInputStream {

   public int recursionLimit;
   public int lastTag;
   public ProtoInputReader currentBuffer;

   public ProtoInputStream() {
      // Starts at 100; setRecursionLimit can change it to any value from 0 upward.
      this.recursionLimit = 100;
   }

   /**
    * The argument is not stored; this constructor only applies the default limit through this().
    */
   public ProtoInputStream(InputStreamAccess access) {
      this();
   }

   // the last flag is not used; the buffer is always wrapped the same way
   public static ProtoInputStream newInstance(byte[] buffer, int offset, int length, boolean immutable) {
      // pushLimit(length) bounds reads to length bytes. If it fails, the InvalidProtoException is
      // rethrown as an IllegalArgumentException with the cause attached.
      ProtoInputStream stream = new ByteArrayProtoInputStream(buffer, offset, length, false, null);

      try {
         stream.pushLimit(length);
         return stream;
      } catch (InvalidProtoException e) {
         throw new IllegalArgumentException(e);
      }
   }

   /**
    * Same as the four-argument form with the flag set to false.
    */
   public static ProtoInputStream newInstance(byte[] buffer, int offset, int length) {
      return newInstance(buffer, offset, length, false);
   }

   public abstract void checkLastTag(int value) throws InvalidProtoException;

   public abstract void checkLimit(int value) throws InvalidProtoException;

   public abstract int getBytesUntilLimit();

   public abstract boolean isAtEnd();

   public abstract void popLimit(int oldLimit);

   public abstract int pushLimit(int byteLimit) throws InvalidProtoException;

   /**
    * Returns the previous value so a caller can restore it, and rejects a negative value before
    * changing anything. The builder's capacity of 47 covers the 36-character message plus the
    * longest int text, "-2147483648", at 11 characters.
    */
   public final int setRecursionLimit(int limit) {
      if(limit < 0) {
         throw new IllegalArgumentException((new StringBuilder(47)).append("Recursion limit cannot be negative: ").append(limit).toString());
      } else {
         int oldLimit = this.recursionLimit;
         this.recursionLimit = limit;
         return oldLimit;
      }
   }

   public abstract double readDouble() throws InvalidProtoException;

   public abstract int readEnum() throws InvalidProtoException;

   public abstract int readFixed32() throws InvalidProtoException;

   public abstract long readFixed64() throws InvalidProtoException;

   public abstract float readFloat() throws InvalidProtoException;

   public abstract int readInt32() throws InvalidProtoException;

   public abstract long readInt64() throws InvalidProtoException;

   public abstract <T extends ProtoMessage> T readMessage(ProtoParser<T> parser,
                                                         ProtoExtensionRegistry registry) throws InvalidProtoException;

   public abstract int readSFixed32() throws InvalidProtoException;

   public abstract long readSFixed64() throws InvalidProtoException;

   public abstract int readSInt32() throws InvalidProtoException;

   public abstract long readSInt64() throws InvalidProtoException;

   public abstract String readString() throws InvalidProtoException;

   public abstract int readTag() throws InvalidProtoException;

   public abstract int readUInt32() throws InvalidProtoException;

   public abstract long readUInt64() throws InvalidProtoException;

   public abstract boolean readBool() throws InvalidProtoException;

   public abstract String readStringRequireUtf8() throws InvalidProtoException;

   public abstract ProtoBytes readBytes() throws InvalidProtoException;

   public abstract long readRawVarint64() throws InvalidProtoException;

   public abstract boolean skipField(int tag) throws InvalidProtoException;
}
