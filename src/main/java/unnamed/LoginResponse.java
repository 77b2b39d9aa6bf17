/*
 * Gson fills the public fields from the reply keys named in the annotations, and a key missing
 * from the reply leaves its field null. Several fields have two getters, one under each caller's
 * naming, and both return the same field, so changing a field changes every getter that reads it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the UserLogin and ValidateUser replies. Password is the session token after a
 * login, and the encrypted MPIN in a ValidateUser reply. ReadingService reads the same fields under
 * its own getter names (getEmpName, getCircleCode, getEmail...).
 */
public class LoginResponse {
    @SerializedName("Message")
    public String message;
    @SerializedName("DeviceAuthorization")
    public String deviceAuthorization;
    @SerializedName("RegistrationStatus")
    public String registrationStatus;
    @SerializedName("AppVersion")
    public String appVersion;
    @SerializedName("LoggedFlag")
    public String loggedFlag;
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("EndTime")
    public String endTime;
    @SerializedName("EmpCode")
    public String empCode;
    /**
     * Holds the session token or the encrypted MPIN depending on which request produced the reply,
     * so callers must know the request before reading it.
     */
    @SerializedName("Password")
    public String password;
    @SerializedName("EncryptedUserId")
    public String encryptedUserId;
    @SerializedName("EmployeeName")
    public String employeeName;
    @SerializedName("Designation")
    public String designation;
    @SerializedName("DepartmentCode")
    public String departmentCode;
    @SerializedName("Role")
    public String role;
    @SerializedName("Branch")
    public String branch;
    @SerializedName("StatusCode")
    public String statusCode;
    @SerializedName("EncryptedPassword")
    public String encryptedPassword;

    public String getMessage() { return message; }
    public String getDeviceAuthorization() { return deviceAuthorization; }
    public String getRegistrationStatus() { return registrationStatus; }
    public String getAppVersion() { return appVersion; }
    public String getLoggedFlag() { return loggedFlag; }
    /**
     * getAppIsLogged returns the same LoggedFlag value as getLoggedFlag.
     */
    public String getAppIsLogged() { return loggedFlag; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    /**
     * Returns the EmpCode from the reply, not the code kept in the preferences.
     */
    public String getServerEmpCode() { return empCode; }
    public String getPassword() { return password; }
    public String getEncryptedUserId() { return encryptedUserId; }
    public String getEmployeeName() { return employeeName; }
    /**
     * getEmpName and getEmpDesignation return EmployeeName and Designation, the same fields as the
     * getters beside them.
     */
    public String getEmpName() { return employeeName; }
    public String getDesignation() { return designation; }
    public String getEmpDesignation() { return designation; }
    public String getDepartmentCode() { return departmentCode; }
    /**
     * getCircleCode returns DepartmentCode, getDivisionCode returns Role, getSubDivisionCode
     * returns Branch and getEmail returns StatusCode, each the same field as the getter next to
     * it.
     */
    public String getCircleCode() { return departmentCode; }
    public String getRole() { return role; }
    public String getDivisionCode() { return role; }
    public String getBranch() { return branch; }
    public String getSubDivisionCode() { return branch; }
    public String getStatusCode() { return statusCode; }
    public String getEmail() { return statusCode; }
    public String getEncryptedPassword() { return encryptedPassword; }
}
