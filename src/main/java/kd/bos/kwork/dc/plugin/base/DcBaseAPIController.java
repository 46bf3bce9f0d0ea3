/*
 * Exposes data-warehouse lookup endpoints under the qing_dw API controller: available tables, one
 * table's metadata, lists of tables, fields and field values, and the catalog tree with its
 * resources. Each endpoint gets an ApiResponse and maps it to a CustomApiResult. The ApiResponse
 * comes from a remote BOS service call, from DwDB directly, or from inherited helpers. A thrown
 * exception becomes a failure carrying the ERROR code and the exception message. A returned but
 * unsuccessful response becomes a failure with its own code and message; otherwise the payload is
 * returned as success. Only the available-tables and table-metadata endpoints run inside
 * executeWithLogging. The available-tables tree is flattened by convertToResponse and
 * convertFolder into dataspace items, each holding table items.
 */
package kd.bos.kwork.dc.plugin.base;

import com.kingdee.bos.qing.dw.exception.DwSqlException;
import com.kingdee.bos.qing.dw.model.DataspaceRouteKey;
import com.kingdee.bos.qing.dw.model.DwTableMeta;
import com.kingdee.bos.qing.dw.sqlquery.DwDB;
import com.kingdee.bos.qing.openapi.dw.ApiResponse;
import com.kingdee.bos.qing.openapi.dw.request.GetTableMetaRequest;
import com.kingdee.bos.qing.openapi.dw.request.LoadCatalogResourcesParam;
import com.kingdee.bos.qing.openapi.dw.request.RetrieveFieldValuesParam;
import com.kingdee.bos.qing.openapi.dw.request.RetrieveFieldsParam;
import com.kingdee.bos.qing.openapi.dw.request.RetrieveTablesParam;
import com.kingdee.bos.qing.openapi.dw.response.AbstractNode;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogNode;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogTablesResponse;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogTablesV2Response;
import com.kingdee.bos.qing.openapi.dw.response.DefaultNode;
import com.kingdee.bos.qing.openapi.dw.response.FolderNode;
import com.kingdee.bos.qing.openapi.dw.response.GetAvailableTablesResponse;
import com.kingdee.bos.qing.openapi.dw.response.LeafNode;
import com.kingdee.bos.qing.openapi.dw.response.RetrieveFieldResult;
import com.kingdee.bos.qing.openapi.dw.response.RetrieveFieldValueResult;
import com.kingdee.bos.qing.openapi.dw.response.RetrieveTableResult;
import com.kingdee.bos.qing.util.LogUtil;
import com.kingdee.bos.qing.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import kd.bos.kwork.dc.plugin.common.DcLoggingBaseController;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 数据中心底座操作相关查询、数据整理操作
 */
@ApiController(value = "qing_dw", desc = "MLang_bos-kwork-dc-tools-plugin_base_desc")
public class DcBaseAPIController extends DcLoggingBaseController {

    /**
     * 查询可被查询的数据表
     */
    @ApiPostMapping(value = "/dc/base/get_available_table", desc = "MLang_bos-kwork-dc-tools-plugin_base_get_available_table_desc")
    public CustomApiResult<GetAvailableTablesResponse> getAvailableTables() {
        // The lambda's return value becomes the endpoint's result, and the route path is passed
        // along with it; the endpoint takes no body, so null stands in for the logged request.
        return executeWithLogging("/dc/base/get_available_table", null, () -> {
            ApiResponse<AbstractNode> response = null;
            try {
                response = getDwTables();
            } catch (Exception e) {
                LogUtil.error("query dw tables error:", e);
                // Any exception from the lookup ends the call here with the numeric ERROR code
                // turned into a string, so the success check below only sees a response that was
                // actually returned.
                return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
            }
            if (isResponseSuccess(response)) {
                // Only the tree root is handed to convertToResponse, which decides which node
                // kinds survive in the output.
                return CustomApiResult.success(convertToResponse(response.getData()));
            } else {
                // A returned but unsuccessful response keeps its own code and message rather than
                // the generic ERROR code.
                return CustomApiResult.fail(response.getCode() + "", response.getMessage());
            }
        });
    }

    /**
     * 获取数据表元数据
     */
    @ApiPostMapping(value = "/dc/base/get_table_meta", desc = "MLang_bos-kwork-dc-tools-plugin_base_get_table_meta_desc")
    public CustomApiResult<DwTableMeta> getDwTableMeta(
            @ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_base_get_table_meta_request") @Valid GetTableMetaRequest request) {
        return executeWithLogging("/dc/base/get_table_meta", request, () -> {
            // 检查并解析数据空间名称
            String dataspaceName = request.getDataspaceName();
            // Each validation failure returns the ERROR code with a fixed message and never
            // reaches the database.
            if (StringUtils.isEmpty(dataspaceName)) {
                return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", "dataspaceName should not be null");
            }

            // 解析预设标志
            String preset = request.getPreset();
            // A missing or blank preset defaults to true; any other text goes through
            // Boolean.parseBoolean, so "TRUE" gives true while "yes" or "1" gives false.
            boolean isPreset = StringUtils.isBlank(preset) ? true : Boolean.parseBoolean(preset);
            // The route key is built before the table name is checked, so a request with a
            // dataspace but no table name resolves a route and then fails on the check below.
            DataspaceRouteKey routeKey = DataspaceRouteKey.routeByDataspaceName(dataspaceName, isPreset);

            // 检查并解析表名
            String tablename = request.getTableName();
            if (StringUtils.isEmpty(tablename)) {
                return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", "table name should not be null");
            }

            try {
                // Direct mode is entered with null query properties here, whereas the streaming
                // plugin supplies timeouts and an auth model.
                return CustomApiResult.success(DwDB.directMode(null).getTableMeta(routeKey, tablename));
            } catch (DwSqlException e) {
                // Only DwSqlException becomes a failure result here; any other exception leaves
                // the lambda and is left to executeWithLogging.
                return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
            }
        });
    }


