// Stand-in for the DW's table (or result) meta: the table name and its columns' names and types.
package com.kingdee.bos.qing.dw.model;

import java.util.ArrayList;
import java.util.List;

public class DwTableMeta {

    private String tableName;
    private final List<Column> columns = new ArrayList<>();

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void addColumn(String name, String type) {
        columns.add(new Column(name, type));
    }

    public int getColSize() {
        return columns.size();
    }

    public static class Column {

        private final String name;
        private final String type;

        public Column(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
