// Stand-in for the DW's OpenAPI table-meta request.
package com.kingdee.bos.qing.openapi.dw.request;

public class GetTableMetaRequest {

    private String dataspaceName;
    private String preset;
    private String tableName;

    public String getDataspaceName() {
        return dataspaceName;
    }

    public void setDataspaceName(String dataspaceName) {
        this.dataspaceName = dataspaceName;
    }

    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
