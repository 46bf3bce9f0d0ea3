// Stand-in for the DW's OpenAPI leaf node: one table, with the data task that fills it.
package com.kingdee.bos.qing.openapi.dw.response;

public class LeafNode extends AbstractNode {

    private final String dataTaskId;
    private final String dataTaskName;
    private final String tableName;
    private final String tableAlias;
    private final String dataTaskType;

    public LeafNode(String dataTaskId, String dataTaskName, String tableName, String tableAlias,
            String dataTaskType) {
        this.dataTaskId = dataTaskId;
        this.dataTaskName = dataTaskName;
        this.tableName = tableName;
        this.tableAlias = tableAlias;
        this.dataTaskType = dataTaskType;
    }

    public String getDataTaskId() {
        return dataTaskId;
    }

    public String getDataTaskName() {
        return dataTaskName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableAlias() {
        return tableAlias;
    }

    public String getDataTaskType() {
        return dataTaskType;
    }
}
