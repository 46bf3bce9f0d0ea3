/*
 * Checks the two streaming routes of the host by reading each whole answer as text and comparing
 * the server-sent events exactly, over the data that fillDw writes. The SQL route should send one
 * meta event with the result's columns, then one data event per row as a JSON array. The distinct
 * route should send one plain-text event per value. Failures are expected as an error event with a
 * JSON body inside an HTTP 200 answer, which stream asserts.
 */
package kd.bos.kwork.dc.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The two streaming servlets through the host, over an H2 DW that the test fills. */
class StreamedQueryTest extends HostTestSupport {

    private static final String SQL_QUERY = "/qing_dw/dc/base/streamed_sql_query";
    private static final String DISTINCT_QUERY = "/qing_dw/dc/base/streamed_distinct_value_query";

    @BeforeAll
    static void fill() throws Exception {
        fillDw();
    }

    /**
     * Unlike postJson, this keeps the body as raw text, since an event stream isn't one JSON
     * document.
     */
    private static String stream(String path, String body) throws Exception {
        String[] answer = post(path, body);
        assertEquals("200", answer[0]);
        return answer[1];
    }

    @Test
    void sqlQueryStreamsMetaThenOneEventPerRow() throws Exception {
        // The params bind in order to the two placeholders, so AMOUNT > 5 and REGION = 'north'
        // keep rows 1 and 3; with a fetch size of 1, both rows must still arrive.
        String events = stream(SQL_QUERY, "{\"dataspaceName\":\"sales\",\"sql\":\"SELECT ID, REGION FROM ORDERS "
                + "WHERE AMOUNT > ? AND REGION = ? ORDER BY ID\",\"params\":[5,\"north\"],\"fetchSize\":1}");
        // tableName is null because a query result has no single table, and colSize equals the
        // number of columns.
        assertEquals("data: {\"tableName\":null,\"columns\":[{\"name\":\"ID\",\"type\":\"INTEGER\"},"
                + "{\"name\":\"REGION\",\"type\":\"CHARACTER VARYING\"}],\"colSize\":2}\n\n"
                + "data: [1,\"north\"]\n\n"
                + "data: [3,\"north\"]\n\n", events);
    }

    @Test
    void sqlQuerySendsErrorEventsForEmptyParamsAndRejectedSql() throws Exception {
        // A blank sql counts as empty, and so does an empty body; both give code 400.
        assertEquals("event: error\ndata: {\"status\":false,\"errorCode\":\"400\","
                + "\"message\":\"request param cannot be empty.\",\"data\":null}\n\n",
                stream(SQL_QUERY, "{\"dataspaceName\":\"sales\",\"sql\":\" \"}"));
        assertEquals("event: error\ndata: {\"status\":false,\"errorCode\":\"400\","
                + "\"message\":\"request param cannot be empty.\",\"data\":null}\n\n",
                stream(SQL_QUERY, ""));
        String rejected = stream(SQL_QUERY, "{\"dataspaceName\":\"sales\",\"sql\":\"SELECT * FROM NOTHING\"}");
        // An SQL failure gives code 500, with the database's own message after a prefix. Only the
        // start is checked, since the rest of that message comes from the database.
        assertTrue(rejected.startsWith("event: error\ndata: {\"status\":false,\"errorCode\":\"500\","
                + "\"message\":\"SQL查询失败: Table \\\"NOTHING\\\" not found"), rejected);
    }

    @Test
    void distinctQueryStreamsOneEventPerValue() throws Exception {
        // Values are sent as plain text, not JSON, so north has no quotes.
        assertEquals("data: north\n\ndata: south\n\n", stream(DISTINCT_QUERY,
                "{\"dataspaceName\":\"sales\",\"tableName\":\"orders\",\"fieldName\":\"region\"}"));
        // A line break in a value continues the same event instead of starting new fields.
        assertEquals("data: east\ndata: event: error\n\n", stream(DISTINCT_QUERY,
                "{\"dataspaceName\":\"sales\",\"tableName\":\"regions\",\"fieldName\":\"name\"}"));
    }

    @Test
    void distinctQuerySendsErrorEventsForBlankAndUnknownNames() throws Exception {
        assertEquals("event: error\ndata: {\"status\":false,\"errorCode\":\"400\","
                + "\"message\":\"request param cannot be empty.\",\"data\":null}\n\n",
                stream(DISTINCT_QUERY, "{\"dataspaceName\":\"sales\",\"tableName\":\"orders\",\"fieldName\":\"\"}"));
        // An unknown field gives code 500 here, with the lookup message after a prefix and its
        // quotes escaped inside the JSON.
        assertEquals("event: error\ndata: {\"status\":false,\"errorCode\":\"500\","
                + "\"message\":\"collect distinct value查询失败: Field \\\"age\\\" not found in table \\\"ORDERS\\\"\","
                + "\"data\":null}\n\n",
                stream(DISTINCT_QUERY, "{\"dataspaceName\":\"sales\",\"tableName\":\"orders\",\"fieldName\":\"age\"}"));
    }
}
