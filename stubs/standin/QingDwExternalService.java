// Stand-in for the DW module's remote service QingDwExternalService (app qing_dw): answers from the DW through DwDB.
package standin;

import com.kingdee.bos.qing.dw.exception.DataspaceNotInitializedException;
import com.kingdee.bos.qing.dw.exception.DwSqlException;
import com.kingdee.bos.qing.dw.model.DataspaceRouteKey;
import com.kingdee.bos.qing.dw.model.DwTableMeta;
import com.kingdee.bos.qing.dw.sqlquery.DwDB;
import com.kingdee.bos.qing.dw.sqlquery.DwTableResultSet;
import com.kingdee.bos.qing.openapi.dw.ApiResponse;
import com.kingdee.bos.qing.openapi.dw.request.RetrieveFieldValuesParam;
import com.kingdee.bos.qing.openapi.dw.request.RetrieveFieldsParam;
import com.kingdee.bos.qing.openapi.dw.request.RetrieveTablesParam;
import com.kingdee.bos.qing.openapi.dw.response.AbstractNode;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogNode;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogTablesResponse;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogTablesV2Response;
import com.kingdee.bos.qing.openapi.dw.response.DefaultNode;
import com.kingdee.bos.qing.openapi.dw.response.FolderNode;
import com.kingdee.bos.qing.openapi.dw.response.LeafNode;
import com.kingdee.bos.qing.openapi.dw.response.RetrieveFieldResult;
import com.kingdee.bos.qing.openapi.dw.response.RetrieveFieldValueResult;
import com.kingdee.bos.qing.openapi.dw.response.RetrieveTableResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QingDwExternalService {

    private final DwDB db = DwDB.directMode(null);

    /** A root holding a folder node per dataspace, each with a leaf node per table. */
    public ApiResponse<AbstractNode> getAvailableTables() {
        return answer(() -> {
            List<AbstractNode> folders = new ArrayList<>();
            for (String dataspace : db.getDataspaceNames()) {
                List<AbstractNode> leaves = new ArrayList<>();
                for (Map.Entry<String, String> table : db.getTables(route(dataspace)).entrySet()) {
                    leaves.add(new LeafNode(null, null, table.getKey(), table.getValue(), null));
                }
                folders.add(new FolderNode(dataspace, dataspace, null, false, leaves));
            }
            return new DefaultNode(folders);
        });
    }

    public ApiResponse<List<RetrieveTableResult>> retrieveTables(RetrieveTablesParam param) {
        return answer(() -> tables(param.getDataspaceName()));
    }

    public ApiResponse<List<RetrieveFieldResult>> retrieveFields(RetrieveFieldsParam param) {
        return answer(() -> fields(param.getDataspaceName(), param.getTableName()));
    }

    public ApiResponse<List<RetrieveFieldValueResult>> retrieveFieldValues(RetrieveFieldValuesParam param) {
        return answer(() -> {
            List<RetrieveFieldValueResult> values = new ArrayList<>();
            DwTableResultSet resultSet = db.queryDistinctValue(route(param.getDataspaceName()), param.getTableName(),
                    param.getFieldName());
            try {
                while (resultSet.next()) {
                    values.add(new RetrieveFieldValueResult(resultSet.getColumnData(1)));
                }
            } finally {
                resultSet.close();
            }
            return values;
        });
    }

    /** A catalog node per dataspace. */
    public ApiResponse<List<DWCatalogNode>> loadCatalogTree() {
        return answer(() -> {
            List<DWCatalogNode> nodes = new ArrayList<>();
            for (String dataspace : db.getDataspaceNames()) {
                nodes.add(new DWCatalogNode(dataspace, dataspace));
            }
            return nodes;
        });
    }

    public ApiResponse<DWCatalogTablesResponse> loadCatalogResources(String catalogId) {
        return answer(() -> new DWCatalogTablesResponse(catalogId, tables(catalogId)));
    }

    public ApiResponse<DWCatalogTablesV2Response> loadCatalogResourcesV2(String catalogId) {
        return answer(() -> {
            List<DWCatalogTablesV2Response.Table> tables = new ArrayList<>();
            for (RetrieveTableResult table : tables(catalogId)) {
                tables.add(new DWCatalogTablesV2Response.Table(table.getTableName(), table.getTableAlias(),
                        fields(catalogId, table.getTableName())));
            }
            return new DWCatalogTablesV2Response(catalogId, tables);
        });
    }

    private List<RetrieveTableResult> tables(String dataspace) throws DwSqlException {
        List<RetrieveTableResult> tables = new ArrayList<>();
        for (Map.Entry<String, String> table : db.getTables(route(dataspace)).entrySet()) {
            tables.add(new RetrieveTableResult(table.getKey(), table.getValue()));
        }
        return tables;
    }

    private List<RetrieveFieldResult> fields(String dataspace, String tableName) throws DwSqlException {
        List<RetrieveFieldResult> fields = new ArrayList<>();
        for (DwTableMeta.Column column : db.getTableMeta(route(dataspace), tableName).getColumns()) {
            fields.add(new RetrieveFieldResult(column.getName(), column.getType()));
        }
        return fields;
    }

    private static DataspaceRouteKey route(String dataspace) {
        return DataspaceRouteKey.routeByDataspaceName(dataspace, true);
    }

    private interface Lookup<T> {
        T get() throws DwSqlException;
    }

    /** The lookup's result; an unknown dataspace, table or field, or a DW error, answers FAIL with the reason. */
    private static <T> ApiResponse<T> answer(Lookup<T> lookup) {
        try {
            return ApiResponse.success(lookup.get());
        } catch (DwSqlException | DataspaceNotInitializedException e) {
            return ApiResponse.fail(e.getMessage());
        }
    }
}
