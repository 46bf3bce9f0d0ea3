/*
 * Checks the base dataspace routes end to end by posting JSON to the running host and reading its
 * JSON answers, against the SALES and HR schemas that fillDw writes into the in-memory H2 database
 * before any test here runs. Each test either checks the success payload at JSON paths or uses
 * assertFails on a failure. Failures still arrive with HTTP 200, since postJson throws on any
 * other status. The expected values follow from the fill: two schemas, ORDERS with three rows over
 * two regions and a table comment, REGIONS without a comment, and an empty STAFF table with one
 * column.
 */
package kd.bos.kwork.dc.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DcBaseAPIController's routes through the host, over an H2 DW that the test fills. */
class DcBaseApiTest extends HostTestSupport {

    private static final String BASE = "/qing_dw/dc/base/";

    @BeforeAll
    static void fill() throws Exception {
        // Runs once for the class, after the superclass has started the host; fillDw drops and
        // recreates both schemas, so the data is the same whatever other test classes did in the
        // shared named database.
        fillDw();
    }

    /**
     * The whole answer is the message for the status and errorCode checks, so a mismatch shows
     * what actually came back.
     */
    private static void assertFails(JsonNode answer, String errorCode, String message) {
        assertFalse(answer.get("status").asBoolean(), answer.toString());
        assertEquals(errorCode, answer.get("errorCode").asText(), answer.toString());
        assertEquals(message, answer.get("message").asText());
    }

    @Test
    void availableTablesListEachDataspaceWithItsTables() throws Exception {
        JsonNode answer = postJson(BASE + "get_available_table", "");
        assertTrue(answer.get("status").asBoolean(), answer.toString());
        JsonNode dataspaces = answer.at("/data/dataspaceList");
        // Only SALES and HR may appear, because H2's INFORMATION_SCHEMA and PUBLIC are filtered
        // out; HR is expected first, then SALES.
        assertEquals(2, dataspaces.size(), "the database's own schemas are left out: " + dataspaces);
        assertEquals("HR", dataspaces.get(0).get("dataspaceName").asText());
        JsonNode sales = dataspaces.get(1);
        assertEquals("SALES", sales.get("dataspaceName").asText());
        assertEquals("ORDERS", sales.at("/tableList/0/tableName").asText());
        assertEquals("Customer orders", sales.at("/tableList/0/tableAlias").asText());
        assertEquals("REGIONS", sales.at("/tableList/1/tableName").asText());
    }

    @Test
    void tableMetaListsTheColumns() throws Exception {
        // The names are sent in lower case and come back as the stored upper-case names, so the
        // lookup has to ignore case.
        JsonNode answer = postJson(BASE + "get_table_meta", "{\"dataspaceName\":\"sales\",\"tableName\":\"orders\"}");
        assertTrue(answer.get("status").asBoolean(), answer.toString());
        assertEquals("ORDERS", answer.at("/data/tableName").asText());
        // Column types are the database's type names, such as H2's CHARACTER VARYING for VARCHAR,
        // and they are listed in the table's column order.
        assertEquals("[{\"name\":\"ID\",\"type\":\"INTEGER\"},{\"name\":\"REGION\",\"type\":\"CHARACTER VARYING\"},"
                + "{\"name\":\"AMOUNT\",\"type\":\"INTEGER\"}]", answer.at("/data/columns").toString());
    }

    @Test
    void tableMetaRejectsMissingAndUnknownNames() throws Exception {
        String route = BASE + "get_table_meta";
        // The checks follow the order of the request's fields. An empty object fails on the
        // dataspace, and a dataspace alone fails on the table. An unknown dataspace and an unknown
        // table each get their own message, all with code 500.
        assertFails(postJson(route, "{}"), "500", "dataspaceName should not be null");
        assertFails(postJson(route, "{\"dataspaceName\":\"sales\"}"), "500", "table name should not be null");
        // An unknown dataspace on this route gets a localized message that names it, unlike the
        // plain 400 message of the retrieve routes.
        assertFails(postJson(route, "{\"dataspaceName\":\"nowhere\",\"tableName\":\"orders\"}"), "500",
                "AI搭档所对应的数据云工作空间【nowhere】尚未初始化，请联系系统管理员。");
        assertFails(postJson(route, "{\"dataspaceName\":\"sales\",\"tableName\":\"nothing\"}"), "500",
                "Table \"nothing\" not found in dataspace \"SALES\"");
    }