    /**
     * 获取数据表清单
     */
    @ApiPostMapping(value = "/dc/base/retrieve_tables", desc = "MLang_bos-kwork-dc-tools-plugin_base_retrieve_tables_desc")
    public CustomApiResult<List<RetrieveTableResult>> retrieveTables(@ApiRequestBody @Valid RetrieveTablesParam param) {
        ApiResponse<List<RetrieveTableResult>> response = null;
        try {
            // The service is addressed by app qing_dw, service QingDwExternalService and method
            // retrieveTables, with the validated param as its only argument. The cast is
            // unchecked, so a payload of another element type only fails when the data is used
            // later.
            response = (ApiResponse<List<RetrieveTableResult>>) DispatchServiceHelper.invokeBOSService("qing_dw",
                    "QingDwExternalService", "retrieveTables", new Object[]{param});
        } catch (Exception e) {
            LogUtil.error("retrieve tables failed:", e);
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        // retrieveTables, retrieveFields and retrieveFieldValues follow the same call-then-map
        // pattern and differ only in the remote method name and the result type.
        if (isResponseSuccess(response)) {
            return CustomApiResult.success(response.getData());
        } else {
            return CustomApiResult.fail(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * 获取字段清单
     */
    @ApiPostMapping(value = "/dc/base/retrieve_fields", desc = "MLang_bos-kwork-dc-tools-plugin_base_retrieve_fields_desc")
    public CustomApiResult<List<RetrieveFieldResult>> retrieveFields(@ApiRequestBody @Valid RetrieveFieldsParam param) {
        ApiResponse<List<RetrieveFieldResult>> response = null;
        try {
            // Same remote service as retrieveTables, method retrieveFields.
            response = (ApiResponse<List<RetrieveFieldResult>>) DispatchServiceHelper.invokeBOSService("qing_dw",
                    "QingDwExternalService", "retrieveFields", new Object[]{param});
        } catch (Exception e) {
            LogUtil.error("retrieve fields failed:", e);
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        if (isResponseSuccess(response)) {
            return CustomApiResult.success(response.getData());
        } else {
            return CustomApiResult.fail(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * 获取字段枚举值
     */
    @ApiPostMapping(value = "/dc/base/retrieve_field_values", desc = "MLang_bos-kwork-dc-tools-plugin_base_retrieve_field_values_desc")
    public CustomApiResult<List<RetrieveFieldValueResult>> retrieveFieldValues(@ApiRequestBody @Valid RetrieveFieldValuesParam param) {
        ApiResponse<List<RetrieveFieldValueResult>> response = null;
        try {
            // Same remote service as retrieveTables, method retrieveFieldValues.
            response = (ApiResponse<List<RetrieveFieldValueResult>>) DispatchServiceHelper.invokeBOSService("qing_dw",
                    "QingDwExternalService", "retrieveFieldValues", new Object[]{param});
        } catch (Exception e) {
            LogUtil.error("retrieve field values failed:", e);
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        if (isResponseSuccess(response)) {
            return CustomApiResult.success(response.getData());
        } else {
            return CustomApiResult.fail(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * 加载目录树
     */
    @ApiPostMapping(value = "/dc/base/load_catalog_tree", desc = "MLang_bos-kwork-dc-tools-plugin_base_load_catalog_tree_desc")
    public CustomApiResult<List<DWCatalogNode>> loadCatalogTree() {
        ApiResponse<List<DWCatalogNode>> response = null;
        try {
            // The catalog tree needs no input; the inherited helper supplies the whole response.
            response = invokeLoadCatalogTree();
        } catch (Exception e) {
            LogUtil.error("load catalog tree error:", e);
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        if (isResponseSuccess(response)) {
            return CustomApiResult.success(response.getData());
        } else {
            return CustomApiResult.fail(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * 加载目录下的资源
     */
    @ApiPostMapping(value = "/dc/base/load_catalog_resources", desc = "MLang_bos-kwork-dc-tools-plugin_base_load_catalog_resources_desc")
    public CustomApiResult<DWCatalogTablesResponse> loadCatalogResources(@ApiRequestBody @Valid LoadCatalogResourcesParam param) {
        ApiResponse<DWCatalogTablesResponse> response = null;
        try {
            // Parameter validation runs first and its failure is returned without logging, while
            // errors from the remote load below are logged before being returned.
            checkLoadCatalogResourcesParam(param);
        } catch (IllegalArgumentException e) {
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        try {
            // Only the catalogId is forwarded; other fields of the param are not used by this
            // endpoint.
            response = invokeLoadCatalogResources(param.getCatalogId());
        } catch (Exception e) {
            LogUtil.error("load catalog resources error:", e);
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        if (isResponseSuccess(response)) {
            return CustomApiResult.success(response.getData());
        } else {
            return CustomApiResult.fail(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * Throws IllegalArgumentException when the param or its catalogId is null, and both callers
     * turn that into a failure result. Only null is rejected, so any non-null catalogId passes.
     */
    private void checkLoadCatalogResourcesParam(LoadCatalogResourcesParam param) {
        if (null == param) {
            throw new IllegalArgumentException("param can not be null.");
        }
        if (null == param.getCatalogId()) {
            throw new IllegalArgumentException("catalogId can not be null.");
        }
    }

    /**
     * 加载目录下的资源（V2版本）
     */
    @ApiPostMapping(value = "/dc/base/load_catalog_resources_v2", desc = "MLang_bos-kwork-dc-tools-plugin_base_load_catalog_resources_v2_desc")
    public CustomApiResult<DWCatalogTablesV2Response> loadCatalogResourcesV2(@ApiRequestBody @Valid LoadCatalogResourcesParam param) {
        ApiResponse<DWCatalogTablesV2Response> response = null;
        try {
            // Same validation and error mapping as loadCatalogResources; only the loader and the
            // response type differ.
            checkLoadCatalogResourcesParam(param);
        } catch (IllegalArgumentException e) {
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        try {
            response = invokeLoadCatalogResourcesV2(param.getCatalogId());
        } catch (Exception e) {
            LogUtil.error("load catalog resources v2 error:", e);
            return CustomApiResult.fail(ApiResponse.ApiCode.ERROR.getCode() + "", e.getMessage());
        }
        if (isResponseSuccess(response)) {
            return CustomApiResult.success(response.getData());
        } else {
            return CustomApiResult.fail(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * 将DefaultNode结构转换为GetAvailableTablesResponse
     */
    private GetAvailableTablesResponse convertToResponse(AbstractNode data) {
        // An input that is not a DefaultNode, or a root with a null dataspace list, yields an
        // empty response whose dataspace list was never set.
        GetAvailableTablesResponse response = new GetAvailableTablesResponse();

        if (data instanceof DefaultNode) {
            DefaultNode root = (DefaultNode) data;
            List<AbstractNode> nodes = root.getDataspaceList();
            if (nodes != null) {
                // The list is sized to the input, but may end up shorter because non-folder nodes
                // are skipped.
                List<GetAvailableTablesResponse.DataspaceItem> dataspaceItems = new ArrayList<>(nodes.size());

                for (AbstractNode node : nodes) {
                    // Only FolderNode children become dataspace items; other node kinds are
                    // dropped without notice. For example, a root holding two folders and one leaf
                    // gives two items.
                    if (node instanceof FolderNode) {
                        dataspaceItems.add(convertFolder((FolderNode) node));
                    }
                }

                response.setDataspaceList(dataspaceItems);
            }
        }

        return response;
    }

    /**
     * 转换FolderNode到DataspaceItem
     */
    private GetAvailableTablesResponse.DataspaceItem convertFolder(FolderNode folder) {
        // Copies the folder's dataspace id, name, creator and preset flag as they are. It then
        // converts the folder's tables.
        GetAvailableTablesResponse.DataspaceItem item = new GetAvailableTablesResponse.DataspaceItem();
        item.setDataspaceId(folder.getDataspaceId());
        item.setDataspaceName(folder.getDataspaceName());
        item.setCreatorName(folder.getCreatorName());
        item.setPreset(folder.isPreset());

        // 转换表列表
        List<AbstractNode> tableNodes = folder.getTableList();
        // A null table list leaves the item's table list unset, whereas a list with no LeafNode
        // entries gives an empty list.
        if (tableNodes != null) {
            List<GetAvailableTablesResponse.TableItem> tableItems = new ArrayList<>(tableNodes.size());

            for (AbstractNode tableNode : tableNodes) {
                // Entries that are not LeafNode are skipped, so only direct leaf children of the
                // folder are listed as tables.
                if (tableNode instanceof LeafNode) {
                    LeafNode leaf = (LeafNode) tableNode;
                    GetAvailableTablesResponse.TableItem tableItem = new GetAvailableTablesResponse.TableItem();
                    tableItem.setDataTaskId(leaf.getDataTaskId());
                    tableItem.setDataTaskName(leaf.getDataTaskName());
                    tableItem.setTableName(leaf.getTableName());
                    tableItem.setTableAlias(leaf.getTableAlias());
                    tableItem.setDataTaskType(leaf.getDataTaskType());
                    tableItems.add(tableItem);
                }
            }

            item.setTableList(tableItems);
        }
        return item;
    }



}
