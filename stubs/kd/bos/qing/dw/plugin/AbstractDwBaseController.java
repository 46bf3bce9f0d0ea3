// Stand-in for the DW module's base controller: DW lookups through the QingDwExternalService and request reading.
package kd.bos.qing.dw.plugin;

import com.kingdee.bos.qing.openapi.dw.ApiResponse;
import com.kingdee.bos.qing.openapi.dw.response.AbstractNode;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogNode;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogTablesResponse;
import com.kingdee.bos.qing.openapi.dw.response.DWCatalogTablesV2Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import kd.bos.servicehelper.DispatchServiceHelper;

@SuppressWarnings("unchecked")
public abstract class AbstractDwBaseController {

    private static final String APP_ID = "qing_dw";
    private static final String SERVICE_NAME = "QingDwExternalService";

    protected ApiResponse<AbstractNode> getDwTables() {
        return (ApiResponse<AbstractNode>) DispatchServiceHelper.invokeBOSService(APP_ID, SERVICE_NAME,
                "getAvailableTables");
    }

    protected ApiResponse<List<DWCatalogNode>> invokeLoadCatalogTree() {
        return (ApiResponse<List<DWCatalogNode>>) DispatchServiceHelper.invokeBOSService(APP_ID, SERVICE_NAME,
                "loadCatalogTree");
    }

    protected ApiResponse<DWCatalogTablesResponse> invokeLoadCatalogResources(String catalogId) {
        return (ApiResponse<DWCatalogTablesResponse>) DispatchServiceHelper.invokeBOSService(APP_ID, SERVICE_NAME,
                "loadCatalogResources", catalogId);
    }

    protected ApiResponse<DWCatalogTablesV2Response> invokeLoadCatalogResourcesV2(String catalogId) {
        return (ApiResponse<DWCatalogTablesV2Response>) DispatchServiceHelper.invokeBOSService(APP_ID, SERVICE_NAME,
                "loadCatalogResourcesV2", catalogId);
    }

    protected boolean isResponseSuccess(ApiResponse<?> response) {
        return response != null && response.getCode() == ApiResponse.ApiCode.SUCCESS.getCode();
    }

    protected String readRequestBody(HttpServletRequest request) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = request.getInputStream()) {
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                body.write(buffer, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
