// Stand-in for the DW's OpenAPI catalog tree node: one catalog, here one dataspace.
package com.kingdee.bos.qing.openapi.dw.response;

public class DWCatalogNode {

    private final String catalogId;
    private final String catalogName;

    public DWCatalogNode(String catalogId, String catalogName) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
