// Stand-in for the DW's OpenAPI request for a table's fields.
package com.kingdee.bos.qing.openapi.dw.request;

public class RetrieveFieldsParam extends RetrieveTablesParam {

    private String tableName;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
