// Stand-in for the DW's OpenAPI table entry: name and alias (the table's comment).
package com.kingdee.bos.qing.openapi.dw.response;

public class RetrieveTableResult {

    private final String tableName;
    private final String tableAlias;

    public RetrieveTableResult(String tableName, String tableAlias) {
        this.tableName = tableName;
        this.tableAlias = tableAlias;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableAlias() {
        return tableAlias;
    }
}
