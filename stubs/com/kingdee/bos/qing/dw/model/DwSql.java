// Stand-in for the DW's SQL statement: route, SQL text, dialect and positional parameters.
package com.kingdee.bos.qing.dw.model;

import java.util.List;

public class DwSql {

    private DataspaceRouteKey dataspaceRouteKey;
    private String sql;
    private SqlType sqlType;
    private List<Object> params;

    public DataspaceRouteKey getDataspaceRouteKey() {
        return dataspaceRouteKey;
    }

    public void setDataspaceRouteKey(DataspaceRouteKey dataspaceRouteKey) {
        this.dataspaceRouteKey = dataspaceRouteKey;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public SqlType getSqlType() {
        return sqlType;
    }

    public void setSqlType(SqlType sqlType) {
        this.sqlType = sqlType;
    }

    public List<Object> getParams() {
        return params;
    }

    public void setParams(List<Object> params) {
        this.params = params;
    }
}
