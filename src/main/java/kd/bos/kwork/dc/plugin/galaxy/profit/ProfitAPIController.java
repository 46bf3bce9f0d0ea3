/*
 * Exposes fourteen profit-analysis endpoints over HTTP POST, grouped into context resolution,
 * company-level data and product-level data. Every endpoint follows the same path: the route
 * literal and request go to the inherited executeWithLogging, and the lambda passed with them
 * forwards the request to a remote method named exactly like the endpoint's Java method. The reply
 * is cast to the declared type and wrapped with CustomApiResult.success. Several endpoints share a
 * request class and are told apart only by the remote method name. Some return a single object and
 * some return a List. The controller keeps no state beyond the service name constant.
 */
package kd.bos.kwork.dc.plugin.galaxy.profit;

import com.kingdee.bos.qing.openapi.galaxy.profit.request.CompanyBudgetDataRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.CompanyElementCostRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.CompanyProductAnalDataRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.CompanyProfitContextRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.CompanySalesDataRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.ProductElementCostRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.ProductProfitContextRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.request.ProductSalesDataRequest;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanyCostBehaviorResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanyElementCostSumResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanyProductAnalDataResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanyProfitContextResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanySalesCostDiffResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanySalesSumDataResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.CompanySubMaterialCostDiffNResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.ProductElementCostResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.ProductMaterialCostResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.ProductProfitContextResponse;
import com.kingdee.bos.qing.openapi.galaxy.profit.response.ProductSalesDataResponse;

import java.util.List;

import javax.validation.Valid;

import kd.bos.kwork.dc.plugin.common.DcLoggingBaseController;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 银河API - 利润数据域控制器
 * 
 * 对外提供的利润数据查询API接口，包括公司/产品利润上下文、销售数据、成本数据等查询
 * 路由格式: /dc/profit/xxx 或 /dc/profit/xxx/xxx
 * 
 * 所有方法通过DispatchServiceHelper间接调用KworkDcToolsProfitService服务
 */
@ApiController(value = "qing_dw", desc = "MLang_bos-kwork-dc-tools-plugin_profit_desc")
public class ProfitAPIController extends DcLoggingBaseController {

    /**
     * This is the name sent with "qing_dw" on every dispatch from invokeService, so all fourteen
     * endpoints reach the same remote service.
     */
    private static final String SERVICE_NAME = "KworkDcToolsProfitService";

    // ==================== 上下文解析接口 ====================

