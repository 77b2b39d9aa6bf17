package soapserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the app's SOAP web service (.asmx, namespace http://tempuri.org/), which can't be
 * had. Serves its 19 web methods on 127.0.0.1 for any path, picking the method from the SOAP body;
 * state lives in memory, seeded from server-data.json beside this file.
 * Start: java -cp <classes>:<gson.jar> soapserver.SoapServer PORT
 */
public class SoapServer {
    static final String NS = "http://tempuri.org/";
    static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    final JsonObject config;
    final JsonArray employees, devices, meterStatuses, observations, tariffs, rates, allocations, consumers,
            rereading, billAllocations, billConsumers, notifications, holidays;
    final Map<String, String> sessions = new HashMap<>();       // token -> empCode
    final Set<String> activeSessions = new HashSet<>();
    final Map<String, JsonObject> readings = new LinkedHashMap<>();   // SERVICENO|METERNO|BILLMONTH
    final Map<String, JsonObject> deliveries = new LinkedHashMap<>(); // SERVICENO|BILLMONTH
    final Map<String, JsonObject> errorLogs = new LinkedHashMap<>();  // USERID or IMEI|ID
    final List<JsonObject> readingRequests = new ArrayList<>();
    final List<String> smsOutbox = new ArrayList<>();

    /** A SOAP Fault: answered with HTTP 500. */
    static class Fault extends RuntimeException {
        Fault(String message) {
            super(message);
        }
    }

