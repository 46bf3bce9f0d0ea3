// Stand-in for the DW's OpenAPI catalog resources: the catalog's tables.
package com.kingdee.bos.qing.openapi.dw.response;

import java.util.List;

public class DWCatalogTablesResponse {

    private final String catalogId;
    private final List<RetrieveTableResult> tableList;

    public DWCatalogTablesResponse(String catalogId, List<RetrieveTableResult> tableList) {
        this.catalogId = catalogId;
        this.tableList = tableList;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public List<RetrieveTableResult> getTableList() {
        return tableList;
    }
}