    @ApiPostMapping(value = "/dc/profit/resolve_company_context",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_resolve_company_context_desc")
    public CustomApiResult<CompanyProfitContextResponse> resolveCompanyContext(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_resolve_company_context_request")
            @Valid CompanyProfitContextRequest request) {
        // The route literal repeats the mapping value and goes to executeWithLogging along with
        // the request. The two copies must stay in step when a route is renamed.
        return this.executeWithLogging("/dc/profit/resolve_company_context", request, () -> {
            // T is inferred as CompanyProfitContextResponse from this variable, so a reply of
            // another class throws ClassCastException here, before success is reached.
            CompanyProfitContextResponse result = invokeService("resolveCompanyContext", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/resolve_product_context",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_resolve_product_context_desc")
    public CustomApiResult<ProductProfitContextResponse> resolveProductContext(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_resolve_product_context_request")
            @Valid ProductProfitContextRequest request) {
        // This is the product-level counterpart of the company context endpoint. It has its own
        // request and response classes and the remote method "resolveProductContext".
        return this.executeWithLogging("/dc/profit/resolve_product_context", request, () -> {
            ProductProfitContextResponse result = invokeService("resolveProductContext", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 公司级数据接口 ====================

    @ApiPostMapping(value = "/dc/profit/company_data/sales",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_company_data_sales_desc")
    public CustomApiResult<CompanySalesSumDataResponse> getCompanySalesData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_company_data_request")
            @Valid CompanySalesDataRequest request) {
        // All six company-level endpoints use the same request description key,
        // "company_data_request", even though their request classes differ. The string is only a
        // description key and does not decide which class is bound.
        return this.executeWithLogging("/dc/profit/company_data/sales", request, () -> {
            CompanySalesSumDataResponse result = invokeService("getCompanySalesData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/company_data/element_cost",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_company_data_element_cost_desc")
    public CustomApiResult<CompanyElementCostSumResponse> getCompanyElementCostData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_company_data_request")
            @Valid CompanyElementCostRequest request) {
        // The element_cost and element_cost_behavior endpoints both take
        // CompanyElementCostRequest. Only the remote method name decides which computation runs,
        // so swapping the two strings would swap their results.
        return this.executeWithLogging("/dc/profit/company_data/element_cost", request, () -> {
            CompanyElementCostSumResponse result = invokeService("getCompanyElementCostData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/company_data/element_cost_behavior",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_company_data_element_cost_behavior_desc")
    public CustomApiResult<List<CompanyCostBehaviorResponse>> getCompanyCostBehaviorAnalData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_company_data_request")
            @Valid CompanyElementCostRequest request) {
        // The reply is cast to List<CompanyCostBehaviorResponse>. At runtime only the List part
        // can be checked, so the element types are not verified anywhere in this method.
        return this.executeWithLogging("/dc/profit/company_data/element_cost_behavior", request, () -> {
            // Nothing here reads the elements, so a list holding another element class still
            // reaches success. The mismatch would surface only where an element is later read as
            // CompanyCostBehaviorResponse.
            List<CompanyCostBehaviorResponse> result = invokeService("getCompanyCostBehaviorAnalData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/company_data/product_anal",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_company_data_product_anal_desc")
    public CustomApiResult<CompanyProductAnalDataResponse> getCompanyProductAnalData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_company_data_request")
            @Valid CompanyProductAnalDataRequest request) {
        // This takes its own CompanyProductAnalDataRequest and returns a single object, not a
        // list, even though it covers product analysis at company level.
        return this.executeWithLogging("/dc/profit/company_data/product_anal", request, () -> {
            CompanyProductAnalDataResponse result = invokeService("getCompanyProductAnalData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/company_data/sales_cost_diff",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_company_data_sales_cost_diff_desc")
    public CustomApiResult<CompanySalesCostDiffResponse> getCompanySalesCostDiffN(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_company_data_request")
            @Valid CompanyBudgetDataRequest request) {
        // The sales_cost_diff and sub_material_cost_diff endpoints both take
        // CompanyBudgetDataRequest. The remote method names end in "N" while the routes do not, so
        // search by the Java method name when tracing this call.
        return this.executeWithLogging("/dc/profit/company_data/sales_cost_diff", request, () -> {
            CompanySalesCostDiffResponse result = invokeService("getCompanySalesCostDiffN", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/company_data/sub_material_cost_diff",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_company_data_sub_material_cost_diff_desc")
    public CustomApiResult<CompanySubMaterialCostDiffNResponse> getCompanySubMaterialCostDiffN(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_company_data_request")
            @Valid CompanyBudgetDataRequest request) {
        // The response class is named CompanySubMaterialCostDiffNResponse, with the N, while the
        // sibling endpoint's class is CompanySalesCostDiffResponse, without it.
        return this.executeWithLogging("/dc/profit/company_data/sub_material_cost_diff", request, () -> {
            CompanySubMaterialCostDiffNResponse result = invokeService("getCompanySubMaterialCostDiffN", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 产品级数据接口 ====================

    @ApiPostMapping(value = "/dc/profit/product_data/sales",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_product_data_sales_desc")
    public CustomApiResult<List<ProductSalesDataResponse>> getProductSalesData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_product_data_request")
            @Valid ProductSalesDataRequest request) {
        // This is the only product-level endpoint that takes ProductSalesDataRequest. The other
        // five product endpoints share ProductElementCostRequest.
        return this.executeWithLogging("/dc/profit/product_data/sales", request, () -> {
            // As with the other list endpoints, only the List type is checked when the reply is
            // assigned. The ProductSalesDataResponse element type is taken on trust.
            List<ProductSalesDataResponse> result = invokeService("getProductSalesData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/product_data/element_cost",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_product_data_element_cost_desc")
    public CustomApiResult<List<ProductElementCostResponse>> getProductElementCostData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_product_data_request")
            @Valid ProductElementCostRequest request) {
        // This is the first of four endpoints that take ProductElementCostRequest and return
        // List<ProductElementCostResponse>. Their request and response shapes are identical, and
        // the remote method name is the only thing that tells them apart.
        return this.executeWithLogging("/dc/profit/product_data/element_cost", request, () -> {
            List<ProductElementCostResponse> result = invokeService("getProductElementCostData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/product_data/subelement_cost",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_product_data_subelement_cost_desc")
    public CustomApiResult<List<ProductElementCostResponse>> getProductSubElementCostData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_product_data_request")
            @Valid ProductElementCostRequest request) {
        // The route says subelement_cost while the remote method says
        // "getProductSubElementCostData", so the route and the method differ in casing and in the
        // word Data.
        return this.executeWithLogging("/dc/profit/product_data/subelement_cost", request, () -> {
            List<ProductElementCostResponse> result = invokeService("getProductSubElementCostData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/product_data/subelement_calres",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_product_data_subelement_calres_desc")
    public CustomApiResult<List<ProductElementCostResponse>> getProductSubElementCalResData(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_product_data_request")
            @Valid ProductElementCostRequest request) {
        // This has the same request and response classes as the element and subelement cost
        // endpoints. The calres route goes to the remote method "getProductSubElementCalResData".
        return this.executeWithLogging("/dc/profit/product_data/subelement_calres", request, () -> {
            List<ProductElementCostResponse> result = invokeService("getProductSubElementCalResData", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/product_data/noma_calres",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_product_data_noma_calres_desc")
    public CustomApiResult<List<ProductElementCostResponse>> getProductNoMaterialCalResult(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_product_data_request")
            @Valid ProductElementCostRequest request) {
        // The route token noma_calres corresponds to the remote method
        // "getProductNoMaterialCalResult". It returns the same list type as its three siblings.
        return this.executeWithLogging("/dc/profit/product_data/noma_calres", request, () -> {
            List<ProductElementCostResponse> result = invokeService("getProductNoMaterialCalResult", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/profit/product_data/material_calres",
            desc = "MLang_bos-kwork-dc-tools-plugin_profit_product_data_material_calres_desc")
    public CustomApiResult<ProductMaterialCostResponse> getProductMaterialCost(
            @ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_profit_product_data_request")
            @Valid ProductElementCostRequest request) {
        // This also takes ProductElementCostRequest, but unlike the four endpoints before it, it
        // returns a single ProductMaterialCostResponse rather than a list.
        return this.executeWithLogging("/dc/profit/product_data/material_calres", request, () -> {
            // The cast here is to a concrete class, so the runtime check covers the whole reply
            // rather than just a List wrapper.
            ProductMaterialCostResponse result = invokeService("getProductMaterialCost", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * 通过DispatchServiceHelper间接调用KworkDcToolsProfitService服务
     */
    @SuppressWarnings("unchecked")
    private <T> T invokeService(String methodName, Object request) {
        // The single request becomes a one-element argument array, and the reply is cast to T
        // without a runtime check because of erasure. Any dispatch exception passes straight back
        // into the calling lambda, since nothing here catches it.
        return (T) DispatchServiceHelper.invokeBOSService("qing_dw", SERVICE_NAME, methodName, new Object[]{request});
    }
}
