/*
 * Checks the finance, profit and supply-chain relay routes of the host: the body posted to each
 * route should come back echoed, together with the name of the service method it reached.
 * assertRelays walks route and method names in pairs, posts BODY to each route and compares the
 * echoed method and request. When the data is an array, it checks the first element. Further tests
 * check that a supply-chain route puts the current month in a missing or blank period and that
 * UTF-8 bodies survive. The last test checks that each call logs one INFO audit line on the kwork
 * logger with its own 32-hex trace id.
 */
package kd.bos.kwork.dc.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/** The finance, profit and supply-chain relays through the host, to their stand-in services. */
class GalaxyRelayTest extends HostTestSupport {

    /**
     * BODY already sets a period, so the supply-chain default for a missing period leaves it alone
     * and the echoed request must equal BODY exactly.
     */
    private static final String BODY = "{\"orgId\":\"1001\",\"period\":\"2026-11\",\"items\":[1,2]}";

    /** Each route posts BODY and must come back from the named service method with BODY as sent. */
    private static void assertRelays(String prefix, String... routesAndMethods) throws Exception {
        // The arguments alternate route and method name, so i steps by two and the count must be
        // even.
        for (int i = 0; i < routesAndMethods.length; i += 2) {
            String route = "/qing_dw/dc/" + prefix + routesAndMethods[i];
            JsonNode answer = postJson(route, BODY);
            assertTrue(answer.get("status").asBoolean(), route + ": " + answer);
            // Some services answer a list and others a single object; the first list element
            // carries the same method and request that an object would.
            JsonNode data = answer.get("data").isArray() ? answer.get("data").get(0) : answer.get("data");
            assertEquals(routesAndMethods[i + 1], data.get("method").asText(), route);
            // Comparing parsed trees instead of strings lets key order and spacing differ while
            // every value must still match.
            assertEquals(MAPPER.readTree(BODY), data.get("request"), route);
        }
    }

    @Test
    void financeRoutesRelayToTheirMethods() throws Exception {
        assertRelays("fi/", "balance_sheet", "queryBalanceSheet", "cash_flow_statement", "queryCashFlowStatement",
                "profit_statement", "queryProfitStatement", "resolve_context", "resolveContext",
                "metadata", "queryMetadata", "dimension_data", "queryDimensionData",
                "voucher_query", "queryVouchers", "drill_balance", "drillToBalanceByRptItem",
                "account_balance", "queryAccountBalance", "rpt_item_data", "queryRptItemData");
    }

    @Test
    void profitRoutesRelayToTheirMethods() throws Exception {
        assertRelays("profit/", "resolve_company_context", "resolveCompanyContext",
                "resolve_product_context", "resolveProductContext",
                "company_data/sales", "getCompanySalesData", "company_data/element_cost", "getCompanyElementCostData",
                "company_data/element_cost_behavior", "getCompanyCostBehaviorAnalData",
                "company_data/product_anal", "getCompanyProductAnalData",
                "company_data/sales_cost_diff", "getCompanySalesCostDiffN",
                "company_data/sub_material_cost_diff", "getCompanySubMaterialCostDiffN",
                "product_data/sales", "getProductSalesData", "product_data/element_cost", "getProductElementCostData",
                "product_data/subelement_cost", "getProductSubElementCostData",
                "product_data/subelement_calres", "getProductSubElementCalResData",
                "product_data/noma_calres", "getProductNoMaterialCalResult",
                "product_data/material_calres", "getProductMaterialCost");
        // Beyond the echo check, this route's data must be a list, not an object.
        assertTrue(postJson("/qing_dw/dc/profit/product_data/sales", BODY).get("data").isArray());
    }