    @Test
    void retrieveListsTablesFieldsAndDistinctValues() throws Exception {
        JsonNode tables = postJson(BASE + "retrieve_tables", "{\"dataspaceName\":\"sales\"}");
        // REGIONS has no table comment, so its alias is a JSON null rather than missing or empty.
        assertEquals("[{\"tableName\":\"ORDERS\",\"tableAlias\":\"Customer orders\"},"
                + "{\"tableName\":\"REGIONS\",\"tableAlias\":null}]", tables.get("data").toString());
        JsonNode fields = postJson(BASE + "retrieve_fields", "{\"dataspaceName\":\"hr\",\"tableName\":\"staff\"}");
        assertEquals("[{\"fieldName\":\"NAME\",\"fieldType\":\"CHARACTER VARYING\"}]", fields.get("data").toString());
        JsonNode values = postJson(BASE + "retrieve_field_values",
                "{\"dataspaceName\":\"sales\",\"tableName\":\"orders\",\"fieldName\":\"region\"}");
        // ORDERS holds north twice, yet each value comes back once, north before south.
        assertEquals("[{\"value\":\"north\"},{\"value\":\"south\"}]", values.get("data").toString());
    }

    @Test
    void retrieveAnswersFailForUnknownNames() throws Exception {
        // Unlike get_table_meta, these routes answer 400 and pass the lookup's own message
        // through, naming the stored upper-case dataspace or table that was searched.
        assertFails(postJson(BASE + "retrieve_tables", "{\"dataspaceName\":\"nowhere\"}"), "400",
                "dataspace not initialized: nowhere");
        assertFails(postJson(BASE + "retrieve_fields", "{\"dataspaceName\":\"hr\",\"tableName\":\"nothing\"}"),
                "400", "Table \"nothing\" not found in dataspace \"HR\"");
        assertFails(postJson(BASE + "retrieve_field_values",
                "{\"dataspaceName\":\"hr\",\"tableName\":\"staff\",\"fieldName\":\"age\"}"), "400",
                "Field \"age\" not found in table \"STAFF\"");
    }

    @Test
    void catalogTreeAndResources() throws Exception {
        JsonNode tree = postJson(BASE + "load_catalog_tree", "");
        // Each dataspace becomes one catalog whose id and name are both the schema name.
        assertEquals("[{\"catalogId\":\"HR\",\"catalogName\":\"HR\"},{\"catalogId\":\"SALES\",\"catalogName\":\"SALES\"}]",
                tree.get("data").toString());
        JsonNode resources = postJson(BASE + "load_catalog_resources", "{\"catalogId\":\"HR\"}");
        assertEquals("{\"catalogId\":\"HR\",\"tableList\":[{\"tableName\":\"STAFF\",\"tableAlias\":null}]}",
                resources.get("data").toString());
        // The v2 answer is the v1 answer with each table's fields added.
        JsonNode v2 = postJson(BASE + "load_catalog_resources_v2", "{\"catalogId\":\"HR\"}");
        assertEquals("{\"catalogId\":\"HR\",\"tableList\":[{\"tableName\":\"STAFF\",\"tableAlias\":null,"
                + "\"fieldList\":[{\"fieldName\":\"NAME\",\"fieldType\":\"CHARACTER VARYING\"}]}]}",
                v2.get("data").toString());
    }

    @Test
    void catalogResourcesRejectMissingAndUnknownCatalogs() throws Exception {
        // Both catalog routes run the same checks. An empty body and a body without catalogId give
        // 500, and an unknown catalog gives 400.
        for (String route : new String[]{"load_catalog_resources", "load_catalog_resources_v2"}) {
            assertFails(postJson(BASE + route, ""), "500", "param can not be null.");
            assertFails(postJson(BASE + route, "{}"), "500", "catalogId can not be null.");
            assertFails(postJson(BASE + route, "{\"catalogId\":\"nowhere\"}"), "400",
                    "dataspace not initialized: nowhere");
        }
    }
}
