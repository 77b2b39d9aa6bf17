/*
 * Declares the operations for storing, merging, writing and sizing message fields not matched to a
 * known field, over an immutable set T and a builder B. Its one concrete method,
 * mergeOneFieldFrom, reads a single tagged field from a Reader, dispatches on the wire type to the
 * matching add method, and recurses for groups.
 */
package unnamed;

/**
 * Handles serialization and deserialization of unknown fields.
 */
public abstract class UnknownFieldSchema<T, B> {
  public abstract void setToMessage(Object message, T fields);

  public abstract T getFromMessage(Object message);

  public abstract B newBuilder();

  public abstract void addVarint(B unknownFields, int fieldNumber, long value);

  public abstract void addFixed32(B unknownFields, int fieldNumber, int value);

  public abstract void addFixed64(B unknownFields, int fieldNumber, long value);

  public abstract void addLengthDelimited(B unknownFields, int fieldNumber, ByteStringBase value);

  public abstract void addGroup(B unknownFields, int fieldNumber, T subFieldSet);

  public abstract B getBuilderFromMessage(Object message);

  public abstract void setBuilderToMessage(Object message, B builder);

  public abstract T merge(T a, T b);

  public abstract void d(T unknownFields, Writer writer) throws OutputEncoder.WriteException;

  public abstract void n(T fieldSet, Writer writer) throws OutputEncoder.WriteException;

  public abstract T toImmutable(B messageBuilder);

  /**
   * Reads one field from the reader and adds it to the given unknown fields.
   *
   * @return true unless an end-group tag was read
   */
  public final boolean mergeOneFieldFrom(B unknownFields, Reader reader) throws ProtoInvalidException {
    // For example, tag 27 gives field number 27 >>> 3 = 3 and wire type 27 & 7 = 3, a group start.
    final int tag = reader.getTag();
    final int fieldNumber = tag >>> 3;
    // the low three bits of the tag hold the wire type
    switch (tag & 7) {
      case 0: // varint
        addVarint(unknownFields, fieldNumber, reader.readInt64());
        return true;
      case 1: // fixed64
        addFixed64(unknownFields, fieldNumber, reader.readFixed64());
        return true;
      case 2: // length-delimited
        addLengthDelimited(unknownFields, fieldNumber, reader.readBytes());
        return true;
      case 3: // start group
        final B subFieldSet = newBuilder();
        // For field 3 the expected end tag is 4 | 3 << 3 = 28.
        final int endGroupTag = 4 | fieldNumber << 3;
        // Fields go into the nested builder until the reader's field number is Integer.MAX_VALUE
        // or a nested call returns false on an end-group tag.
        while ((reader.getFieldNumber() != Integer.MAX_VALUE)
            && mergeOneFieldFrom(subFieldSet, reader)) {
        }

        // Whatever stopped the loop, the current tag must be this group's own end tag. Ending on
        // another group's end tag, or on the Integer.MAX_VALUE stop, throws.
        if (endGroupTag != reader.getTag()) {
          throw ProtoInvalidException.mismatchedEndGroup();
        }
        // The nested builder is frozen with toImmutable before being added as one group field.
        addGroup(unknownFields, fieldNumber, toImmutable(subFieldSet));
        return true;
      case 4: // end group
        // Returning false tells the enclosing group loop to stop, leaving the end tag for it to
        // check.
        return false;
      case 5: // fixed32
        addFixed32(unknownFields, fieldNumber, reader.readFixed32());
        return true;
      default:
        throw ProtoInvalidException.invalidWireType();
    }
  }

  public abstract int h(T unknownFields);

  public abstract int k(T unknownFields);

  public abstract boolean shouldDiscardUnknownFields(Reader reader);

  public abstract void makeImmutable(Object message);
}
