/*
 * Holds a reader's id and name as set by the constructor; the no-argument constructor leaves both
 * null, and there are no setters.
 */
package unnamed;

/**
 * A meter reader of the bill-distribution batch, as the server lists it and as it is stored.
 */
public class ReaderRecord extends ja1 {

    public String readerId;

    public String readerName;

    public ReaderRecord() {
    }

    public ReaderRecord(String readerId, String readerName) {
        this.readerId = readerId;
        this.readerName = readerName;
    }

    public String getReaderId() {
        return readerId;
    }

    public String getReaderName() {
        return readerName;
    }
}
