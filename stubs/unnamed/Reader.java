// Stand-in for protobuf-javalite's Reader, for the library fragments only.
package unnamed;

public interface Reader {
    int getTag();

    int getFieldNumber() throws ProtoInvalidException;

    long readInt64() throws ProtoInvalidException;

    long readFixed64() throws ProtoInvalidException;

    int readFixed32() throws ProtoInvalidException;

    ByteStringBase readBytes() throws ProtoInvalidException;
}
