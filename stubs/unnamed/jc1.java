package unnamed;

/** Another name (obfuscated jc1) of Realm's internal ColumnInfo. */
public class jc1 extends ColumnInfo {

    public jc1(int columnCount) {
        super(columnCount);
    }

    /** copy: the base has no indexes of its own. */
    public void b(jc1 src, jc1 dst) {
    }
}
