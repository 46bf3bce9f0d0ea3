// Stand-in for the DW's OpenAPI available-tables answer: dataspace items, each holding table items.
package com.kingdee.bos.qing.openapi.dw.response;

import java.util.List;

public class GetAvailableTablesResponse {

    private List<DataspaceItem> dataspaceList;

    public List<DataspaceItem> getDataspaceList() {
        return dataspaceList;
    }

    public void setDataspaceList(List<DataspaceItem> dataspaceList) {
        this.dataspaceList = dataspaceList;
    }

    public static class DataspaceItem {

        private String dataspaceId;
        private String dataspaceName;
        private String creatorName;
        private boolean preset;
        private List<TableItem> tableList;

        public String getDataspaceId() {
            return dataspaceId;
        }

        public void setDataspaceId(String dataspaceId) {
            this.dataspaceId = dataspaceId;
        }

        public String getDataspaceName() {
            return dataspaceName;
        }

        public void setDataspaceName(String dataspaceName) {
            this.dataspaceName = dataspaceName;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public boolean isPreset() {
            return preset;
        }

        public void setPreset(boolean preset) {
            this.preset = preset;
        }

        public List<TableItem> getTableList() {
            return tableList;
        }

        public void setTableList(List<TableItem> tableList) {
            this.tableList = tableList;
        }
    }

    public static class TableItem {

        private String dataTaskId;
        private String dataTaskName;
        private String tableName;
        private String tableAlias;
        private String dataTaskType;

        public String getDataTaskId() {
            return dataTaskId;
        }

        public void setDataTaskId(String dataTaskId) {
            this.dataTaskId = dataTaskId;
        }

        public String getDataTaskName() {
            return dataTaskName;
        }

        public void setDataTaskName(String dataTaskName) {
            this.dataTaskName = dataTaskName;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public String getTableAlias() {
            return tableAlias;
        }

        public void setTableAlias(String tableAlias) {
            this.tableAlias = tableAlias;
        }

        public String getDataTaskType() {
            return dataTaskType;
        }

        public void setDataTaskType(String dataTaskType) {
            this.dataTaskType = dataTaskType;
        }
    }
}
