/*
 * Holds one employee login as a Realm object keyed by id, with plain public fields that Gson can
 * fill. Four fields are matched by upper-case server keys and the rest by their own names. Both
 * constructors call u1 on a proxy before anything else, and the full constructor then goes through
 * the setters, so an overriding subclass sees every value. After the plain getters and setters
 * come alias getters that return the same fields under other screens' names; several aliases share
 * one field and so always agree.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in employee on this device: codes, MPIN, device ids and the flags the server sends
 * at login. Realm class "EmployeeLoginModel", keyed by id.
 */
public class DeviceConfig extends ja1 {

    /**
     * Realm allows only one stored row per id value. An id left unset is 0, the int default.
     */
    @PrimaryKey
    public int id;

    public String userName;

    public String empCode;

    public String empName;

    public String empMobileNo;

    public String empEmail;

    /**
     * Gson fills it from RDRID, and getReaderId returns it.
     */
    @SerializedName("RDRID")
    public String rdrid;

    public int empStatus;

    public String zone;

    public String area;

    /**
     * Also read as the MPIN through getMpin, exactly as stored.
     */
    public String empPassword;

    public String toDate;

    /**
     * Read both as the login type and as the user status; both aliases return this one value.
     */
    public int isValid;

    public String deviceImei;

    public String macAddress;

    @SerializedName("EM_DEPARTMENT")
    public String emDepartment;

    /**
     * The server's AV text, returned again by getAppVersion.
     */
    @SerializedName("AV")
    public String av;

    /**
     * Kept as the server's text and never parsed into a flag here.
     */
    @SerializedName("APP_ISLOGGED")
    public String appIsLogged;

    public DeviceConfig() {
        // u1 is called only when this object is itself a RealmObjectProxy; a plain DeviceConfig
        // skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).u1();
        }
    }

    /**
     * Arguments follow the order in which the fields are declared, from id first to appIsLogged
     * last.
     */
    public DeviceConfig(int id, String userName, String empCode, String empName, String empMobileNo, String empEmail, String rdrid, int empStatus, String zone, String area, String empPassword, String toDate, int isValid, String deviceImei, String macAddress, String emDepartment, String av, String appIsLogged) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).u1();
        }
        setId(id);
        setUserName(userName);
        setEmpCode(empCode);
        setEmpName(empName);
        setEmpMobileNo(empMobileNo);
        setEmpEmail(empEmail);
        setRdrid(rdrid);
        setEmpStatus(empStatus);
        setZone(zone);
        setArea(area);
        setEmpPassword(empPassword);
        setToDate(toDate);
        setIsValid(isValid);
        setDeviceImei(deviceImei);
        setMacAddress(macAddress);
        setEmDepartment(emDepartment);
        setAv(av);
        setAppIsLogged(appIsLogged);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String value) {
        this.empCode = value;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String value) {
        this.empName = value;
    }

    public String getEmpMobileNo() {
        return empMobileNo;
    }

    public void setEmpMobileNo(String value) {
        this.empMobileNo = value;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public void setEmpEmail(String value) {
        this.empEmail = value;
    }

    public String getRdrid() {
        return rdrid;
    }

    public void setRdrid(String value) {
        this.rdrid = value;
    }

    public int getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(int value) {
        this.empStatus = value;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String value) {
        this.zone = value;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String value) {
        this.area = value;
    }

    public String getEmpPassword() {
        return empPassword;
    }

    public void setEmpPassword(String value) {
        this.empPassword = value;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String value) {
        this.toDate = value;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int value) {
        this.isValid = value;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String value) {
        this.deviceImei = value;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String value) {
        this.macAddress = value;
    }

    public String getEmDepartment() {
        return emDepartment;
    }

    public void setEmDepartment(String value) {
        this.emDepartment = value;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String value) {
        this.av = value;
    }

    public String getAppIsLogged() {
        return appIsLogged;
    }

    public void setAppIsLogged(String value) {
        this.appIsLogged = value;
    }

    // The names under which the login, splash, reading and bill screens read the fields.

    public String getImei() {
        // getImei and getDeviceId both return deviceImei, so they always give the same value.
        return getDeviceImei();
    }

    public String getDeviceId() {
        return getDeviceImei();
    }

    public String getMac() {
        // getMac and getDeviceType both return macAddress.
        return getMacAddress();
    }

    public String getDeviceType() {
        return getMacAddress();
    }

    public String getMpin() {
        return getEmpPassword();
    }

    public String getDepartment() {
        return getEmDepartment();
    }

    public String getAppVersion() {
        return getAv();
    }

    public String getReaderId() {
        // getReaderName below returns empName, the same value as getEmpName.
        return getRdrid();
    }

    public String getReaderName() {
        return getEmpName();
    }

    public String getEncryptedEmployeeId() {
        // Returns empCode exactly as stored; nothing in this class encrypts it.
        return getEmpCode();
    }

    public int getLoginType() {
        return getIsValid();
    }

    public int getUserStatus() {
        return getIsValid();
    }

    /**
     * The details are this record's fields, filled when the repository hands it back; there is
     * nothing more to fetch.
     */
    public void loadDetails() {
    }
}
