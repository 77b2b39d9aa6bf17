/*
 * Holds one consumer's meter-reading record in the form Gson maps to and from JSON, with each
 * public field bound to its JSON key by @SerializedName. Setters write the fields directly, and
 * the updateX methods simply forward to them. The primary getters read through the matching readX
 * accessor, and toString does the same, so a subclass that overrides a readX changes what both
 * report. A final block of getters returns the same values under other names by calling the
 * primary getters. Gson builds instances through the no-arg constructor, while the long
 * constructor fills the fields through their setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DataReadingModel extends ja1 implements DataReadingModelAccessor {
    /**
     * Gson matches these annotation values exactly against the JSON keys. Renaming a Java field is
     * harmless, but changing a quoted key stops that value from being read or written.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("consumerNo")
    public String consumerNo;
    @SerializedName("consumerName")
    public String consumerName;
    /**
     * The key is the upper-case RDRID while the field is rdrId; getRdaId near the end returns this
     * same value.
     */
    @SerializedName("RDRID")
    public String rdrId;
    /**
     * Numeric keys such as sequenceId and billMonth are plain ints. A key absent from the JSON
     * leaves 0 rather than null, so an absent key cannot be told apart from a zero that was sent.
     */
    @SerializedName("sequenceId")
    public int sequenceId;
    @SerializedName("tariff")
    public String tariff;
    @SerializedName("consumerAddress")
    public String consumerAddress;
    @SerializedName("GIS_BuildingId")
    public String gisBuildingId;
    @SerializedName("billMonth")
    public int billMonth;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("updatedMobileNo")
    public String updatedMobileNo;
    /**
     * meterImage and optionalImage are what the alias getters getMeterPhoto and getOtherPhoto
     * return, not the METERPHOTO field declared further down.
     */
    @SerializedName("meterImage")
    public String meterImage;
    @SerializedName("optionalImage")
    public String optionalImage;
    @SerializedName("meterReadingDateTime")
    public String meterReadingDateTime;
    @SerializedName("meterNo")
    public String meterNo;
    @SerializedName("meterDigit")
    public int meterDigit;
    @SerializedName("pastReadingDate")
    public String pastReadingDate;
    /**
     * pastReading and meterReading are ints, while requestReading further down is a String, so a
     * requested value is kept as text with no conversion.
     */
    @SerializedName("pastReading")
    public int pastReading;
    @SerializedName("meterReading")
    public int meterReading;
    /**
     * Nothing here derives consumption from readings. With pastReading 120 and meterReading 150,
     * meterConsumption holds whatever was set or parsed, not necessarily 30.
     */
    @SerializedName("pastMeterConsumption")
    public int pastMeterConsumption;
    @SerializedName("meterConsumption")
    public int meterConsumption;
    /**
     * The past status is a String, while the current status further down is the int meterStatusId.
     * getPastStatus and getMeterStatus return these two respectively.
     */
    @SerializedName("pastMeterStatus")
    public String pastMeterStatus;
    @SerializedName("meterStatusId")
    public int meterStatusId;
    @SerializedName("meterObservationId")
    public int meterObservationId;
    /**
     * The JSON keys keep their is prefix while the fields drop it. These are ints stored
     * unchanged, so nothing in this class limits them to 0 or 1.
     */
    @SerializedName("isMobileNoUpdated")
    public int mobileNoUpdated;
    @SerializedName("isSealBroken")
    public int sealBroken;
    @SerializedName("isTampered")
    public int tampered;
    @SerializedName("isShiftingRequired")
    public int shiftingRequired;
    @SerializedName("tariffViolation")
    public int tariffViolation;
    @SerializedName("isUnderConstruction")
    public int underConstruction;
    @SerializedName("isLeakage")
    public int leakage;
    @SerializedName("valveReplacement")
    public int valveReplacement;
    @SerializedName("isOverflow")
    public int overflow;
    @SerializedName("abusedOrManhandle")
    public int abusedOrManhandle;
    @SerializedName("readerRemark")
    public String readerRemark;
    @SerializedName("locality")
    public String locality;
    @SerializedName("nearbyConsumerNo")
    public String nearbyConsumerNo;
    /**
     * Coordinates are kept as strings, so no range or number-format check happens here; whatever
     * text arrives is stored and written back out.
     */
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("empCode")
    public String empCode;
    @SerializedName("requestStatus")
    public int requestStatus;
    @SerializedName("requestReading")
    public String requestReading;
    @SerializedName("requestMeterStatus")
    public String requestMeterStatus;
    @SerializedName("requestMeterObservation")
    public String requestMeterObservation;
    @SerializedName("readingStatus")
    public int readingStatus;
    @SerializedName("newConsumerStatus")
    public int newConsumerStatus;
    @SerializedName("rereadingStatus")
    public int rereadingStatus;
    @SerializedName("locationStatus")
    public int locationStatus;
    @SerializedName("uploadedStatus")
    public int uploadedStatus;
    @SerializedName("allocatedRereading")
    public int allocatedRereading;
    /**
     * Upper-case keys from here down are separate JSON properties from the camel-case ones above.
     * For example, TARIFF_ID fills tariffId independently of tariff, and METEROBSERVATION fills a
     * String unrelated to the int meterObservationId.
     */
    @SerializedName("ML")
    public String mlCode;
    @SerializedName("CA")
    public String caCode;
    @SerializedName("NMTR")
    public String nmtrCode;
    /**
     * Only readMeterPhoto and toString read this field; getMeterPhoto below returns meterImage
     * instead.
     */
    @SerializedName("METERPHOTO")
    public String meterPhoto;
    @SerializedName("ILLEGAL")
    public int illegal;
    /**
     * Both getMtrbp and the alias getMtrBp return this value; their names differ only in
     * capitalisation.
     */
    @SerializedName("MTRBP")
    public int mtrbp;
    @SerializedName("METEROBSERVATION")
    public String meterObservation;
    @SerializedName("PASTOBS")
    public String pastObs;
    @SerializedName("CAT_ID")
    public String catId;
    @SerializedName("TARIFF_ID")
    public String tariffId;
    @SerializedName("CONNSIZE_ID")
    public String connSizeId;

    /**
     * Leaves each field at its Java default, 0 or null, unless u1 changes it. Gson creates objects
     * through this constructor and then assigns matching JSON keys straight to the fields without
     * calling the setters. Keys missing from the JSON therefore keep these defaults, and any logic
     * added to a setter does not run during parsing.
     */
    public DataReadingModel() {
        // a proxy subclass needs its object context set up first
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
    }

    /**
     * Arguments are positional, and many neighbouring parameters share the String or int type.
     * Swapping two of them, for example latitude and longitude, still compiles and silently stores
     * each value in the other's field. The parameter order follows the field declarations.
     */
    public DataReadingModel(int id, String consumerNo, String consumerName,  String rdrId, int sequenceId, String tariff,
                            String consumerAddress, String gisBuildingId, int billMonth, String mobileNo, String updatedMobileNo,
                            String meterImage, String optionalImage, String meterReadingDateTime, String meterNo, int meterDigit,
                            String pastReadingDate, int pastReading, int meterReading, int pastMeterConsumption,
                            int meterConsumption, String pastMeterStatus, int meterStatusId, int meterObservationId,
                            int mobileNoUpdated, int sealBroken, int tampered, int shiftingRequired, int tariffViolation,
                            int underConstruction, int leakage, int valveReplacement, int overflow, int abusedOrManhandle,
                            String readerRemark, String locality, String nearbyConsumerNo, String latitude, String longitude,
                            String empCode, int requestStatus, String requestReading, String requestMeterStatus,
                            String requestMeterObservation, int readingStatus, int newConsumerStatus, int rereadingStatus,
                            int locationStatus, int uploadedStatus, int allocatedRereading, String mlCode, String caCode,
                            String nmtrCode, String meterPhoto, int illegal, int mtrbp, String meterObservation, String pastObs,
                            String catId, String tariffId, String connSizeId) {
        // a proxy subclass needs its object context set up first
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
        // Assignment goes through the setters after the uc1 step, so a subclass that overrides a
        // setter sees each constructor value pass through it.
        setId(id);
        setConsumerNo(consumerNo);
        setConsumerName(consumerName);
        setRdrId(rdrId);
        setSequenceId(sequenceId);
        setTariff(tariff);
        setConsumerAddress(consumerAddress);
        setGisBuildingId(gisBuildingId);
        setBillMonth(billMonth);
        setMobileNo(mobileNo);
        setUpdatedMobileNo(updatedMobileNo);
        setMeterImage(meterImage);
        setOptionalImage(optionalImage);
        setMeterReadingDateTime(meterReadingDateTime);
        setMeterNo(meterNo);
        setMeterDigit(meterDigit);
        setPastReadingDate(pastReadingDate);
        setPastReading(pastReading);
        setMeterReading(meterReading);
        setPastMeterConsumption(pastMeterConsumption);
        setMeterConsumption(meterConsumption);
        setPastMeterStatus(pastMeterStatus);
        setMeterStatusId(meterStatusId);
        setMeterObservationId(meterObservationId);
        setMobileNoUpdated(mobileNoUpdated);
        setSealBroken(sealBroken);
        setTampered(tampered);
        setShiftingRequired(shiftingRequired);
        setTariffViolation(tariffViolation);
        setUnderConstruction(underConstruction);
        setLeakage(leakage);
        setValveReplacement(valveReplacement);
        setOverflow(overflow);
        setAbusedOrManhandle(abusedOrManhandle);
        setReaderRemark(readerRemark);
        setLocality(locality);
        setNearbyConsumerNo(nearbyConsumerNo);
        setLatitude(latitude);
        setLongitude(longitude);
        setEmpCode(empCode);
        setRequestStatus(requestStatus);
        setRequestReading(requestReading);
        setRequestMeterStatus(requestMeterStatus);
        setRequestMeterObservation(requestMeterObservation);
        setReadingStatus(readingStatus);
        setNewConsumerStatus(newConsumerStatus);
        setRereadingStatus(rereadingStatus);
        setLocationStatus(locationStatus);
        setUploadedStatus(uploadedStatus);
        setAllocatedRereading(allocatedRereading);
        setMlCode(mlCode);
        setCaCode(caCode);
        setNmtrCode(nmtrCode);
        setMeterPhoto(meterPhoto);
        setIllegal(illegal);
        setMtrbp(mtrbp);
        setMeterObservation(meterObservation);
        setPastObs(pastObs);
        setCatId(catId);
        setTariffId(tariffId);
        setConnSizeId(connSizeId);
    }

    /**
     * Reads through readId rather than the field, as the other primary getters do, so overriding
     * readId also changes getId and toString.
     */
    public int getId() {
        return readId();
    }

    /**
     * Each setter in this class stores its argument as given, with no null, range or format check.
     */
    public void setId(int id) {
        this.id = id;
    }


    public void setGisBuildingId(String gisBuildingId) {
        this.gisBuildingId = gisBuildingId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setRdrId(String rdrId) {
        this.rdrId = rdrId;
    }


    public void setIllegal(int illegal) {
        this.illegal = illegal;
    }

    public void setAbusedOrManhandle(int abusedOrManhandle) {
        this.abusedOrManhandle = abusedOrManhandle;
    }



    /**
     * Each updateX method is a plain forward to the setter of the same field, so an updateX and
     * its setter behave identically unless a subclass overrides one of the pair.
     */
    public void updateReaderRemark(String readerRemark) {
        setReaderRemark(readerRemark);
    }

    public void setAllocatedRereading(int allocatedRereading) {
        this.allocatedRereading = allocatedRereading;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setNmtrCode(String nmtrCode) {
        this.nmtrCode = nmtrCode;
    }

    public void setMeterPhoto(String meterPhoto) {
        this.meterPhoto = meterPhoto;
    }

    public void setMeterObservation(String meterObservation) {
        this.meterObservation = meterObservation;
    }

    public void setPastObs(String pastObs) {
        this.pastObs = pastObs;
    }

    public void setUploadedStatus(int uploadedStatus) {
        this.uploadedStatus = uploadedStatus;
    }

    public void setMlCode(String mlCode) {
        this.mlCode = mlCode;
    }

    public void setValveReplacement(int valveReplacement) {
        this.valveReplacement = valveReplacement;
    }


    public void setRereadingStatus(int rereadingStatus) {
        this.rereadingStatus = rereadingStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }


    public void setReadingStatus(int readingStatus) {
        this.readingStatus = readingStatus;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }

    public void setConnSizeId(String connSizeId) {
        this.connSizeId = connSizeId;
    }

    public void setNewConsumerStatus(int newConsumerStatus) {
        this.newConsumerStatus = newConsumerStatus;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }


    /**
     * Returns the tariff key's value; the separate TARIFF_ID value comes from getTariffId.
     */
    public String getTariff() {
        return readTariff();
    }


    public void setMobileNoUpdated(int mobileNoUpdated) {
        this.mobileNoUpdated = mobileNoUpdated;
    }


    public String getLocality() {
        return readLocality();
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setOverflow(int overflow) {
        this.overflow = overflow;
    }

    public void setSealBroken(int sealBroken) {
        this.sealBroken = sealBroken;
    }

    public String getCatId() {
        return readCatId();
    }

    public String getTariffId() {
        return readTariffId();
    }

    public String getConnSizeId() {
        return readConnSizeId();
    }

    public int getBillMonth() {
        return readBillMonth();
    }

    public void setBillMonth(int billMonth) {
        this.billMonth = billMonth;
    }


    public void updateRequestReading(String requestReading) {
        setRequestReading(requestReading);
    }

    public void updateRequestMeterStatus(String requestMeterStatus) {
        setRequestMeterStatus(requestMeterStatus);
    }

    public void updateRequestMeterObservation(String requestMeterObservation) {
        setRequestMeterObservation(requestMeterObservation);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setConsumerAddress(String consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }


    public void setMtrbp(int mtrbp) {
        this.mtrbp = mtrbp;
    }

    public void setTariffViolation(int tariffViolation) {
        this.tariffViolation = tariffViolation;
    }


    public void setShiftingRequired(int shiftingRequired) {
        this.shiftingRequired = shiftingRequired;
    }

    public void setLeakage(int leakage) {
        this.leakage = leakage;
    }

    public void setTampered(int tampered) {
        this.tampered = tampered;
    }

    public void setUnderConstruction(int underConstruction) {
        this.underConstruction = underConstruction;
    }

    public void setCaCode(String caCode) {
        this.caCode = caCode;
    }

    public void setMeterStatusId(int meterStatusId) {
        this.meterStatusId = meterStatusId;
    }

    public void setPastMeterConsumption(int pastMeterConsumption) {
        this.pastMeterConsumption = pastMeterConsumption;
    }

    public void setPastReading(int pastReading) {
        this.pastReading = pastReading;
    }

    public void setMeterConsumption(int meterConsumption) {
        this.meterConsumption = meterConsumption;
    }

    public void setMeterDigit(int meterDigit) {
        this.meterDigit = meterDigit;
    }

    public void setMeterObservationId(int meterObservationId) {
        this.meterObservationId = meterObservationId;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public void setUpdatedMobileNo(String updatedMobileNo) {
        this.updatedMobileNo = updatedMobileNo;
    }

    public void setPastMeterStatus(String pastMeterStatus) {
        this.pastMeterStatus = pastMeterStatus;
    }

    public void setReaderRemark(String readerRemark) {
        this.readerRemark = readerRemark;
    }

    public void setPastReadingDate(String pastReadingDate) {
        this.pastReadingDate = pastReadingDate;
    }

    public void setMeterReading(int meterReading) {
        this.meterReading = meterReading;
    }

    public void setConsumerNo(String consumerNo) {
        this.consumerNo = consumerNo;
    }

    public void setMeterReadingDateTime(String meterReadingDateTime) {
        this.meterReadingDateTime = meterReadingDateTime;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }
    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public void setMeterImage(String meterImage) {
        this.meterImage = meterImage;
    }

    public void setOptionalImage(String optionalImage) {
        this.optionalImage = optionalImage;
    }

    public void setNearbyConsumerNo(String nearbyConsumerNo) {
        this.nearbyConsumerNo = nearbyConsumerNo;
    }

    public void setRequestReading(String requestReading) {
        this.requestReading = requestReading;
    }

    public void setRequestMeterStatus(String requestMeterStatus) {
        this.requestMeterStatus = requestMeterStatus;
    }

    public void setRequestMeterObservation(String requestMeterObservation) {
        this.requestMeterObservation = requestMeterObservation;
    }


    public int getMeterDigit() {
        return readMeterDigit();
    }

    public String getConsumerName() {
        return readConsumerName();
    }

    public String getGisBuildingId() {
        return readGisBuildingId();
    }

    public String getMeterNo() {
        return readMeterNo();
    }

    public String getMeterReadingDateTime() {
        return readMeterReadingDateTime();
    }

    public String getMeterImage() {
        return readMeterImage();
    }

    public String getOptionalImage() {
        return readOptionalImage();
    }

    /**
     * Returns the stored int meterReading, which getReading below also returns. The request value
     * is a separate String from getRequestReading.
     */
    public int getMeterReading() {
        return readMeterReading();
    }

    public String getPastReadingDate() {
        return readPastReadingDate();
    }

    public int getPastReading() {
        return readPastReading();
    }

    public int getMeterConsumption() {
        return readMeterConsumption();
    }

    public String getPastMeterStatus() {
        return readPastMeterStatus();
    }

    public String getMobileNo() {
        return readMobileNo();
    }

    public String getConsumerNo() {
        return readConsumerNo();
    }

    public String getRdrId() {
        return readRdrId();
    }

    public String getConsumerAddress() {
        return readConsumerAddress();
    }

    public String getRequestReading() {
        return readRequestReading();
    }

    public String getRequestMeterStatus() {
        return readRequestMeterStatus();
    }

    public String getRequestMeterObservation() {
        return readRequestMeterObservation();
    }

    /**
     * Returns the METEROBSERVATION string, whereas getObservation below returns the int
     * meterObservationId.
     */
    public String getMeterObservation() {
        return readMeterObservation();
    }

    public String getPastObs() {
        return readPastObs();
    }

    /**
     * getSeqNo at the end returns the same value under another name.
     */
    public int getSequenceId(){
        return readSequenceId();
    }

    public String getUpdatedMobileNo() {
        return readUpdatedMobileNo();
    }

    public int getPastMeterConsumption() {
        return readPastMeterConsumption();
    }

    public int getMeterObservationId() {
        return readMeterObservationId();
    }

    public int getNewConsumerStatus() {
        return readNewConsumerStatus();
    }

    public int getUploadedStatus() {
        return readUploadedStatus();
    }

    /**
     * The alias getMeterStatus returns this int, not the pastMeterStatus string.
     */
    public int getMeterStatusId() {
        return readMeterStatusId();
    }

    public String getNearbyConsumerNo() {
        return readNearbyConsumerNo();
    }

    public int getMtrbp() {
        return readMtrbp();
    }

    public int getIllegal() {
        return readIllegal();
    }

    public String getLatitude() {
        return readLatitude();
    }

    public String getLongitude() {
        return readLongitude();
    }

    public String getNmtrCode() {
        return readNmtrCode();
    }

    public String getMlCode() {
        return readMlCode();
    }

    public String getCaCode() {
        return readCaCode();
    }

    public void updateOptionalImage(String optionalImage) {
        setOptionalImage(optionalImage);
    }

    public void updateMeterImage(String meterImage) {
        setMeterImage(meterImage);
    }

    public void updateMeterReadingDateTime(String meterReadingDateTime) {
        setMeterReadingDateTime(meterReadingDateTime);
    }

    public void updateRequestStatus(int requestStatus) {
        setRequestStatus(requestStatus);
    }

    public void updateUploadedStatus(int uploadedStatus) {
        setUploadedStatus(uploadedStatus);
    }

    public void updateNmtrCode(String nmtrCode) {
        setNmtrCode(nmtrCode);
    }

    public int getAbusedOrManhandle() {
        return readAbusedOrManhandle();
    }

    public int getTariffViolation() {
        return readTariffViolation();
    }

    public int getShiftingRequired() {
        return readShiftingRequired();
    }


    public int getLeakage() {
        return readLeakage();
    }

    public int getTampered() {
        return readTampered();
    }

    public int getSealBroken() {
        return readSealBroken();
    }

    public int getUnderConstruction() {
        return readUnderConstruction();
    }

    public int getValveReplacement() {
        return readValveReplacement();
    }

    public int getOverflow() {
        return readOverflow();
    }

    public String getReaderRemark() {
        return readReaderRemark();
    }

    /**
     * Builds the text from the readX methods, not from the fields or getters. String values are
     * wrapped in single quotes, so a null shows as 'null', while ints print bare, for example
     * id=5, consumerNo='null'.
     */
    @Override
    public String toString() {
        // Each label matches its JSON key, including RDRID, isSealBroken and the upper-case keys,
        // so a printed record can be compared field by field with the raw JSON.
        return "DataReadingModel{" +
                "id=" + readId() +
                ", consumerNo='" + readConsumerNo() + '\'' +
                ", consumerName='" + readConsumerName() + '\'' +
                ", RDRID='" + readRdrId() + '\'' +
                ", sequenceId=" + readSequenceId() +
                ", tariff='" + readTariff() + '\'' +
                ", consumerAddress='" + readConsumerAddress() + '\'' +
                ", GIS_BuildingId='" + readGisBuildingId() + '\'' +
                ", billMonth=" + readBillMonth() +
                ", mobileNo='" + readMobileNo() + '\'' +
                ", updatedMobileNo='" + readUpdatedMobileNo() + '\'' +
                ", meterImage='" + readMeterImage() + '\'' +
                ", optionalImage='" + readOptionalImage() + '\'' +
                ", meterReadingDateTime='" + readMeterReadingDateTime() + '\'' +
                ", meterNo='" + readMeterNo() + '\'' +
                ", meterDigit=" + readMeterDigit() +
                ", pastReadingDate='" + readPastReadingDate() + '\'' +
                ", pastReading=" + readPastReading() +
                ", meterReading=" + readMeterReading() +
                ", pastMeterConsumption=" + readPastMeterConsumption() +
                ", meterConsumption=" + readMeterConsumption() +
                ", pastMeterStatus='" + readPastMeterStatus() + '\'' +
                ", meterStatusId=" + readMeterStatusId() +
                ", meterObservationId=" + readMeterObservationId() +
                ", isMobileNoUpdated=" + readMobileNoUpdated() +
                ", isSealBroken=" + readSealBroken() +
                ", isTampered=" + readTampered() +
                ", isShiftingRequired=" + readShiftingRequired() +
                ", tariffViolation=" + readTariffViolation() +
                ", isUnderConstruction=" + readUnderConstruction() +
                ", isLeakage=" + readLeakage() +
                ", valveReplacement=" + readValveReplacement() +
                ", isOverflow=" + readOverflow() +
                ", abusedOrManhandle=" + readAbusedOrManhandle() +
                ", readerRemark='" + readReaderRemark() + '\'' +
                ", locality='" + readLocality() + '\'' +
                ", nearbyConsumerNo='" + readNearbyConsumerNo() + '\'' +
                ", latitude='" + readLatitude() + '\'' +
                ", longitude='" + readLongitude() + '\'' +
                ", empCode='" + readEmpCode() + '\'' +
                ", requestStatus=" + readRequestStatus() +
                ", requestReading='" + readRequestReading() + '\'' +
                ", requestMeterStatus='" + readRequestMeterStatus() + '\'' +
                ", requestMeterObservation='" + readRequestMeterObservation() + '\'' +
                ", readingStatus=" + readReadingStatus() +
                ", newConsumerStatus=" + readNewConsumerStatus() +
                ", rereadingStatus=" + readRereadingStatus() +
                ", locationStatus=" + readLocationStatus() +
                ", uploadedStatus=" + readUploadedStatus() +
                ", allocatedRereading=" + readAllocatedRereading() +
                ", ML='" + readMlCode() + '\'' +
                ", CA='" + readCaCode() + '\'' +
                ", NMTR='" + readNmtrCode() + '\'' +
                ", METERPHOTO='" + readMeterPhoto() + '\'' +
                ", ILLEGAL=" + readIllegal() +
                ", MTRBP=" + readMtrbp() +
                ", METEROBSERVATION='" + readMeterObservation() + '\'' +
                ", PASTOBS='" + readPastObs() + '\'' +
                ", CAT_ID='" + readCatId() + '\'' +
                ", TARIFF_ID='" + readTariffId() + '\'' +
                ", CONNSIZE_ID='" + readConnSizeId() + '\'' +
                '}';
    }

    /**
     * Each readX returns its field unchanged, including null or 0 when the JSON lacked the key.
     * These methods are the only places in the class that read the fields.
     */
    @Override
    public int readId() {
        return id;
    }

    @Override
    public int readSequenceId() {
        return sequenceId;
    }

    @Override
    public String readRdrId() {
        return rdrId;
    }

    @Override
    public String readConsumerNo() {
        return consumerNo;
    }

    @Override
    public String readConsumerName() {
        return consumerName;
    }

    @Override
    public String readTariff() {
        return tariff;
    }

    @Override
    public String readConsumerAddress() {
        return consumerAddress;
    }

    @Override
    public String readGisBuildingId() {
        return gisBuildingId;
    }

    @Override
    public int readBillMonth() {
        return billMonth;
    }

    @Override
    public String readMobileNo() {
        return mobileNo;
    }

    @Override
    public String readUpdatedMobileNo() {
        return updatedMobileNo;
    }

    @Override
    public String readMeterImage() {
        return meterImage;
    }

    @Override
    public String readOptionalImage() {
        return optionalImage;
    }

    @Override
    public String readMeterReadingDateTime() {
        return meterReadingDateTime;
    }

    @Override
    public String readMeterNo() {
        return meterNo;
    }

    @Override
    public int readMeterDigit() {
        return meterDigit;
    }

    @Override
    public String readPastReadingDate() {
        return pastReadingDate;
    }

    @Override
    public int readPastReading() {
        return pastReading;
    }

    @Override
    public int readMeterReading() {
        return meterReading;
    }

    @Override
    public int readPastMeterConsumption() {
        return pastMeterConsumption;
    }

    @Override
    public int readMeterConsumption() {
        return meterConsumption;
    }

    @Override
    public String readPastMeterStatus() {
        return pastMeterStatus;
    }

    @Override
    public int readMeterStatusId() {
        return meterStatusId;
    }

    @Override
    public int readMeterObservationId() {
        return meterObservationId;
    }

    @Override
    public int readMobileNoUpdated() {
        return mobileNoUpdated;
    }

    @Override
    public int readSealBroken() {
        return sealBroken;
    }

    @Override
    public int readTampered() {
        return tampered;
    }

    @Override
    public int readShiftingRequired() {
        return shiftingRequired;
    }

    @Override
    public int readTariffViolation() {
        return tariffViolation;
    }

    @Override
    public int readUnderConstruction() {
        return underConstruction;
    }

    @Override
    public int readLeakage() {
        return leakage;
    }

    @Override
    public int readValveReplacement() {
        return valveReplacement;
    }

    @Override
    public int readOverflow() {
        return overflow;
    }

    @Override
    public int readAbusedOrManhandle() {
        return abusedOrManhandle;
    }

    @Override
    public String readReaderRemark() {
        return readerRemark;
    }

    @Override
    public String readLocality() {
        return locality;
    }

    @Override
    public String readNearbyConsumerNo() {
        return nearbyConsumerNo;
    }

    @Override
    public String readLatitude() {
        return latitude;
    }

    @Override
    public String readLongitude() {
        return longitude;
    }

    /**
     * empCode has no getX method; this accessor and toString are its only readers in this class.
     */
    @Override
    public String readEmpCode() {
        return empCode;
    }

    /**
     * requestStatus can be written through updateRequestStatus but has no getX, so it is read only
     * through this accessor and toString.
     */
    @Override
    public int readRequestStatus() {
        return requestStatus;
    }

    @Override
    public String readRequestReading() {
        return requestReading;
    }

    @Override
    public String readRequestMeterStatus() {
        return requestMeterStatus;
    }

    @Override
    public String readRequestMeterObservation() {
        return requestMeterObservation;
    }

    /**
     * readingStatus, rereadingStatus, locationStatus, allocatedRereading and mobileNoUpdated also
     * have no getX or alias. Their readX methods and toString are the only readers.
     */
    @Override
    public int readReadingStatus() {
        return readingStatus;
    }

    @Override
    public int readNewConsumerStatus() {
        return newConsumerStatus;
    }

    @Override
    public int readRereadingStatus() {
        return rereadingStatus;
    }

    @Override
    public int readLocationStatus() {
        return locationStatus;
    }

    @Override
    public int readUploadedStatus() {
        return uploadedStatus;
    }

    @Override
    public int readAllocatedRereading() {
        return allocatedRereading;
    }

    @Override
    public String readMlCode() {
        return mlCode;
    }

    @Override
    public String readCaCode() {
        return caCode;
    }

    @Override
    public String readNmtrCode() {
        return nmtrCode;
    }

    /**
     * Returns the METERPHOTO field. getMeterPhoto does not call this method; it calls
     * getMeterImage.
     */
    @Override
    public String readMeterPhoto() {
        return meterPhoto;
    }

    @Override
    public int readIllegal() {
        return illegal;
    }

    @Override
    public int readMtrbp() {
        return mtrbp;
    }

    @Override
    public String readMeterObservation() {
        return meterObservation;
    }

    @Override
    public String readPastObs() {
        return pastObs;
    }

    @Override
    public String readCatId() {
        return catId;
    }

    @Override
    public String readTariffId() {
        return tariffId;
    }

    @Override
    public String readConnSizeId() {
        return connSizeId;
    }

    // The names under which the summary and export screens read the fields. Each returns the
    // field that ReadingService uploads under the same key.

    public String getServiceNo() {
        // Each alias calls a primary getter, which in turn calls a readX, so an override at either
        // level is seen under these names too.
        return getConsumerNo();
    }

    public String getFullName() {
        return getConsumerName();
    }

    public String getAddress() {
        return getConsumerAddress();
    }

    public String getBuildingId() {
        return getGisBuildingId();
    }

    /**
     * Returns the current int meterStatusId, not the pastMeterStatus string, which getPastStatus
     * at the end returns.
     */
    public int getMeterStatus() {
        return getMeterStatusId();
    }

    /**
     * Returns meterReadingDateTime, the current reading's timestamp string, not pastReadingDate.
     */
    public String getReadingDate() {
        return getMeterReadingDateTime();
    }

    /**
     * Returns meterReading, not pastReading and not the String requestReading that getReqReading
     * returns.
     */
    public int getReading() {
        return getMeterReading();
    }

    public int getIsSealBroken() {
        return getSealBroken();
    }

    public int getIsTampered() {
        return getTampered();
    }

    public int getIsShiftReq() {
        return getShiftingRequired();
    }

    public int getIsViolation() {
        return getTariffViolation();
    }

    public int getSeqNo() {
        return getSequenceId();
    }

    /**
     * Returns the int meterObservationId, not the METEROBSERVATION string that getMeterObservation
     * returns.
     */
    public int getObservation() {
        return getMeterObservationId();
    }

    public String getNearConsNo() {
        return getNearbyConsumerNo();
    }

    /**
     * Returns meterImage, so the separate METERPHOTO field is not what this method reports.
     */
    public String getMeterPhoto() {
        return getMeterImage();
    }

    /**
     * Returns optionalImage.
     */
    public String getOtherPhoto() {
        return getOptionalImage();
    }

    public String getReqReading() {
        return getRequestReading();
    }

    public String getReqMeterStatus() {
        return getRequestMeterStatus();
    }

    public String getReqMeterObservation() {
        return getRequestMeterObservation();
    }

    /**
     * Returns the RDRID value held in rdrId.
     */
    public String getRdaId() {
        return getRdrId();
    }

    public int getUnderConst() {
        return getUnderConstruction();
    }

    /**
     * Returns valveReplacement.
     */
    public int getBallValve() {
        return getValveReplacement();
    }

    public int getAbused() {
        return getAbusedOrManhandle();
    }

    public String getMl() {
        return getMlCode();
    }

    public String getCa() {
        return getCaCode();
    }

    public String getNmtr() {
        return getNmtrCode();
    }

    public int getMtrBp() {
        return getMtrbp();
    }

    /**
     * Returns newConsumerStatus.
     */
    public int getNc() {
        return getNewConsumerStatus();
    }

    /**
     * Returns the pastMeterStatus string.
     */
    public String getPastStatus() {
        return getPastMeterStatus();
    }
}
