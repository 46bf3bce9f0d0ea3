// Stand-in for the DW's OpenAPI request for a dataspace's tables.
package com.kingdee.bos.qing.openapi.dw.request;

public class RetrieveTablesParam {

    private String dataspaceName;

    public String getDataspaceName() {
        return dataspaceName;
    }

    public void setDataspaceName(String dataspaceName) {
        this.dataspaceName = dataspaceName;
    }
}
