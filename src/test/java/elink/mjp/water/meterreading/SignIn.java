/*
 * Calls UserLogin on the SOAP server and reads the first object of the JSON array it returns. It
 * then writes the same preferences, MyPrefsFile entry and DeviceConfig row the login screen
 * writes, so tests can start past login. The server must already be running, because the call is
 * made directly.
 */
package elink.mjp.water.meterreading;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.CryptoHelper;
import unnamed.DeviceConfig;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SoapServiceClient;

/**
 * Logs an employee in on the stand-in server (UserLogin TYPE 1 from the seeded device) and stores
 * what LoginActivity stores after "Success": the encrypted prefs, the lock flags and DeviceConfig.
 */
public final class SignIn {
    public static final String IMEI = "358240051111110", MAC = "02:00:00:00:00:00";

    private SignIn() {
    }

    /** Returns the server's session token. */
    public static String as(String empCode, String mpin) throws Exception {
        Context app = AppHarness.app();
        // The value and name arrays are parallel, so each value goes out under the name at the
        // same index; TYPE is "1" and the push token is the literal "token".
        String reply = new SoapServiceClient().invokeService("https://x/webservice/mreading.asmx", "http://tempuri.org/", "UserLogin",
                new String[]{empCode, mpin, IMEI, MAC, "1", "", "token"},
                new String[]{"NAME", "MPIN", "IMEI", "MAC", "TYPE", "NEWMPIN", "deviceID"});
        JsonObject login = JsonParser.parseString(reply).getAsJsonArray().get(0).getAsJsonObject();
        CryptoHelper c = new CryptoHelper();
        // The server returns the session token in the Password field, and it is kept encrypted as
        // SEID.
        String emp = c.encrypt(empCode), token = login.get("Password").getAsString();
        String[][] prefs = {{"imei", IMEI}, {"mac", MAC}, {"fcmToken", c.encrypt("token")}, {"empcode", emp},
                {"password", c.encrypt(mpin)}, {"SEID", c.encrypt(token)}, {"appVersion", "1.0"},
                {"deviceAuthorization", login.get("DeviceAuthorization").getAsString()},
                {"appIsLogged", login.get("LoggedFlag").getAsString()},
                {"STARTTIME", login.get("StartTime").getAsString()}, {"ENDTIME", login.get("EndTime").getAsString()}};
        for (String[] p : prefs) {
            PreferenceHelper.putString(app, p[0], p[1]);
        }
        // MyPrefsFile keeps the once-encrypted employee code, which ReaderSession.storeReading
        // encrypts again for reading rows.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("empCode", emp).apply();
        // The device config records the encrypted code, the employee name and department from the
        // server, the MPIN, and this device's IMEI and MAC.
        new ReadingRepository(app).saveDeviceConfig(new DeviceConfig(1, emp, emp, login.get("EmployeeName").getAsString(), "",
                "", login.get("DepartmentCode").getAsString(), 0, "", "", mpin, "", 1, IMEI, MAC, "2", "1.0", "1"));
        return token;
    }
}
