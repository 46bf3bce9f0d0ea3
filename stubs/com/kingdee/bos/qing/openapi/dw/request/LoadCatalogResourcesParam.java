// Stand-in for the DW's OpenAPI request for one catalog's resources.
package com.kingdee.bos.qing.openapi.dw.request;

public class LoadCatalogResourcesParam {

    private String catalogId;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
