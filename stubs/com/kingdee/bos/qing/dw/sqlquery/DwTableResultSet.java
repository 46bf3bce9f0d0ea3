// Stand-in for the DW's streamed result set: one open JDBC query, read row by row, columns 1-based.
package com.kingdee.bos.qing.dw.sqlquery;

import com.kingdee.bos.qing.dw.exception.DwSqlException;
import com.kingdee.bos.qing.dw.model.DwTableMeta;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DwTableResultSet {

    private final Connection connection;
    private final Statement statement;
    private final ResultSet resultSet;

    DwTableResultSet(Connection connection, Statement statement, ResultSet resultSet) {
        this.connection = connection;
        this.statement = statement;
        this.resultSet = resultSet;
    }

    public DwTableMeta getResultMeta() throws DwSqlException {
        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            DwTableMeta meta = new DwTableMeta();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                meta.addColumn(metaData.getColumnLabel(i), metaData.getColumnTypeName(i));
            }
            return meta;
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    public boolean next() throws DwSqlException {
        try {
            return resultSet.next();
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    public Object getColumnData(int columnIndex) throws DwSqlException {
        try {
            return resultSet.getObject(columnIndex);
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    public void close() {
        DwDB.closeQuietly(resultSet);
        DwDB.closeQuietly(statement);
        DwDB.closeQuietly(connection);
    }
}