    SoapServer(int port, JsonObject data) throws IOException {
        config = data.getAsJsonObject("config");
        employees = data.getAsJsonArray("employees");
        devices = data.getAsJsonArray("devices");
        meterStatuses = data.getAsJsonArray("meterStatuses");
        observations = data.getAsJsonArray("observations");
        tariffs = data.getAsJsonArray("tariffs");
        rates = data.getAsJsonArray("rates");
        allocations = data.getAsJsonArray("readingAllocations");
        consumers = data.getAsJsonArray("consumers");
        rereading = data.getAsJsonArray("rereading");
        billAllocations = data.getAsJsonArray("billAllocations");
        billConsumers = data.getAsJsonArray("billConsumers");
        notifications = data.getAsJsonArray("notifications");
        holidays = data.getAsJsonArray("holidays");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port with fresh state from the data file. */
    public static SoapServer start(int port) throws IOException {
        InputStream in = SoapServer.class.getResourceAsStream("server-data.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/soapserver/server-data.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            SoapServer server = new SoapServer(port, JsonParser.parseReader(reader).getAsJsonObject());
            server.http.start();
            return server;
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Readings held after UploadReading (a re-sent reading counts once). */
    public synchronized int readingCount() {
        return readings.size();
    }

    /** Bill deliveries held after UploadBillDistData. */
    public synchronized int deliveryCount() {
        return deliveries.size();
    }

    /** Rows held after ErrorLog. */
    public synchronized int errorLogCount() {
        return errorLogs.size();
    }

    /** Reading corrections held after UpdateReading. */
    public synchronized int requestCount() {
        return readingRequests.size();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("SOAP stand-in server listening on http://127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- HTTP and SOAP

    synchronized void handle(HttpExchange exchange) throws IOException {
        String method = "Unknown";
        String xml;
        int code = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Any HTTP method and path is parsed as a SOAP envelope. A GET, such as ASMX's ?WSDL
            // request for the service description, has no envelope and ends in a Fault here.
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element header = child(envelope, "Header");
            Element auth = header == null ? null : child(header, "AuthenticationHeader");
            // The method is the body's first element and the SOAPAction header is never read,
            // whereas ASMX services route by SOAPAction by default.
            Element call = child(child(envelope, "Body"), null);
            method = call.getLocalName();
            Map<String, String> p = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element e = (Element) n;
                    boolean nil = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null"))
                            || "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
                    p.put(e.getLocalName(), nil ? null : e.getTextContent());
                }
            }
            String user = text(auth, "UserName");
            String password = text(auth, "Password");
            String result = dispatch(method, p, user, password);
            xml = "<" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>" + escape(result)
                    + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            code = 500;
            xml = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(method + ": " + e.getMessage())
                    + "</faultstring></soap:Fault>";
        }
        byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + xml + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    String dispatch(String method, Map<String, String> p, String user, String password) {
        switch (method) {
            case "RegisterDevice": return registerDevice(p);
            case "UserLogin": return userLogin(p);
            case "ValidateUser": return validateUser(p);
            case "SessionTermination1": return sessionTermination(p);
            case "MeterObservations": return gson.toJson(masterData(p, user, password, observations));
            case "MeterStatus": return gson.toJson(masterData(p, user, password, meterStatuses));
            case "Tariff": return gson.toJson(masterData(p, user, password, tariffs));
            case "AllocatedReadings": return allocatedReadings(p, user, password);
            case "DownloadConsumers": return downloadConsumers(p, user, password);
            case "ReReadingCons": return reReadingCons(p, user, password);
            case "UploadReading": return uploadReading(p);
            case "UpdateReading": return updateReading(p);
            case "S_Billcal": return billCalculation(p);
            case "AllocatedBillToDist": return allocatedBillToDist(p, user, password);
            case "DownloadConsumersForBillDist": return downloadConsumersForBillDist(p, user, password);
            case "UploadBillDistData": return uploadBillDistData(p);
            case "getNotification": return notifications(p, user, password);
            case "Holidays": return holidays(p, user, password);
            case "ErrorLog": return errorLog(p);
            default: throw new Fault("Unknown web method");
        }
    }

    // ---------------------------------------------------------------- device, login, session

    String registerDevice(Map<String, String> p) {
        JsonObject device = find(devices, "imei", p.get("IMEI"));
        if ("1".equals(p.get("selectTag"))) {
            return device != null ? strings("Success", s(device, "empCode"), "Device registered")
                    : strings("Failure", "", "Device not registered");
        }
        JsonObject employee = employee(p.get("NAME"));
        if (employee == null) {
            return strings("Failure", "", "Invalid employee");
        }
        if (device != null) {
            return strings("Failure", s(device, "empCode"), "Device already registered");
        }
        device = new JsonObject();
        device.addProperty("imei", p.get("IMEI"));
        device.addProperty("mac", p.get("MAC"));
        device.addProperty("empCode", s(employee, "empCode"));
        device.addProperty("authorized", config.get("authorizeNewDevices").getAsBoolean());
        device.addProperty("regStatus", "1");
        device.addProperty("appVersion", p.get("AppVersion"));
        devices.add(device);
        return strings("Success", s(employee, "empCode"), "Device registered successfully");
    }

    String userLogin(Map<String, String> p) {
        String type = p.get("TYPE");
        JsonObject employee = employee(p.get("NAME"));
        if (employee == null) {
            return message("Invalid employee");
        }
        JsonObject device = find(devices, "imei", p.get("IMEI"));
        if (device == null || !s(device, "empCode").equals(s(employee, "empCode"))) {
            return message("Device not registered for this employee");
        }
        String mpin = s(employee, "mpin");
        if ("3".equals(type)) {
            String pin;
            do {
                pin = String.format("%04d", random.nextInt(10000));
            } while (pin.equals(mpin));
            employee.addProperty("mpin", pin);
            smsOutbox.add(s(employee, "mobile") + ": your new mPIN is " + pin);
            return message("SMS Sent");
        }
        if ("1".equals(type) && !employee.get("mrbd").getAsBoolean()) {
            return message("You are not belongs from MRBD department");
        }
        if (!mpin.equals(p.get("MPIN"))) {
            return message("Wrong Password");
        }
        if ("2".equals(type)) {
            String pin = p.get("NEWMPIN");
            if (pin == null || !pin.matches("\\d{4}") || pin.equals(mpin)) {
                return message("New mPIN must be 4 digits and differ from the old one");
            }
            employee.addProperty("mpin", pin);
            return message("Success");
        }
        if (!"1".equals(type)) {
            return message("Unknown login type");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s(employee, "empCode"));
        activeSessions.add(token);
        device.addProperty("fcmToken", p.get("deviceID"));
        return gson.toJson(one(profile(employee, device, token)));
    }

    String validateUser(Map<String, String> p) {
        JsonArray rows = p.get("EMPDATA") == null ? new JsonArray() : JsonParser.parseString(p.get("EMPDATA")).getAsJsonArray();
        if (rows.size() == 0) {
            return message("No user data");
        }
        JsonObject row = rows.get(0).getAsJsonObject();
        JsonObject employee = employee(s(row, "USERID"));
        JsonObject device = find(devices, "imei", s(row, "IMEI"));
        if (employee == null || device == null || !s(device, "empCode").equals(s(employee, "empCode"))) {
            return message("Invalid user or device");
        }
        String token = s(row, "DI");
        for (int i = 0; i < 2 && decrypt(token) != null; i++) {
            token = decrypt(token);
        }
        device.addProperty("model", s(row, "MODEL"));
        device.addProperty("osVersion", s(row, "OSV "));
        device.addProperty("fcmToken", token);
        return gson.toJson(one(profile(employee, device, encrypt(s(employee, "mpin")))));
    }

    JsonObject profile(JsonObject employee, JsonObject device, String password) {
        String empCode = s(employee, "empCode");
        JsonObject o = new JsonObject();
        o.addProperty("Message", "Success");
        o.addProperty("DeviceAuthorization", device.get("authorized").getAsBoolean() ? "1" : "0");
        o.addProperty("RegistrationStatus", s(device, "regStatus"));
        o.addProperty("AppVersion", s(config, "appVersion"));
        o.addProperty("LoggedFlag", sessions.entrySet().stream()
                .anyMatch(e -> e.getValue().equals(empCode) && activeSessions.contains(e.getKey())) ? "1" : "0");
        o.addProperty("StartTime", s(config, "startTime"));
        o.addProperty("EndTime", s(config, "endTime"));
        o.addProperty("EmpCode", empCode);
        o.addProperty("Password", password);
        o.addProperty("EncryptedUserId", s(employee, "email"));
        o.addProperty("EmployeeName", s(employee, "name"));
        o.addProperty("Designation", s(employee, "mobile"));
        o.addProperty("DepartmentCode", s(employee, "readerId"));
        o.addProperty("Role", s(employee, "zone"));
        o.addProperty("Branch", s(employee, "area"));
        o.addProperty("StatusCode", s(employee, "department"));
        o.addProperty("EncryptedPassword", encrypt(s(employee, "mpin")));
        return o;
    }

    String sessionTermination(Map<String, String> p) {
        JsonObject employee = employee(p.get("EmpCode"));
        String token = peel(p.get("SessionToken"), sessions::containsKey);
        if (employee == null || token == null || !sessions.get(token).equals(s(employee, "empCode"))) {
            return "failure";
        }
        activeSessions.remove(token);
        return "success";
    }

    // ---------------------------------------------------------------- master data and work lists

    JsonArray masterData(Map<String, String> p, String user, String password, JsonArray table) {
        session(user, password, p.get("EmpCode"), p.get("SessionToken"));
        return table;
    }

    String allocatedReadings(Map<String, String> p, String user, String password) {
        JsonObject employee = session(user, password, p.get("UserID"), p.get("SessionToken"));
        JsonArray result = new JsonArray();
        for (JsonObject a : rows(allocations)) {
            if (s(a, "RDRID").equals(s(employee, "readerId")) && !parseDay(s(a, "CUTOFFDATE")).before(today())) {
                JsonObject reply = a.deepCopy();
                reply.addProperty("totalConsumers", String.valueOf(allocationConsumers(a).size()));
                // The app keeps the reader id encrypted and lists the work under the reader name
                // it encrypts from its already encrypted stored name.
                reply.addProperty("RDRID", encrypt(s(a, "RDRID")));
                reply.addProperty("readerName", encrypt(encrypt(s(employee, "name"))));
                result.add(reply);
            }
        }
        return gson.toJson(result.size() > 0 ? result : one(sentinel(allocations, "NULL", "totalConsumers", "readerName")));
    }

    List<JsonObject> allocationConsumers(JsonObject allocation) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows(consumers)) {
            if (s(c, "RDRID").equals(s(allocation, "RDRID")) && s(c, "billMonth").equals(s(allocation, "billMonth"))
                    && s(c, "WARD").equals(s(allocation, "ward"))) {
                list.add(c);
            }
        }
        return list;
    }

    String downloadConsumers(Map<String, String> p, String user, String password) {
        JsonObject employee = session(user, password, p.get("EmpCode"), p.get("SessionToken"));
        JsonArray records = new JsonArray();
        JsonObject reply = new JsonObject();
        if ("C".equals(p.get("TAG"))) {
            reply.add("consumers", records);
            JsonObject c = find(consumers, "consumerNo", p.get("CONSUMERNO"));
            records.add(c != null ? c : sentinel(consumers, "null"));
            return gson.toJson(reply);
        }
        // Bulk: the reader's allocation matched by the work item's values as the app sends them:
        // fromDate under ZONE, toDate under WARD, ward under MRC, LOT, and the bill month.
        JsonObject allocation = null;
        for (JsonObject a : rows(allocations)) {
            if (s(a, "RDRID").equals(s(employee, "readerId")) && s(a, "fromDate").equals(p.get("ZONE"))
                    && s(a, "toDate").equals(p.get("WARD")) && s(a, "ward").equals(p.get("MRC"))
                    && s(a, "LOT").equals(p.get("LOT")) && s(a, "billMonth").equals(p.get("BILLMONTH"))) {
                allocation = a;
            }
        }
        if (allocation != null) {
            allocationConsumers(allocation).forEach(records::add);
        }
        if (records.size() == 0) {
            records.add(sentinel(consumers, "null"));
        }
        reply.add("allocatedConsumers", records);
        reply.add("observations", observations);
        return gson.toJson(reply);
    }

    String reReadingCons(Map<String, String> p, String user, String password) {
        JsonObject employee = session(user, password, p.get("READERID"), p.get("SessionToken"));
        JsonArray result = new JsonArray();
        for (JsonObject flag : rows(rereading)) {
            JsonObject c = find(consumers, "consumerNo", s(flag, "consumerNo"));
            if (c != null && s(c, "RDRID").equals(s(employee, "readerId"))) {
                result.add(c);
            }
        }
        return gson.toJson(result.size() > 0 ? result : one(sentinel(consumers, "Null")));
    }

    String allocatedBillToDist(Map<String, String> p, String user, String password) {
        JsonObject employee = session(user, password, p.get("UserID"), p.get("SessionToken"));
        JsonArray result = new JsonArray();
        for (JsonObject a : rows(billAllocations)) {
            if (s(a, "RDRID").equals(s(employee, "readerId"))) {
                JsonObject reply = a.deepCopy();
                reply.addProperty("TOTAL_COUNTS", String.valueOf(billBatch(s(a, "RDRID"), s(a, "BILLMONTH")).size()));
                reply.addProperty("READER_NAME", s(employee, "name"));
                result.add(reply);
            }
        }
        return gson.toJson(result.size() > 0 ? result : one(sentinel(billAllocations, "NULL", "TOTAL_COUNTS", "READER_NAME")));
    }

    List<JsonObject> billBatch(String readerId, String billMonth) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows(billConsumers)) {
            if (s(c, "RDRID").equals(readerId) && s(c, "BILLMONTH").equals(billMonth)) {
                list.add(c);
            }
        }
        return list;
    }

    String downloadConsumersForBillDist(Map<String, String> p, String user, String password) {
        session(user, password, p.get("EmpCode"), p.get("SessionToken"));
        JsonArray records = new JsonArray();
        JsonArray readers = new JsonArray();
        billBatch(p.get("ALLOCID"), p.get("BILLMONTH")).forEach(records::add);
        if (records.size() == 0) {
            records.add(sentinel(billConsumers, "null"));
        } else {
            JsonObject reader = find(employees, "readerId", p.get("ALLOCID"));
            JsonObject r = new JsonObject();
            r.addProperty("readerId", p.get("ALLOCID"));
            r.addProperty("readerName", reader == null ? "" : s(reader, "name"));
            readers.add(r);
        }
        JsonObject reply = new JsonObject();
        reply.add("consumers", records);
        reply.add("readers", readers);
        return gson.toJson(reply);
    }

    // ---------------------------------------------------------------- uploads

    String uploadReading(Map<String, String> p) {
        List<JsonObject> batch = rows(JsonParser.parseString(p.get("ReadingData")).getAsJsonArray());
        JsonArray status = new JsonArray();
        for (JsonObject row : batch) {
            JsonObject consumer = find(consumers, "consumerNo", s(row, "SERVICENO"));
            JsonObject meterStatus = find(meterStatuses, "meterStatus_id", s(row, "METERSTAUTS"));
            String error = null;
            if (consumer == null && !"1".equals(s(row, "NC"))) {
                error = "Unknown consumer";
            } else if (!s(row, "BILLMONTH").matches("\\d+")) {
                error = "Invalid bill month";
            } else if (meterStatus != null && "1".equals(s(meterStatus, "meterStatus_readingMandatory")) && !s(row, "READING").matches("-?\\d+(\\.\\d+)?")) {
                error = "Reading required";
            } else if (consumer != null && s(row, "NMTR").isEmpty() && !s(consumer, "meterNo").equalsIgnoreCase(s(row, "METERNO").trim())) {
                error = "Meter number mismatch";
            } else if (!s(row, "METERPHOTO").isEmpty()) {
                try {
                    Base64.getMimeDecoder().decode(s(row, "METERPHOTO"));
                } catch (IllegalArgumentException e) {
                    error = "Invalid meter photo";
                }
            }
            String key = s(row, "SERVICENO") + "|" + s(row, "METERNO") + "|" + s(row, "BILLMONTH");
            JsonObject item = new JsonObject();
            item.addProperty("ConsumerNo", s(row, "SERVICENO"));
            item.addProperty("MeterNo", s(row, "METERNO"));
            if (error != null) {
                item.addProperty("STATUS", error);
                item.addProperty("QueryStatus", "0");
            } else {
                item.addProperty("STATUS", "SUCCESS");
                item.addProperty("QueryStatus", readings.containsKey(key) ? "UPDATED" : "INSERTED");
                JsonObject employee = employee(s(row, "EMPCODE"));
                row.addProperty("EMPCODE", employee == null ? s(row, "EMPCODE") : s(employee, "empCode"));
                readings.put(key, row);
                JsonObject flag = find(rereading, "consumerNo", s(row, "SERVICENO"));
                if (flag != null) {
                    rereading.remove(flag);
                }
            }
            status.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Status", status);
        return gson.toJson(reply);
    }

    String updateReading(Map<String, String> p) {
        JsonObject employee = employee(p.get("READERID"));
        JsonObject consumer = find(consumers, "consumerNo", p.get("ConsNo"));
        if (employee == null || consumer == null) {
            return employee == null ? "Invalid reader" : "Unknown consumer";
        }
        JsonObject request = new JsonObject();
        p.forEach((k, v) -> request.addProperty(k, "NOPHOTO".equals(v) ? null : v));
        request.addProperty("READERID", s(employee, "empCode"));
        readingRequests.add(request);
        return "Success";
    }

    String uploadBillDistData(Map<String, String> p) {
        JsonArray status = new JsonArray();
        for (JsonObject row : rows(JsonParser.parseString(p.get("BillDistData")).getAsJsonArray())) {
            String error = find(billConsumers, "SRVNO", s(row, "SERVICENO")) == null ? "Unknown consumer"
                    : !s(row, "BILLMONTH").matches("\\d+") ? "Invalid bill month" : null;
            if (error == null) {
                deliveries.put(s(row, "SERVICENO") + "|" + s(row, "BILLMONTH"), row);
            }
            JsonObject item = new JsonObject();
            item.addProperty("SERVICENO", s(row, "SERVICENO"));
            item.addProperty("STATUS", error == null ? "SUCCESS" : error);
            status.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Status", status);
        return gson.toJson(reply);
    }

    String errorLog(Map<String, String> p) {
        JsonArray status = new JsonArray();
        for (JsonObject row : rows(JsonParser.parseString(p.get("ERRORDATA")).getAsJsonArray())) {
            if (!s(row, "ID").matches("\\d+")) {
                continue;
            }
            JsonObject employee = employee(s(row, "USERID"));
            String who = employee != null ? s(employee, "empCode") : s(row, "USERID").isEmpty() ? s(row, "IMEI") : s(row, "USERID");
            errorLogs.putIfAbsent(who + "|" + s(row, "ID"), row);
            JsonObject item = new JsonObject();
            item.addProperty("ID", Integer.parseInt(s(row, "ID")));
            item.addProperty("STATUS", "SUCCESS");
            status.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Status", status);
        return gson.toJson(reply);
    }

    // ---------------------------------------------------------------- bill, notifications, holidays

    String billCalculation(Map<String, String> p) {
        String consumption = p.get("w_consumption");
        String days = p.get("w_days");
        if (consumption == null || days == null || !consumption.matches("-?\\d+") || !days.matches("-?\\d+")) {
            return billReply("Consumption and days must be whole numbers", "");
        }
        JsonObject rate = null;
        for (JsonObject r : rows(rates)) {
            if (s(r, "category").equals(p.get("w_category")) && s(r, "tariff").equals(p.get("w_tariff"))
                    && s(r, "connSize").equals(p.get("w_connectionsize"))) {
                rate = r;
            }
        }
        if (rate == null) {
            return billReply("No rate for this category, tariff and connection size", "");
        }
        double months = Math.max(0, Integer.parseInt(days)) / 30.0;
        double left = Math.max(0, Integer.parseInt(consumption));
        double bill = rate.get("fixed").getAsDouble() * months;
        double lower = 0;
        JsonArray slabs = rate.getAsJsonArray("slabs");
        for (int i = 0; i < slabs.size() && left > 0; i++) {
            JsonArray slab = slabs.get(i).getAsJsonArray();
            double units = i == slabs.size() - 1 ? left : Math.min(left, Math.max(0, slab.get(0).getAsDouble() * months - lower));
            bill += units * slab.get(1).getAsDouble();
            left -= units;
            lower += units;
        }
        bill = Math.max(bill, rate.get("minimum").getAsDouble());
        return billReply("Success", String.format(Locale.US, "%.2f", bill));
    }

    String billReply(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return gson.toJson(one(o));
    }

    String notifications(Map<String, String> p, String user, String password) {
        JsonObject employee = session(user, password, p.get("EmpCode"), p.get("SessionToken"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows(notifications)) {
            String target = s(n, "target");
            if (target.isEmpty() || target.equals(s(employee, "empCode")) || target.equals(p.get("IMEI"))) {
                JsonObject reply = n.deepCopy();
                reply.remove("target");
                list.add(reply);
            }
        }
        list.sort((a, b) -> parseDay(s(b, "Date")).compareTo(parseDay(s(a, "Date"))));
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return gson.toJson(result);
    }

    String holidays(Map<String, String> p, String user, String password) {
        session(user, password, p.get("EmpCode"), p.get("SessionToken"));
        List<JsonObject> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (JsonObject h : rows(holidays)) {
            calendar.setTime(parseDay(s(h, "Date")));
            if (String.valueOf(calendar.get(Calendar.YEAR)).equals(p.get("Year"))) {
                JsonObject reply = h.deepCopy();
                reply.addProperty("Day", new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime()));
                list.add(reply);
            }
        }
        list.sort((a, b) -> parseDay(s(a, "Date")).compareTo(parseDay(s(b, "Date"))));
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return gson.toJson(result.size() > 0 ? result : one(sentinel(holidays, "NULL", "Day")));
    }

    // ---------------------------------------------------------------- identities and sessions

    /**
     * Checks the AuthenticationHeader (employee and MPIN) and that the token is an active session
     * of the employee named in the call, or of the header's employee where the call names none; a
     * failure is a Fault. Returns the employee.
     */
    JsonObject session(String user, String password, String empValue, String tokenValue) {
        JsonObject caller = employee(user);
        if (caller == null || peel(password, s(caller, "mpin")::equals) == null) {
            throw new Fault("Invalid credentials");
        }
        JsonObject employee = empValue == null ? caller : employee(empValue);
        String token = peel(tokenValue, activeSessions::contains);
        if (employee == null || token == null || !sessions.get(token).equals(s(employee, "empCode"))) {
            throw new Fault("Session expired");
        }
        return employee;
    }

    /** An employee named by the code as sent: plain, or encrypted once or twice. */
    JsonObject employee(String value) {
        return find(employees, "empCode", peel(value, v -> find(employees, "empCode", v) != null));
    }

    /** The value itself or one of its first two decrypted layers that is known, else null. */
    static String peel(String value, Predicate<String> known) {
        for (int i = 0; i < 3 && value != null; i++, value = decrypt(value)) {
            if (known.test(value)) {
                return value;
            }
        }
        return null;
    }

    static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec("Mtr#Rdg$Key2026!".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("Mtr#Rdg$Iv_2026!".getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The decrypted text, or null when the value is not such cipher text. */
    static String decrypt(String value) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- small helpers

    static JsonObject find(JsonArray table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (value != null && s(o, key).equalsIgnoreCase(value.trim())) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The "no data" row: every field of the table's first row (and the extra keys) set to the marker. */
    static JsonObject sentinel(JsonArray table, String marker, String... extraKeys) {
        JsonObject o = new JsonObject();
        table.get(0).getAsJsonObject().keySet().forEach(k -> o.addProperty(k, marker));
        for (String k : extraKeys) {
            o.addProperty(k, marker);
        }
        return o;
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    String strings(String... values) {
        return gson.toJson(values);
    }

    String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        o.addProperty("DeviceAuthorization", "0");
        return gson.toJson(one(o));
    }

    static Date parseDay(String text) {
        try {
            synchronized (DAY) {
                return DAY.parse(text);
            }
        } catch (Exception e) {
            return new Date(0);
        }
    }

    static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    static String text(Element parent, String localName) {
        Element e = parent == null ? null : child(parent, localName);
        return e == null ? null : e.getTextContent();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
