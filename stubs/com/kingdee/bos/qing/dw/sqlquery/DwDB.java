// Stand-in for the DW's query entry point, over JDBC at the setting dw.url: a dataspace is the schema of that name.
package com.kingdee.bos.qing.dw.sqlquery;

import com.kingdee.bos.qing.dw.exception.DataspaceNotInitializedException;
import com.kingdee.bos.qing.dw.exception.DwSqlException;
import com.kingdee.bos.qing.dw.model.DataspaceRouteKey;
import com.kingdee.bos.qing.dw.model.DwQueryProps;
import com.kingdee.bos.qing.dw.model.DwSql;
import com.kingdee.bos.qing.dw.model.DwTableMeta;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DwDB {

    public static final String DEFAULT_URL = "jdbc:h2:mem:dw;DB_CLOSE_DELAY=-1";

    /** Schemas that the database makes for itself; they are no dataspaces. */
    private static final List<String> DATABASE_SCHEMAS = Arrays.asList("INFORMATION_SCHEMA", "PUBLIC");

    /** The URL's INIT setting (e.g. a RUNSCRIPT), which runs on a URL's first connection only. */
    private static final String INIT_SETTING = "(?i);INIT=(\\\\;|[^;])*";

    /** The URLs whose INIT setting has run. */
    private static final Set<String> INITIALIZED = new HashSet<>();

    private final DwQueryProps props;

    private DwDB(DwQueryProps props) {
        this.props = props;
    }

    public static DwDB directMode(DwQueryProps props) {
        return new DwDB(props);
    }

    /** The names of the dataspaces: every schema but the database's own. */
    public List<String> getDataspaceNames() throws DwSqlException {
        try (Connection conn = connect()) {
            return dataspaces(conn);
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    /** The dataspace's tables: name to comment. */
    public Map<String, String> getTables(DataspaceRouteKey routeKey) throws DwSqlException {
        try (Connection conn = connect()) {
            return tables(conn, schema(conn, routeKey));
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    public DwTableMeta getTableMeta(DataspaceRouteKey routeKey, String tableName) throws DwSqlException {
        try (Connection conn = connect()) {
            String schema = schema(conn, routeKey);
            String table = table(conn, schema, tableName);
            DwTableMeta meta = new DwTableMeta();
            meta.setTableName(table);
            for (Map.Entry<String, String> column : columns(conn, schema, table).entrySet()) {
                meta.addColumn(column.getKey(), column.getValue());
            }
            return meta;
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    /** Runs the SQL as it is, in the dataspace's schema, with its params bound in order. */
    public DwTableResultSet querySql(DwSql dwSql) throws DwSqlException {
        return query(dwSql.getDataspaceRouteKey(), (conn, schema) -> {
            conn.setSchema(schema);
            PreparedStatement statement = conn.prepareStatement(dwSql.getSql());
            List<Object> params = dwSql.getParams();
            for (int i = 0; params != null && i < params.size(); i++) {
                statement.setObject(i + 1, params.get(i));
            }
            return statement;
        });
    }

    /** The distinct values of one field, one row each, in order. */
    public DwTableResultSet queryDistinctValue(DataspaceRouteKey routeKey, String tableName, String fieldName)
            throws DwSqlException {
        return query(routeKey, (conn, schema) -> {
            String table = table(conn, schema, tableName);
            String field = field(conn, schema, table, fieldName);
            return conn.prepareStatement("SELECT DISTINCT " + quote(field) + " FROM " + quote(schema) + "."
                    + quote(table) + " ORDER BY 1");
        });
    }

    private interface StatementMaker {
        PreparedStatement prepare(Connection conn, String schema) throws SQLException, DwSqlException;
    }

    /** Opens the statement that the maker prepares in the dataspace's schema; the connection stays open with it. */
    private DwTableResultSet query(DataspaceRouteKey routeKey, StatementMaker maker) throws DwSqlException {
        Connection conn = connect();
        boolean opened = false;
        try {
            PreparedStatement statement = maker.prepare(conn, schema(conn, routeKey));
            if (props != null && props.getFetchSize() > 0) {
                statement.setFetchSize(props.getFetchSize());
            }
            if (props != null && props.getSocketTimeoutInSec() > 0) {
                statement.setQueryTimeout(props.getSocketTimeoutInSec());
            }
            DwTableResultSet resultSet = new DwTableResultSet(conn, statement, statement.executeQuery());
            opened = true;
            return resultSet;
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        } finally {
            if (!opened) {
                closeQuietly(conn);
            }
        }
    }

    private static synchronized Connection connect() throws DwSqlException {
        String url = System.getProperty("dw.url", DEFAULT_URL);
        try {
            Connection conn = DriverManager.getConnection(
                    INITIALIZED.contains(url) ? url.replaceAll(INIT_SETTING, "") : url);
            INITIALIZED.add(url);
            return conn;
        } catch (SQLException e) {
            throw new DwSqlException(e.getMessage(), e);
        }
    }

    private List<String> dataspaces(Connection conn) throws SQLException {
        List<String> names = new ArrayList<>();
        try (ResultSet rs = conn.getMetaData().getSchemas()) {
            while (rs.next()) {
                String name = rs.getString("TABLE_SCHEM");
                if (!DATABASE_SCHEMAS.contains(name.toUpperCase())) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private String schema(Connection conn, DataspaceRouteKey routeKey) throws SQLException {
        String name = match(dataspaces(conn), routeKey.getDataspaceName());
        if (name == null) {
            throw new DataspaceNotInitializedException(routeKey.getDataspaceName());
        }
        return name;
    }

    /** The schema's tables: name to comment. */
    private static Map<String, String> tables(Connection conn, String schema) throws SQLException {
        Map<String, String> tables = new LinkedHashMap<>();
        try (ResultSet rs = conn.getMetaData().getTables(null, schema, null, null)) {
            while (rs.next()) {
                if (schema.equals(rs.getString("TABLE_SCHEM"))) {
                    tables.put(rs.getString("TABLE_NAME"), rs.getString("REMARKS"));
                }
            }
        }
        return tables;
    }

    /** The table's columns, in order: name to type. */
    private static Map<String, String> columns(Connection conn, String schema, String table) throws SQLException {
        Map<String, String> columns = new LinkedHashMap<>();
        try (ResultSet rs = conn.getMetaData().getColumns(null, schema, table, null)) {
            while (rs.next()) {
                if (schema.equals(rs.getString("TABLE_SCHEM")) && table.equals(rs.getString("TABLE_NAME"))) {
                    columns.put(rs.getString("COLUMN_NAME"), rs.getString("TYPE_NAME"));
                }
            }
        }
        return columns;
    }

    private String table(Connection conn, String schema, String tableName) throws SQLException, DwSqlException {
        String name = match(tables(conn, schema).keySet(), tableName);
        if (name == null) {
            throw new DwSqlException("Table \"" + tableName + "\" not found in dataspace \"" + schema + "\"");
        }
        return name;
    }

    private String field(Connection conn, String schema, String table, String fieldName)
            throws SQLException, DwSqlException {
        String name = match(columns(conn, schema, table).keySet(), fieldName);
        if (name == null) {
            throw new DwSqlException("Field \"" + fieldName + "\" not found in table \"" + table + "\"");
        }
        return name;
    }

    /** The name as it is, else the first that matches it without regard to case, else null. */
    private static String match(Collection<String> names, String wanted) {
        if (wanted == null || names.contains(wanted)) {
            return wanted;
        }
        for (String name : names) {
            if (name.equalsIgnoreCase(wanted)) {
                return name;
            }
        }
        return null;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // nothing more to release
        }
    }
}
