// Stand-in for the DW's OpenAPI catalog resources, v2: the catalog's tables with their fields.
package com.kingdee.bos.qing.openapi.dw.response;

import java.util.List;

public class DWCatalogTablesV2Response {

    private final String catalogId;
    private final List<Table> tableList;

    public DWCatalogTablesV2Response(String catalogId, List<Table> tableList) {
        this.catalogId = catalogId;
        this.tableList = tableList;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public List<Table> getTableList() {
        return tableList;
    }

    public static class Table extends RetrieveTableResult {

        private final List<RetrieveFieldResult> fieldList;

        public Table(String tableName, String tableAlias, List<RetrieveFieldResult> fieldList) {
            super(tableName, tableAlias);
            this.fieldList = fieldList;
        }

        public List<RetrieveFieldResult> getFieldList() {
            return fieldList;
        }
    }
}
