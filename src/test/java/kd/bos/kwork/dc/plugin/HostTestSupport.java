package kd.bos.kwork.dc.plugin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import standin.OpenApiHost;

/** Starts the host stand-in on 127.0.0.1 and posts to it; fills the in-memory H2 DW. */
public abstract class HostTestSupport {

    protected static final ObjectMapper MAPPER = new ObjectMapper();

    private static Server server;

    @BeforeAll
    static void startHost() throws Exception {
        // Port 0 lets the system pick a free port; post reads the actual port back from the first
        // connector.
        server = OpenApiHost.start(0);
    }

    @AfterAll
    static void stopHost() throws Exception {
        server.stop();
    }

    /** Two dataspaces: SALES (ORDERS, with a comment; REGIONS, one two-line name) and HR (STAFF). */
    protected static void fillDw() throws Exception {
        // This is the same URL as DwDB's default, so the host reads what is written here. Without
        // DB_CLOSE_DELAY=-1, the database would vanish when this connection closes.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:dw;DB_CLOSE_DELAY=-1");
                Statement st = conn.createStatement()) {
            // Dropping first, with CASCADE for the tables, makes the fill repeatable in one JVM,
            // since the database outlives each test class.
            st.execute("DROP SCHEMA IF EXISTS SALES CASCADE");
            st.execute("DROP SCHEMA IF EXISTS HR CASCADE");
            st.execute("CREATE SCHEMA SALES");
            st.execute("CREATE TABLE SALES.ORDERS(ID INT, REGION VARCHAR(20), AMOUNT INT)");
            st.execute("COMMENT ON TABLE SALES.ORDERS IS 'Customer orders'");
            st.execute("INSERT INTO SALES.ORDERS VALUES (1, 'north', 10), (2, 'south', 20), (3, 'north', 30)");
            st.execute("CREATE TABLE SALES.REGIONS(NAME VARCHAR(20))");
            // CHAR(10) puts a line break inside the value, followed by text that looks like an
            // event line, for the streaming tests.
            st.execute("INSERT INTO SALES.REGIONS VALUES ('east' || CHAR(10) || 'event: error')");
            st.execute("CREATE SCHEMA HR");
            st.execute("CREATE TABLE HR.STAFF(NAME VARCHAR(20))");
        }
    }

    /** The answer's status code and body. */
    protected static String[] post(String path, String body) throws IOException {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream on 4xx and 5xx, so those answers are read
        // from the error stream instead.
        try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                answer.write(buffer, 0, n);
            }
        }
        // The status comes back as a string beside the UTF-8 decoded body, so callers compare it
        // with "200".
        return new String[]{String.valueOf(status), new String(answer.toByteArray(), StandardCharsets.UTF_8)};
    }

    /** Posts to a JSON route and decodes its answer. */
    protected static JsonNode postJson(String path, String body) throws IOException {
        String[] answer = post(path, body);
        if (!"200".equals(answer[0])) {
            throw new AssertionError("HTTP " + answer[0] + ": " + answer[1]);
        }
        return MAPPER.readTree(answer[1]);
    }
}
