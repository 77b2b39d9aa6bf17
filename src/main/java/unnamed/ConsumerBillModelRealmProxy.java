/*
 * Binds the AllocatedConsumer model to rows of a "ConsumerBillModel" table with 19 columns, keyed
 * by the integer primary key "id". The nested column info resolves each field's column index from
 * the live schema. Every getter and setter on the proxy then reads or writes the proxyState's row
 * through those indices. Static helpers declare the expected schema, copy a plain object into a
 * realm as a new row (copy), overwrite a row found by primary key (update), choose between those
 * two (copyOrUpdate), and write a row straight through native table calls without a proxy
 * (insertRow). A proxy takes its realm, row and column info from the per-thread
 * BaseRealm.objectContext, so that context is set just before a proxy is constructed and cleared
 * right after, as newProxyInstance and copyOrUpdate do.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Each realmGet$/realmSet$ override replaces the model's own field access with reads and writes on
 * the bound database row. Callers holding an AllocatedConsumer therefore get database-backed
 * values without knowing they have a proxy.
 */
public class ConsumerBillModelRealmProxy extends AllocatedConsumer
    implements RealmObjectProxy, ConsumerBillModelRealmProxyInterface {

    /**
     * Holds the column index of each of the 19 persisted fields, resolved once per schema, so
     * accessors address the row by number rather than by name on every call.
     */
    public static final class ConsumerBillModelColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key; copyOrUpdate and insertRow search this column to find an
         * existing row for an id.
         */
        public long idIndex;
        public long srvnoIndex;
        public long nameIndex;
        public long empCodeIndex;
        public long rdridIndex;
        public long sequenceidIndex;
        public long addressIndex;
        public long gisBuildingIdIndex;
        public long mobilenoIndex;
        public long meterNoIndex;
        public long billmonthIndex;
        public long wardNameIndex;
        public long isdelieveredIndex;
        public long billStatusIndex;
        public long allocatedBillRereadingIndex;
        public long readingStatusIndex;
        public long uploadedStatusIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        /**
         * Read from the schema after all columns are registered; the OsObjectBuilder instances in
         * copy and update are created with it.
         */
        public long maxColumnIndexValue;

        public ConsumerBillModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 19 handed to the superclass equals the number of addColumnDetails calls below
            // and the number of properties declared in createExpectedObjectSchema, so adding a
            // field means changing all three places together.
            super(19);
            // The table name given here must be the same literal string registered in
            // createExpectedObjectSchema, not the Java class name AllocatedConsumer.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ConsumerBillModel");
            // Each call passes the same name twice. The stored names mix upper-case forms such as
            // SRVNO with camel-case ones such as empCode, and each must match
            // createExpectedObjectSchema character for character, misspellings such as
            // ISDELIEVERED included.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.srvnoIndex = addColumnDetails("SRVNO", "SRVNO", objectSchemaInfo);
            this.nameIndex = addColumnDetails("NAME", "NAME", objectSchemaInfo);
            this.empCodeIndex = addColumnDetails("empCode", "empCode", objectSchemaInfo);
            this.rdridIndex = addColumnDetails("RDRID", "RDRID", objectSchemaInfo);
            this.sequenceidIndex = addColumnDetails("SEQUENCEID", "SEQUENCEID", objectSchemaInfo);
            this.addressIndex = addColumnDetails("ADDRESS", "ADDRESS", objectSchemaInfo);
            this.gisBuildingIdIndex = addColumnDetails("GIS_BUILDING_ID", "GIS_BUILDING_ID", objectSchemaInfo);
            this.mobilenoIndex = addColumnDetails("MOBILENO", "MOBILENO", objectSchemaInfo);
            this.meterNoIndex = addColumnDetails("METER_NO", "METER_NO", objectSchemaInfo);
            this.billmonthIndex = addColumnDetails("BILLMONTH", "BILLMONTH", objectSchemaInfo);
            this.wardNameIndex = addColumnDetails("wardName", "wardName", objectSchemaInfo);
            this.isdelieveredIndex = addColumnDetails("ISDELIEVERED", "ISDELIEVERED", objectSchemaInfo);
            this.billStatusIndex = addColumnDetails("billStatus", "billStatus", objectSchemaInfo);
            this.allocatedBillRereadingIndex = addColumnDetails("allocatedBillRereading", "allocatedBillRereading", objectSchemaInfo);
            this.readingStatusIndex = addColumnDetails("readingStatus", "readingStatus", objectSchemaInfo);
            this.uploadedStatusIndex = addColumnDetails("uploadedStatus", "uploadedStatus", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("LATITUDE", "LATITUDE", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("LONGITUDE", "LONGITUDE", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        /**
         * Overwrites every index in dst with the one in src, maxColumnIndexValue included, so an
         * existing column info object can be refreshed in place. Both arguments must really be
         * ConsumerBillModelColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ConsumerBillModelColumnInfo src = (ConsumerBillModelColumnInfo) rawSrc;
            final ConsumerBillModelColumnInfo dst = (ConsumerBillModelColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.srvnoIndex = src.srvnoIndex;
            dst.nameIndex = src.nameIndex;
            dst.empCodeIndex = src.empCodeIndex;
            dst.rdridIndex = src.rdridIndex;
            dst.sequenceidIndex = src.sequenceidIndex;
            dst.addressIndex = src.addressIndex;
            dst.gisBuildingIdIndex = src.gisBuildingIdIndex;
            dst.mobilenoIndex = src.mobilenoIndex;
            dst.meterNoIndex = src.meterNoIndex;
            dst.billmonthIndex = src.billmonthIndex;
            dst.wardNameIndex = src.wardNameIndex;
            dst.isdelieveredIndex = src.isdelieveredIndex;
            dst.billStatusIndex = src.billStatusIndex;
            dst.allocatedBillRereadingIndex = src.allocatedBillRereadingIndex;
            dst.readingStatusIndex = src.readingStatusIndex;
            dst.uploadedStatusIndex = src.uploadedStatusIndex;
            dst.latitudeIndex = src.latitudeIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();
    /**
     * Assigned by realm$injectObjectContext; every accessor reaches the realm and the row through
     * it, and setters also read its construction and default-value flags.
     */
    public ProxyState<AllocatedConsumer> proxyState;
    /**
     * Column indices taken from the object context at injection time; all accessors index the row
     * through this field.
     */
    public ConsumerBillModelColumnInfo columnInfo;

    /**
     * newProxyInstance and copyOrUpdate set the per-thread object context before calling this
     * constructor and clear it afterwards.
     */
    public ConsumerBillModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs its body at most once per proxy: the null check leaves an already initialised
     * proxyState alone, so a second call cannot rebind the object to another row. Otherwise it
     * copies the realm, row, column info, default-value flag and excluded fields from the current
     * thread's object context, which must have been set first.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry ConsumerBillModelColumnInfo; a context prepared
        // for another model fails here with ClassCastException.
        this.columnInfo = (ConsumerBillModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AllocatedConsumer>(this);
        proxyState.setRealm$(context.getRealm());
        proxyState.setRow$(context.getRow());
        proxyState.setAcceptDefaultValue$(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }


    /**
     * Validates the realm first, then narrows the stored long to int with a plain cast.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.idIndex);
    }

    /**
     * During construction the call is silently dropped, since the key is supplied when the row is
     * created. Afterwards every call validates the realm and then throws, whatever the value, even
     * one equal to the current id.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$().checkIfValid();
        // Primary key field 'id' cannot be changed after object was created.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the column holds null; createExpectedObjectSchema declares SRVNO as not
     * required.
     */
    @Override
    public String realmGet$srvno() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.srvnoIndex);
    }

    /**
     * Uses two paths. During construction the value is written only when acceptDefaultValue is
     * set, and it goes through the row's table and index with a trailing true flag. Afterwards the
     * realm is validated and the row is written directly. On both paths a null value takes the
     * setNull branch, so setString is only ever called with a non-null string.
     */
    @Override
    public void realmSet$srvno(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, a value assigned while the proxy is being built is
            // discarded, and the column keeps whatever the row already holds.
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.srvnoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.srvnoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.srvnoIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.srvnoIndex, value);
    }

    /**
     * Nullable string column; null comes back as null, not as an empty string.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.nameIndex);
    }

    /**
     * Follows the same two-path shape as realmSet$srvno, targeting nameIndex. A new string field
     * should copy this shape and keep the null check ahead of setString.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.nameIndex, value);
    }

    /**
     * Reads empCode after validating the realm; the column is nullable.
     */
    @Override
    public String realmGet$empCode() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.empCodeIndex);
    }

    /**
     * Same pattern as the other string setters, writing to empCodeIndex; null clears the column.
     */
    @Override
    public void realmSet$empCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.empCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.empCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.empCodeIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.empCodeIndex, value);
    }

    /**
     * Reads RDRID as a nullable string.
     */
    @Override
    public String realmGet$rdrid() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.rdridIndex);
    }

    /**
     * Writes RDRID; outside construction it first validates the realm, then stores null or the
     * string.
     */
    @Override
    public void realmSet$rdrid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.rdridIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rdridIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.rdridIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.rdridIndex, value);
    }

    /**
     * SEQUENCEID is a required column and so cannot hold null, which lets getLong be narrowed to
     * int directly.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$sequenceid() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.sequenceidIndex);
    }

    /**
     * SEQUENCEID is a required integer, so unlike the string setters there is no null branch. The
     * int is widened to long, so 42 is stored as 42L.
     */
    @Override
    public void realmSet$sequenceid(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.sequenceidIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.sequenceidIndex, (long) value);
    }

    /**
     * Reads ADDRESS; null means no address was stored.
     */
    @Override
    public String realmGet$address() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.addressIndex);
    }

    /**
     * String setter for ADDRESS with the usual construction gate and null handling.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.addressIndex, value);
    }

    /**
     * Reads GIS_BUILDING_ID as text, so identifiers with leading zeros keep them.
     */
    @Override
    public String realmGet$gisBuildingId() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.gisBuildingIdIndex);
    }

    /**
     * String setter for GIS_BUILDING_ID; null clears the column.
     */
    @Override
    public void realmSet$gisBuildingId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.gisBuildingIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gisBuildingIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.gisBuildingIdIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.gisBuildingIdIndex, value);
    }

    /**
     * MOBILENO is kept as a nullable string, so no numeric conversion happens on the way out.
     */
    @Override
    public String realmGet$mobileno() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.mobilenoIndex);
    }

    /**
     * Stores the number exactly as given; no format check is made here.
     */
    @Override
    public void realmSet$mobileno(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobilenoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mobilenoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.mobilenoIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.mobilenoIndex, value);
    }

    /**
     * Reads METER_NO as a nullable string.
     */
    @Override
    public String realmGet$meterNo() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.meterNoIndex);
    }

    /**
     * String setter for METER_NO with the same construction gate as the other string fields.
     */
    @Override
    public void realmSet$meterNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.meterNoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.meterNoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.meterNoIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.meterNoIndex, value);
    }

    /**
     * BILLMONTH is stored as text; no date parsing happens in this proxy.
     */
    @Override
    public String realmGet$billmonth() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.billmonthIndex);
    }

    /**
     * Writes BILLMONTH unchanged; any format is accepted, and null clears the column.
     */
    @Override
    public void realmSet$billmonth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.billmonthIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.billmonthIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.billmonthIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.billmonthIndex, value);
    }

    /**
     * Reads wardName as a nullable string.
     */
    @Override
    public String realmGet$wardName() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.wardNameIndex);
    }

    /**
     * String setter for wardName; outside construction the realm is validated before the write.
     */
    @Override
    public void realmSet$wardName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.wardNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wardNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.wardNameIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.wardNameIndex, value);
    }

    /**
     * Stored as a nullable string, not a boolean, so callers compare text and must handle null.
     */
    @Override
    public String realmGet$isdelievered() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.isdelieveredIndex);
    }

    /**
     * Accepts any string or null; nothing restricts it to a fixed set of values.
     */
    @Override
    public void realmSet$isdelievered(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.isdelieveredIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.isdelieveredIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.isdelieveredIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.isdelieveredIndex, value);
    }

    /**
     * billStatus is a required integer column and is narrowed from long to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$billStatus() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.billStatusIndex);
    }

    /**
     * No null branch, because the column is required and an int cannot be null.
     */
    @Override
    public void realmSet$billStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.billStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.billStatusIndex, (long) value);
    }

    /**
     * Required integer column read and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$allocatedBillRereading() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.allocatedBillRereadingIndex);
    }

    /**
     * Widens the int to long before storing it; during construction it obeys the
     * acceptDefaultValue gate like every other setter.
     */
    @Override
    public void realmSet$allocatedBillRereading(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.allocatedBillRereadingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.allocatedBillRereadingIndex, (long) value);
    }

    /**
     * Required integer column read and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$readingStatus() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.readingStatusIndex);
    }

    /**
     * Same integer setter shape as realmSet$billStatus, writing readingStatusIndex.
     */
    @Override
    public void realmSet$readingStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.readingStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.readingStatusIndex, (long) value);
    }

    /**
     * Required integer column read and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$uploadedStatus() {
        proxyState.getRealm$().checkIfValid();
        return (int) proxyState.getRow$().getLong(columnInfo.uploadedStatusIndex);
    }

    /**
     * Integer setter for uploadedStatus; outside construction it validates the realm, then writes.
     */
    @Override
    public void realmSet$uploadedStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            row.getTable().setLong(columnInfo.uploadedStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        proxyState.getRow$().setLong(columnInfo.uploadedStatusIndex, (long) value);
    }

    /**
     * Coordinates are kept as nullable strings, with no numeric parsing or range check here.
     */
    @Override
    public String realmGet$latitude() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.latitudeIndex);
    }

    /**
     * Writes LATITUDE exactly as given; null clears the column.
     */
    @Override
    public void realmSet$latitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.latitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.latitudeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.latitudeIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.latitudeIndex, value);
    }

    /**
     * Reads LONGITUDE as a nullable string, paired with realmGet$latitude.
     */
    @Override
    public String realmGet$longitude() {
        proxyState.getRealm$().checkIfValid();
        return proxyState.getRow$().getString(columnInfo.longitudeIndex);
    }

    /**
     * Writes LONGITUDE with the same construction gate and null handling as LATITUDE.
     */
    @Override
    public void realmSet$longitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$()) {
                return;
            }
            Row row = proxyState.getRow$();
            if (value == null) {
                row.getTable().setNull(columnInfo.longitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.longitudeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$().checkIfValid();
        if (value == null) {
            proxyState.getRow$().setNull(columnInfo.longitudeIndex);
            return;
        }
        proxyState.getRow$().setString(columnInfo.longitudeIndex, value);
    }

    /**
     * Declares the 19 properties in the same order as the column info constructor. The integer id
     * is the only one flagged as primary key and indexed, the other five integers are required,
     * and all 13 strings are optional.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ConsumerBillModel", 19, 0);
        // arguments after the type: primary key, indexed, required
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("SRVNO", RealmFieldType.STRING, false, false, false);
        builder.a("NAME", RealmFieldType.STRING, false, false, false);
        builder.a("empCode", RealmFieldType.STRING, false, false, false);
        builder.a("RDRID", RealmFieldType.STRING, false, false, false);
        builder.a("SEQUENCEID", RealmFieldType.INTEGER, false, false, true);
        builder.a("ADDRESS", RealmFieldType.STRING, false, false, false);
        builder.a("GIS_BUILDING_ID", RealmFieldType.STRING, false, false, false);
        builder.a("MOBILENO", RealmFieldType.STRING, false, false, false);
        builder.a("METER_NO", RealmFieldType.STRING, false, false, false);
        builder.a("BILLMONTH", RealmFieldType.STRING, false, false, false);
        builder.a("wardName", RealmFieldType.STRING, false, false, false);
        builder.a("ISDELIEVERED", RealmFieldType.STRING, false, false, false);
        builder.a("billStatus", RealmFieldType.INTEGER, false, false, true);
        builder.a("allocatedBillRereading", RealmFieldType.INTEGER, false, false, true);
        builder.a("readingStatus", RealmFieldType.INTEGER, false, false, true);
        builder.a("uploadedStatus", RealmFieldType.INTEGER, false, false, true);
        builder.a("LATITUDE", RealmFieldType.STRING, false, false, false);
        builder.a("LONGITUDE", RealmFieldType.STRING, false, false, false);
        return builder.b();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info from the given schema on every call; nothing is cached here.
     */
    public static ConsumerBillModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConsumerBillModelColumnInfo(schemaInfo);
    }

    /**
     * Rewrites every column of the existing managed row from newObject, id included, then returns
     * the same realmObject it was given rather than a new proxy. The cache is neither read nor
     * changed here, because copyOrUpdate has already cached realmObject before calling.
     */
    public static AllocatedConsumer update(Realm realm, ConsumerBillModelColumnInfo columnInfo, AllocatedConsumer realmObject, AllocatedConsumer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(AllocatedConsumer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.idIndex, newObject.realmGet$id());
        builder.l(columnInfo.srvnoIndex, newObject.realmGet$srvno());
        builder.l(columnInfo.nameIndex, newObject.realmGet$name());
        builder.l(columnInfo.empCodeIndex, newObject.realmGet$empCode());
        builder.l(columnInfo.rdridIndex, newObject.realmGet$rdrid());
        builder.e(columnInfo.sequenceidIndex, newObject.realmGet$sequenceid());
        builder.l(columnInfo.addressIndex, newObject.realmGet$address());
        builder.l(columnInfo.gisBuildingIdIndex, newObject.realmGet$gisBuildingId());
        builder.l(columnInfo.mobilenoIndex, newObject.realmGet$mobileno());
        builder.l(columnInfo.meterNoIndex, newObject.realmGet$meterNo());
        builder.l(columnInfo.billmonthIndex, newObject.realmGet$billmonth());
        builder.l(columnInfo.wardNameIndex, newObject.realmGet$wardName());
        builder.l(columnInfo.isdelieveredIndex, newObject.realmGet$isdelievered());
        builder.e(columnInfo.billStatusIndex, newObject.realmGet$billStatus());
        builder.e(columnInfo.allocatedBillRereadingIndex, newObject.realmGet$allocatedBillRereading());
        builder.e(columnInfo.readingStatusIndex, newObject.realmGet$readingStatus());
        builder.e(columnInfo.uploadedStatusIndex, newObject.realmGet$uploadedStatus());
        builder.l(columnInfo.latitudeIndex, newObject.realmGet$latitude());
        builder.l(columnInfo.longitudeIndex, newObject.realmGet$longitude());

        builder.q();
        return realmObject;
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index. Field values are
     * never compared, so two rows with identical data are unequal, and a plain AllocatedConsumer
     * is never equal to a proxy because the class must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ConsumerBillModelRealmProxy.class != o.getClass()) return false;

        ConsumerBillModelRealmProxy aConsumerBillModel = (ConsumerBillModelRealmProxy)o;

        String path = proxyState.getRealm$().getPath();
        String otherPath = aConsumerBillModel.proxyState.getRealm$().getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$().getTable().getName();
        String otherTableName = aConsumerBillModel.proxyState.getRow$().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$().getIndex() != aConsumerBillModel.proxyState.getRow$().getIndex()) return false;

        return true;
    }

    /**
     * Combines the same three values as equals using the 17/31 scheme. The 64-bit row index is
     * folded to an int by XOR of its high and low halves, so index 5 contributes 5 and index 2^32
     * contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$().getPath();
        String tableName = proxyState.getRow$().getTable().getName();
        long rowIndex = proxyState.getRow$().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns the proxy already cached for this object, so copying the same source object twice
     * with one cache yields one row. Otherwise it feeds all 19 values to a builder for the table
     * and wraps the result in a proxy via newProxyInstance.
     */
    public static AllocatedConsumer copy(Realm realm, ConsumerBillModelColumnInfo columnInfo, AllocatedConsumer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (AllocatedConsumer) realmObject;
        }

        Table table = realm.getTable(AllocatedConsumer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.idIndex, object.realmGet$id());
        builder.l(columnInfo.srvnoIndex, object.realmGet$srvno());
        builder.l(columnInfo.nameIndex, object.realmGet$name());
        builder.l(columnInfo.empCodeIndex, object.realmGet$empCode());
        builder.l(columnInfo.rdridIndex, object.realmGet$rdrid());
        builder.e(columnInfo.sequenceidIndex, object.realmGet$sequenceid());
        builder.l(columnInfo.addressIndex, object.realmGet$address());
        builder.l(columnInfo.gisBuildingIdIndex, object.realmGet$gisBuildingId());
        builder.l(columnInfo.mobilenoIndex, object.realmGet$mobileno());
        builder.l(columnInfo.meterNoIndex, object.realmGet$meterNo());
        builder.l(columnInfo.billmonthIndex, object.realmGet$billmonth());
        builder.l(columnInfo.wardNameIndex, object.realmGet$wardName());
        builder.l(columnInfo.isdelieveredIndex, object.realmGet$isdelievered());
        builder.e(columnInfo.billStatusIndex, object.realmGet$billStatus());
        builder.e(columnInfo.allocatedBillRereadingIndex, object.realmGet$allocatedBillRereading());
        builder.e(columnInfo.readingStatusIndex, object.realmGet$readingStatus());
        builder.e(columnInfo.uploadedStatusIndex, object.realmGet$uploadedStatus());
        builder.l(columnInfo.latitudeIndex, object.realmGet$latitude());
        builder.l(columnInfo.longitudeIndex, object.realmGet$longitude());

        ConsumerBillModelRealmProxy aConsumerBillModel = newProxyInstance(realm, builder.m());
        // The cache entry, keyed by the source object, is added only after the row and its proxy
        // exist.
        cache.put(object, aConsumerBillModel);
        return aConsumerBillModel;
    }

    /**
     * Writes the object through native table calls without creating a proxy and returns the row
     * index. An object already managed by a realm with the same path just has its current row
     * index returned, and nothing is written.
     */
    public static long insertRow(Realm realm, AllocatedConsumer object, Map<RealmModel, Long> cache) {
        // The match is by realm path, so a managed object from a different realm file is inserted
        // again as a new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$().getIndex();
        }
        Table table = realm.getTable(AllocatedConsumer.class);
        long tableNativePtr = table.getNativePtr();
        ConsumerBillModelColumnInfo columnInfo = (ConsumerBillModelColumnInfo) realm.getSchema().getColumnInfo(AllocatedConsumer.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.realmGet$id();
        // -1 marks "no row found"; the check below then creates a new row keyed by id.
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // an existing row with this primary key is a duplicate
            Table.B(primaryKeyValue);
        }
        // The cache maps the source object to its row index before any field is written.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written as null, so that column is left untouched
        // on the row.
        String realmGet$srvno = object.realmGet$srvno();
        if (realmGet$srvno != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srvnoIndex, rowIndex, realmGet$srvno, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$empCode = object.realmGet$empCode();
        if (realmGet$empCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.empCodeIndex, rowIndex, realmGet$empCode, false);
        }
        String realmGet$rdrid = object.realmGet$rdrid();
        if (realmGet$rdrid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rdridIndex, rowIndex, realmGet$rdrid, false);
        }
        // Required integer columns are always written, zero included, since an int field cannot be
        // null.
        Table.nativeSetLong(tableNativePtr, columnInfo.sequenceidIndex, rowIndex, object.realmGet$sequenceid(), false);
        String realmGet$address = object.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$gisBuildingId = object.realmGet$gisBuildingId();
        if (realmGet$gisBuildingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gisBuildingIdIndex, rowIndex, realmGet$gisBuildingId, false);
        }
        String realmGet$mobileno = object.realmGet$mobileno();
        if (realmGet$mobileno != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobilenoIndex, rowIndex, realmGet$mobileno, false);
        }
        String realmGet$meterNo = object.realmGet$meterNo();
        if (realmGet$meterNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterNoIndex, rowIndex, realmGet$meterNo, false);
        }
        String realmGet$billmonth = object.realmGet$billmonth();
        if (realmGet$billmonth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.billmonthIndex, rowIndex, realmGet$billmonth, false);
        }
        String realmGet$wardName = object.realmGet$wardName();
        if (realmGet$wardName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wardNameIndex, rowIndex, realmGet$wardName, false);
        }
        String realmGet$isdelievered = object.realmGet$isdelievered();
        if (realmGet$isdelievered != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isdelieveredIndex, rowIndex, realmGet$isdelievered, false);
        }
        // The four status integers are written unconditionally, like SEQUENCEID.
        Table.nativeSetLong(tableNativePtr, columnInfo.billStatusIndex, rowIndex, object.realmGet$billStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allocatedBillRereadingIndex, rowIndex, object.realmGet$allocatedBillRereading(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readingStatusIndex, rowIndex, object.realmGet$readingStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uploadedStatusIndex, rowIndex, object.realmGet$uploadedStatus(), false);
        // Coordinates follow the same skip-on-null rule as the other strings.
        String realmGet$latitude = object.realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        }
        String realmGet$longitude = object.realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        }
        // The returned index is the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Sets the thread's object context to the given realm and row, with this model's column info,
     * acceptDefaultValue false and no excluded fields. It constructs the proxy while that context
     * is in place, then clears it so the next proxy built on this thread does not inherit these
     * values.
     */
    public static ConsumerBillModelRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(AllocatedConsumer.class), false, Collections.<String> emptyList());
        ConsumerBillModelRealmProxy proxy = new ConsumerBillModelRealmProxy();
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns the object unchanged, returns a cached proxy, updates an existing row, or copies
     * into a new row, checked in that order.
     */
    public static AllocatedConsumer copyOrUpdate(Realm realm, ConsumerBillModelColumnInfo columnInfo, AllocatedConsumer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$();
            // A managed object from another thread's realm is rejected before the path comparison,
            // even when the paths match.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object is already managed here, so it is returned as is,
            // without touching the cache.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);

        if (cachedRealmObject != null) {
            return (AllocatedConsumer) cachedRealmObject;
        }

        ConsumerBillModelRealmProxy realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no row has this id. For
        // example, update true with id 7 absent from the table gives rowIndex -1, and the object
        // is copied as a new row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AllocatedConsumer.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.e(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block clears the thread's context even if constructing the proxy
                // throws.
                try {
                    objectContext.set(realm, table.q(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ConsumerBillModelRealmProxy();
                    // Caching before update means any later lookup of this source object in the
                    // same cache returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The copy branch receives the caller's original update flag, not canUpdate.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

}