    @Test
    void supplyChainRoutesRelayToTheirMethods() throws Exception {
        assertRelays("sc/", "top_data/customer", "customerTop", "top_data/organization", "organizationTop",
                "top_data/project", "projectTop", "top_data/warehouse", "warehouseTop",
                "material_category_top", "materialCategoryTop", "material_category_summary", "materialCategorySummary",
                "monthly_summary", "monthlySummary", "expiry_analysis", "expiryAnalysis", "future_dull", "futureDull",
                "turnover_rate", "turnoverRate", "inventory_age_detail_promotion", "inventoryAgeDetailPromotion",
                "dull_predict/overview", "dullPredictOverview", "dull_predict/generate_report", "dullPredictReport",
                "dull_predict/material_detail", "materialDetail", "dull_predict/material_group_tree",
                "materialGroupTree", "dull_predict/material_list", "materialList", "org_query", "orgQuery",
                "reason_analysis", "reasonAnalysis", "reason_detail_analysis", "reasonDetailAnalysis",
                "moq_analyzer", "moqAnalyzer", "scrapped_material", "scrappedMaterial",
                "stagnant_transfer", "stagnantTransfer", "company_inventory", "companyInventory",
                "dull_sale/sale_sheet", "dullSaleSaleSheet", "dull_sale/age_sheet", "dullSaleAgeSheet",
                "source_graph", "sourceGraph", "similar_material/list", "similarMaterialList",
                "similar_material/global_stat", "similarMaterialGlobalStat", "similar_material/tree",
                "similarMaterialTree", "similar_material/tree_graph", "similarMaterialTreeGraph",
                "similar_material/download", "similarMaterialDownload");
        // Beyond the echo check, org_query's data must be a list, not an object.
        assertTrue(postJson("/qing_dw/dc/sc/org_query", BODY).get("data").isArray());
    }

    @Test
    void supplyChainFillsAMissingOrBlankPeriodWithTheCurrentMonth() throws Exception {
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        String route = "/qing_dw/dc/sc/monthly_summary";
        // A request without a period gets the current month, and a period of spaces counts as
        // missing. A period that is set is kept as sent.
        assertEquals(month, postJson(route, "{\"orgId\":\"1001\"}").at("/data/request/period").asText());
        assertEquals(month, postJson(route, "{\"period\":\"  \"}").at("/data/request/period").asText());
        assertEquals("2025-01", postJson(route, "{\"period\":\"2025-01\"}").at("/data/request/period").asText());
        // No period is added on org_query: its echoed request must equal the body exactly.
        JsonNode orgQuery = postJson("/qing_dw/dc/sc/org_query", "{\"orgId\":\"1001\"}");
        assertEquals(MAPPER.readTree("{\"orgId\":\"1001\"}"), orgQuery.at("/data/0/request"));
        // post sends the keyword as UTF-8 bytes and sets no charset, so the host must decode the
        // body as UTF-8 to echo these two characters back.
        String east = "\u534e\u4e1c";
        assertEquals(east, postJson("/qing_dw/dc/sc/org_query", "{\"keyword\":\"" + east + "\"}")
                .at("/data/0/request/keyword").asText(), "a body with no charset is read as UTF-8");
    }

    @Test
    void eachCallWritesTheAuditCostLineWithItsTraceId() throws Exception {
        List<String> lines = new ArrayList<>();
        // Only INFO messages are kept, as raw unformatted text, so records at other levels during
        // the calls don't count towards the two expected lines.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.INFO) {
                    lines.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // A record logged to this logger, or to a child logger under its dotted name that passes
        // records to its parent's handlers, reaches the handler.
        Logger logger = Logger.getLogger("kwork");
        logger.addHandler(handler);
        try {
            postJson("/qing_dw/dc/fi/metadata", BODY);
            postJson("/qing_dw/dc/fi/metadata", BODY);
        } finally {
            // Removing the handler in finally stops it from collecting lines in later tests, even
            // when a post throws.
            logger.removeHandler(handler);
        }
        assertEquals(2, lines.size(), lines.toString());
        // The logged api drops the /qing_dw prefix of the route. The trace id is 32 lower-case hex
        // digits, and the cost is whole milliseconds.
        String pattern = "\\[KWORK DC API AUDIT LOG] api=/dc/fi/metadata, traceId=[0-9a-f]{32}, cost=\\d+ms";
        assertTrue(lines.get(0).matches(pattern), lines.get(0));
        assertTrue(lines.get(1).matches(pattern), lines.get(1));
        // Cutting each line at the cost leaves the api and trace id; the two lines must differ
        // there, so two calls to the same api may not share an id.
        assertFalse(lines.get(0).replaceAll(", cost=.*", "").equals(lines.get(1).replaceAll(", cost=.*", "")),
                "a fresh trace id each");
    }
}
