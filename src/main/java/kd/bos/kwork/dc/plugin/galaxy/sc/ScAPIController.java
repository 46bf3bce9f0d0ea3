/*
 * Exposes supply-chain analysis queries as POST endpoints under /dc/sc and forwards each one,
 * unchanged except for a period default, to a remote BOS service. Every endpoint follows the same
 * path: the validated request body and the route string go to the inherited executeWithLogging
 * together with a lambda. The lambda fills an empty period with the current month, dispatches by
 * method name through invokeService, and wraps the result in CustomApiResult.success. The only
 * shared state is the SERVICE_NAME constant. Request objects are changed in place, so
 * applyDefaultPeriod must run before invokeService for the service to see the filled period.
 */
package kd.bos.kwork.dc.plugin.galaxy.sc;

import com.kingdee.bos.qing.openapi.galaxy.sc.request.CompanyInventoryRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.DullPredictOverviewRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.DullSaleAgeSheetRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.DullSaleSaleSheetRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.ExpiryAnalysisRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.FutureDullRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.GenerateReportRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.MaterialDetailRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.MaterialGroupTreeRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.MaterialListRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.MonthlySummaryRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.MoqAnalyzerRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.OrgQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.PromotionDetailRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.ReasonAnalysisRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.ScrappedMaterialRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.SimilarMaterialDownloadRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.SimilarMaterialGlobalStatRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.SimilarMaterialListRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.SimilarMaterialTreeGraphRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.SimilarMaterialTreeRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.SourceGraphRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.StagnantTransferRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.TopDataRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.request.TurnoverRateRequest;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.CompanyInventoryResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.CustomerTopResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.DullPredictOverviewResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.DullSaleAgeSheetResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.DullSaleSaleSheetResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.ExpiryAnalysisResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.FutureDullResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.GenerateReportResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MaterialCategorySummaryResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MaterialCategoryTopResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MaterialDetailResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MaterialGroupTreeResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MaterialListResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MonthlySummaryResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.MoqAnalyzerResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.OrgInfoResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.OrganizationTopResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.ProjectTopResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.PromotionDetailResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.ReasonAnalysisResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.ReasonDetailAnalysisResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.ScrappedMaterialResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.SimilarMaterialDownloadResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.SimilarMaterialGlobalStatResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.SimilarMaterialListResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.SimilarMaterialTreeGraphResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.SimilarMaterialTreeResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.SourceGraphResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.StagnantTransferResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.TurnoverRateResponse;
import com.kingdee.bos.qing.openapi.galaxy.sc.response.WarehouseTopResponse;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.validation.Valid;

import kd.bos.kwork.dc.plugin.common.DcLoggingBaseController;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * SC (Supply Chain) OpenAPI 控制器
 * 包含所有SC相关的API接口（TopN、汇总、呆滞分析、库存、分析等）
 */
@ApiController(value = "qing_dw", desc = "MLang_bos-kwork-dc-tools-plugin_sc_desc")
public class ScAPIController extends DcLoggingBaseController {

    /**
     * Used with the application id qing_dw for every dispatch, so changing it redirects all
     * endpoints in this controller at once; the remote service must expose one method per name
     * string passed to invokeService below.
     */
    private static final String SERVICE_NAME = "KworkDcToolsScService";

    // ==================== Top Data 接口 ====================

    @ApiPostMapping(value = "/dc/sc/top_data/customer", desc = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_customer_desc")
    public CustomApiResult<CustomerTopResponse> customerTop(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_request") @Valid TopDataRequest request) {
        // The route literal handed to executeWithLogging is a copy of the annotation value, and
        // nothing ties the two together; when a path changes, both strings in each endpoint must
        // be edited, or the value passed along will no longer match the mapped route.
        return executeWithLogging("/dc/sc/top_data/customer", request, () -> {
            // Runs inside the lambda, so the period is filled only when executeWithLogging invokes
            // the lambda, and it mutates the same object that is then sent to the service. A null
            // or blank period becomes the current year and month, zero-padded, so any day in March
            // yields the year followed by -03.
            applyDefaultPeriod(request);
            // The method name string is the only link to the remote implementation, so a typo
            // fails at runtime, not at compile time. T is inferred from this variable's type, and
            // because the cast inside invokeService is unchecked, a wrong return type from the
            // service shows up as a ClassCastException on this assignment.
            CustomerTopResponse result = invokeService("customerTop", request);
            // Whatever the service returned is wrapped as-is, including null, because no check
            // sits between the dispatch and success.
            return CustomApiResult.success(result);
        });
    }

    /**
     * Takes the same TopDataRequest and request-body description key as the customer route; only
     * the response type and the dispatched method name differ, so a field added to TopDataRequest
     * reaches all five top-ranking routes.
     */
    @ApiPostMapping(value = "/dc/sc/top_data/organization", desc = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_organization_desc")
    public CustomApiResult<OrganizationTopResponse> organizationTop(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_request") @Valid TopDataRequest request) {
        return executeWithLogging("/dc/sc/top_data/organization", request, () -> {
            // Same ordering rule as every endpoint: the default period is set first because the
            // request object itself is what the dispatch sends.
            applyDefaultPeriod(request);
            // OrganizationTopResponse is enforced only by this local variable; the remote result
            // is not checked before this assignment.
            OrganizationTopResponse result = invokeService("organizationTop", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Project ranking differs from the other TopDataRequest routes only in the dispatched name and
     * the response type.
     */
    @ApiPostMapping(value = "/dc/sc/top_data/project", desc = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_project_desc")
    public CustomApiResult<ProjectTopResponse> projectTop(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_request") @Valid TopDataRequest request) {
        return executeWithLogging("/dc/sc/top_data/project", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to projectTop; renaming the remote method without updating this string
            // breaks the route at runtime only.
            ProjectTopResponse result = invokeService("projectTop", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Warehouse ranking, again built on TopDataRequest; the four top_data paths share a prefix,
     * but each maps to its own service method.
     */
    @ApiPostMapping(value = "/dc/sc/top_data/warehouse", desc = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_warehouse_desc")
    public CustomApiResult<WarehouseTopResponse> warehouseTop(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_request") @Valid TopDataRequest request) {
        return executeWithLogging("/dc/sc/top_data/warehouse", request, () -> {
            applyDefaultPeriod(request);
            // The result type comes from this assignment, so WarehouseTopResponse must match what
            // the remote warehouseTop returns.
            WarehouseTopResponse result = invokeService("warehouseTop", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Sits outside the top_data path but takes the same TopDataRequest and the same request
     * description key as the four routes above.
     */
    @ApiPostMapping(value = "/dc/sc/material_category_top", desc = "MLang_bos-kwork-dc-tools-plugin_sc_material_category_top_desc")
    public CustomApiResult<MaterialCategoryTopResponse> materialCategoryTop(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_top_data_request") @Valid TopDataRequest request) {
        return executeWithLogging("/dc/sc/material_category_top", request, () -> {
            applyDefaultPeriod(request);
            // The dispatched name materialCategoryTop matches the Java method name; the route path
            // uses the underscore form instead.
            MaterialCategoryTopResponse result = invokeService("materialCategoryTop", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 汇总类接口 ====================

    @ApiPostMapping(value = "/dc/sc/material_category_summary", desc = "MLang_bos-kwork-dc-tools-plugin_sc_material_category_summary_desc")
    public CustomApiResult<MaterialCategorySummaryResponse> materialCategorySummary(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_monthly_summary_request") @Valid MonthlySummaryRequest request) {
        // Uses MonthlySummaryRequest, the same body type as the monthly summary route below, but
        // dispatches to a different service method and expects a different response type.
        return executeWithLogging("/dc/sc/material_category_summary", request, () -> {
            applyDefaultPeriod(request);
            MaterialCategorySummaryResponse result = invokeService("materialCategorySummary", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Shares its request type and description key with the material category summary route; a
     * change to MonthlySummaryRequest affects both.
     */
    @ApiPostMapping(value = "/dc/sc/monthly_summary", desc = "MLang_bos-kwork-dc-tools-plugin_sc_monthly_summary_desc")
    public CustomApiResult<MonthlySummaryResponse> monthlySummary(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_monthly_summary_request") @Valid MonthlySummaryRequest request) {
        return executeWithLogging("/dc/sc/monthly_summary", request, () -> {
            // The period default is applied here too, so a summary sent without a period covers
            // only the current month as the server clock sees it.
            applyDefaultPeriod(request);
            MonthlySummaryResponse result = invokeService("monthlySummary", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 过期/呆滞预测接口 ====================

    @ApiPostMapping(value = "/dc/sc/expiry_analysis", desc = "MLang_bos-kwork-dc-tools-plugin_sc_expiry_analysis_desc")
    public CustomApiResult<ExpiryAnalysisResponse> expiryAnalysis(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_expiry_analysis_request") @Valid ExpiryAnalysisRequest request) {
        // Expiry analysis follows the shared pattern; ExpiryAnalysisRequest goes to the service
        // unchanged except for the period.
        return executeWithLogging("/dc/sc/expiry_analysis", request, () -> {
            applyDefaultPeriod(request);
            // The name passed must equal the remote method name expiryAnalysis exactly, including
            // case.
            ExpiryAnalysisResponse result = invokeService("expiryAnalysis", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Future stagnation prediction; its request and response types are specific to this route.
     */
    @ApiPostMapping(value = "/dc/sc/future_dull", desc = "MLang_bos-kwork-dc-tools-plugin_sc_future_dull_desc")
    public CustomApiResult<FutureDullResponse> futureDull(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_future_dull_request") @Valid FutureDullRequest request) {
        return executeWithLogging("/dc/sc/future_dull", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to futureDull with the request as the sole argument.
            FutureDullResponse result = invokeService("futureDull", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/sc/turnover_rate", desc = "MLang_bos-kwork-dc-tools-plugin_sc_turnover_rate_desc")
    public CustomApiResult<TurnoverRateResponse> turnoverRate(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_turnover_rate_request") @Valid TurnoverRateRequest request) {
        return executeWithLogging("/dc/sc/turnover_rate", request, () -> {
            applyDefaultPeriod(request);
            // TurnoverRateResponse is checked against the remote result only at this assignment.
            TurnoverRateResponse result = invokeService("turnoverRate", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * The names differ between layers: the path says inventory_age_detail_promotion, while the
     * types are PromotionDetailRequest and PromotionDetailResponse. Search by the dispatched
     * string inventoryAgeDetailPromotion to find the service method.
     */
    @ApiPostMapping(value = "/dc/sc/inventory_age_detail_promotion", desc = "MLang_bos-kwork-dc-tools-plugin_sc_inventory_age_detail_promotion_desc")
    public CustomApiResult<PromotionDetailResponse> inventoryAgeDetailPromotion(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_promotion_detail_request") @Valid PromotionDetailRequest request) {
        return executeWithLogging("/dc/sc/inventory_age_detail_promotion", request, () -> {
            applyDefaultPeriod(request);
            // The dispatched name follows the Java method name, not the request type name.
            PromotionDetailResponse result = invokeService("inventoryAgeDetailPromotion", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 呆滞预测接口 ====================

    /**
     * 呆滞预测概览 - 查询呆滞预测概览统计数据
     *
     * @param request 请求参数
     * @return 呆滞预测概览响应数据
     */
    @ApiPostMapping(value = "/dc/sc/dull_predict/overview", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_predict_overview_desc")
    public CustomApiResult<DullPredictOverviewResponse> dullPredictOverview(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_dull_predict_overview_request") @Valid DullPredictOverviewRequest request) {
        // Overview statistics for the stagnation prediction group; the four routes under
        // dull_predict each take their own request type.
        return executeWithLogging("/dc/sc/dull_predict/overview", request, () -> {
            applyDefaultPeriod(request);
            DullPredictOverviewResponse result = invokeService("dullPredictOverview", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * 生成呆滞预测报告
     *
     * @param request 请求参数
     * @return 生成报告响应数据
     */
    @ApiPostMapping(value = "/dc/sc/dull_predict/generate_report", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_predict_generate_report_desc")
    public CustomApiResult<GenerateReportResponse> dullPredictReport(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_generate_report_request") @Valid GenerateReportRequest request) {
        // The route says generate_report and the types are GenerateReportRequest and
        // GenerateReportResponse, but both the Java method and the dispatched name are
        // dullPredictReport, so a search for generate_report will not find the service method.
        return executeWithLogging("/dc/sc/dull_predict/generate_report", request, () -> {
            applyDefaultPeriod(request);
            // The report result is wrapped like any query result; no file or stream handling
            // happens in this controller.
            GenerateReportResponse result = invokeService("dullPredictReport", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * 物料明细 - 查询物料明细数据
     *
     * @param request 请求参数
     * @return 物料明细响应数据
     */
    @ApiPostMapping(value = "/dc/sc/dull_predict/material_detail", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_predict_material_detail_desc")
    public CustomApiResult<MaterialDetailResponse> materialDetail(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_material_detail_request") @Valid MaterialDetailRequest request) {
        // Material detail within the dull_predict group; the period default is applied even when
        // the caller targets specific materials.
        return executeWithLogging("/dc/sc/dull_predict/material_detail", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to materialDetail with MaterialDetailRequest as the only argument.
            MaterialDetailResponse result = invokeService("materialDetail", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * 物料分组树 - 查询物料分组树形结构
     *
     * @param request 请求参数
     * @return 物料分组树响应数据
     */
    @ApiPostMapping(value = "/dc/sc/dull_predict/material_group_tree", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_predict_material_group_tree_desc")
    public CustomApiResult<MaterialGroupTreeResponse> materialGroupTree(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_material_group_tree_request") @Valid MaterialGroupTreeRequest request) {
        // Group tree query; the tree shape is built entirely by the service and passed through
        // unchanged.
        return executeWithLogging("/dc/sc/dull_predict/material_group_tree", request, () -> {
            applyDefaultPeriod(request);
            // MaterialGroupTreeResponse is the expected type, and a mismatch fails here with a
            // ClassCastException.
            MaterialGroupTreeResponse result = invokeService("materialGroupTree", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * 物料列表 - 查询物料列表数据
     *
     * @param request 请求参数
     * @return 物料列表响应数据
     */
    @ApiPostMapping(value = "/dc/sc/dull_predict/material_list", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_predict_material_list_desc")
    public CustomApiResult<MaterialListResponse> materialList(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_material_list_request") @Valid MaterialListRequest request) {
        // Material list route in the dull_predict group; paging or filters, if any, travel inside
        // MaterialListRequest untouched.
        return executeWithLogging("/dc/sc/dull_predict/material_list", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to materialList; the returned list object is not inspected here.
            MaterialListResponse result = invokeService("materialList", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 基础数据接口 ====================

    @ApiPostMapping(value = "/dc/sc/org_query", desc = "MLang_bos-kwork-dc-tools-plugin_sc_org_query_desc")
    public CustomApiResult<List<OrgInfoResponse>> orgQuery(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_org_query_request") @Valid OrgQueryRequest request) {
        // Returns a bare List instead of a single response object, so T is inferred as List of
        // OrgInfoResponse.
        return executeWithLogging("/dc/sc/org_query", request, () -> {
            // Called here like everywhere else. For a request type without a public getPeriod and
            // setPeriod(String) pair, the helper leaves the request unchanged.
            applyDefaultPeriod(request);
            // Erasure means only the List type is checked on assignment; a wrong element type
            // passes here and fails later, wherever an element is read as OrgInfoResponse.
            List<OrgInfoResponse> result = invokeService("orgQuery", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 分析类接口 ====================

    @ApiPostMapping(value = "/dc/sc/reason_analysis", desc = "MLang_bos-kwork-dc-tools-plugin_sc_reason_analysis_desc")
    public CustomApiResult<ReasonAnalysisResponse> reasonAnalysis(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_reason_analysis_request") @Valid ReasonAnalysisRequest request) {
        // Reason analysis and the detail route below share ReasonAnalysisRequest, so the same body
        // can be sent to either.
        return executeWithLogging("/dc/sc/reason_analysis", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to reasonAnalysis; the detail route uses a separate service method with
            // the same input.
            ReasonAnalysisResponse result = invokeService("reasonAnalysis", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * The request description key is the reason_analysis one, reused from the route above, while
     * the route and response description are specific to the detail view.
     */
    @ApiPostMapping(value = "/dc/sc/reason_detail_analysis", desc = "MLang_bos-kwork-dc-tools-plugin_sc_reason_detail_analysis_desc")
    public CustomApiResult<ReasonDetailAnalysisResponse> reasonDetailAnalysis(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_reason_analysis_request") @Valid ReasonAnalysisRequest request) {
        return executeWithLogging("/dc/sc/reason_detail_analysis", request, () -> {
            applyDefaultPeriod(request);
            // Only the dispatched name and the response type separate this endpoint from
            // reasonAnalysis.
            ReasonDetailAnalysisResponse result = invokeService("reasonDetailAnalysis", request);
            return CustomApiResult.success(result);
        });
    }

    @ApiPostMapping(value = "/dc/sc/moq_analyzer", desc = "MLang_bos-kwork-dc-tools-plugin_sc_moq_analyzer_desc")
    public CustomApiResult<MoqAnalyzerResponse> moqAnalyzer(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_moq_analyzer_request") @Valid MoqAnalyzerRequest request) {
        return executeWithLogging("/dc/sc/moq_analyzer", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to moqAnalyzer; the result type must be MoqAnalyzerResponse or the
            // assignment throws.
            MoqAnalyzerResponse result = invokeService("moqAnalyzer", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 报废材料接口 ====================

    @ApiPostMapping(value = "/dc/sc/scrapped_material", desc = "MLang_bos-kwork-dc-tools-plugin_sc_scrapped_material_desc")
    public CustomApiResult<ScrappedMaterialResponse> scrappedMaterial(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_scrapped_material_request") @Valid ScrappedMaterialRequest request) {
        // Scrapped material query; this controller adds no filtering of its own.
        return executeWithLogging("/dc/sc/scrapped_material", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to scrappedMaterial with the mutated request.
            ScrappedMaterialResponse result = invokeService("scrappedMaterial", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 库存拨转接口 ====================

    @ApiPostMapping(value = "/dc/sc/stagnant_transfer", desc = "MLang_bos-kwork-dc-tools-plugin_sc_stagnant_transfer_desc")
    public CustomApiResult<StagnantTransferResponse> stagnantTransfer(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_stagnant_transfer_request") @Valid StagnantTransferRequest request) {
        // Stagnant inventory transfer route; it is read-only here and simply forwards the request.
        return executeWithLogging("/dc/sc/stagnant_transfer", request, () -> {
            applyDefaultPeriod(request);
            // The dispatched name stagnantTransfer must exist on the remote service with a single
            // parameter.
            StagnantTransferResponse result = invokeService("stagnantTransfer", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 库存接口 ====================

    @ApiPostMapping(value = "/dc/sc/company_inventory", desc = "MLang_bos-kwork-dc-tools-plugin_sc_company_inventory_desc")
    public CustomApiResult<CompanyInventoryResponse> companyInventory(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_company_inventory_request") @Valid CompanyInventoryRequest request) {
        // Company inventory query; the period default means an omitted period targets the current
        // month.
        return executeWithLogging("/dc/sc/company_inventory", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to companyInventory and expects CompanyInventoryResponse back.
            CompanyInventoryResponse result = invokeService("companyInventory", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 呆滞销售分析接口 ====================

    @ApiPostMapping(value = "/dc/sc/dull_sale/sale_sheet", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_sale_sale_sheet_desc")
    public CustomApiResult<DullSaleSaleSheetResponse> dullSaleSaleSheet(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_dull_sale_sale_sheet_request") @Valid DullSaleSaleSheetRequest request) {
        // First of two dull_sale routes; each has its own request and response type despite the
        // shared prefix.
        return executeWithLogging("/dc/sc/dull_sale/sale_sheet", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to dullSaleSaleSheet.
            DullSaleSaleSheetResponse result = invokeService("dullSaleSaleSheet", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Age sheet counterpart of the sale sheet route, with its own request type and description
     * key.
     */
    @ApiPostMapping(value = "/dc/sc/dull_sale/age_sheet", desc = "MLang_bos-kwork-dc-tools-plugin_sc_dull_sale_age_sheet_desc")
    public CustomApiResult<DullSaleAgeSheetResponse> dullSaleAgeSheet(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_dull_sale_age_sheet_request") @Valid DullSaleAgeSheetRequest request) {
        return executeWithLogging("/dc/sc/dull_sale/age_sheet", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to dullSaleAgeSheet; its result is wrapped without changes.
            DullSaleAgeSheetResponse result = invokeService("dullSaleAgeSheet", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 来源图接口 ====================

    @ApiPostMapping(value = "/dc/sc/source_graph", desc = "MLang_bos-kwork-dc-tools-plugin_sc_source_graph_desc")
    public CustomApiResult<SourceGraphResponse> sourceGraph(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_source_graph_request") @Valid SourceGraphRequest request) {
        // Source graph route; the graph structure is produced entirely by the service.
        return executeWithLogging("/dc/sc/source_graph", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to sourceGraph with the request as the sole argument.
            SourceGraphResponse result = invokeService("sourceGraph", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 相似物料接口 ====================

    @ApiPostMapping(value = "/dc/sc/similar_material/list", desc = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_list_desc")
    public CustomApiResult<SimilarMaterialListResponse> similarMaterialList(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_list_request") @Valid SimilarMaterialListRequest request) {
        // First of five similar_material routes; each takes its own request type and dispatches to
        // its own service method.
        return executeWithLogging("/dc/sc/similar_material/list", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to similarMaterialList.
            SimilarMaterialListResponse result = invokeService("similarMaterialList", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Global statistics for similar materials, with its own request and response types.
     */
    @ApiPostMapping(value = "/dc/sc/similar_material/global_stat", desc = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_global_stat_desc")
    public CustomApiResult<SimilarMaterialGlobalStatResponse> similarMaterialGlobalStat(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_global_stat_request") @Valid SimilarMaterialGlobalStatRequest request) {
        return executeWithLogging("/dc/sc/similar_material/global_stat", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to similarMaterialGlobalStat.
            SimilarMaterialGlobalStatResponse result = invokeService("similarMaterialGlobalStat", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Tree view of similar materials; the tree_graph route below is a separate method with
     * separate types.
     */
    @ApiPostMapping(value = "/dc/sc/similar_material/tree", desc = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_tree_desc")
    public CustomApiResult<SimilarMaterialTreeResponse> similarMaterialTree(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_tree_request") @Valid SimilarMaterialTreeRequest request) {
        return executeWithLogging("/dc/sc/similar_material/tree", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to similarMaterialTree.
            SimilarMaterialTreeResponse result = invokeService("similarMaterialTree", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Graph form of the similar material tree, kept apart from the plain tree route.
     */
    @ApiPostMapping(value = "/dc/sc/similar_material/tree_graph", desc = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_tree_graph_desc")
    public CustomApiResult<SimilarMaterialTreeGraphResponse> similarMaterialTreeGraph(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_tree_graph_request") @Valid SimilarMaterialTreeGraphRequest request) {
        return executeWithLogging("/dc/sc/similar_material/tree_graph", request, () -> {
            applyDefaultPeriod(request);
            // Dispatches to similarMaterialTreeGraph.
            SimilarMaterialTreeGraphResponse result = invokeService("similarMaterialTreeGraph", request);
            return CustomApiResult.success(result);
        });
    }

    /**
     * Despite the download path, the result returns in the same CustomApiResult envelope as every
     * other route, and no stream is written here.
     */
    @ApiPostMapping(value = "/dc/sc/similar_material/download", desc = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_download_desc")
    public CustomApiResult<SimilarMaterialDownloadResponse> similarMaterialDownload(@ApiRequestBody(value = "MLang_bos-kwork-dc-tools-plugin_sc_similar_material_download_request") @Valid SimilarMaterialDownloadRequest request) {
        return executeWithLogging("/dc/sc/similar_material/download", request, () -> {
            applyDefaultPeriod(request);
            // Whatever SimilarMaterialDownloadResponse holds is wrapped unchanged, with no
            // post-processing.
            SimilarMaterialDownloadResponse result = invokeService("similarMaterialDownload", request);
            return CustomApiResult.success(result);
        });
    }

    // ==================== 辅助方法 ====================

    /**
     * 调用BOS服务
     */
    @SuppressWarnings("unchecked")
    private <T> T invokeService(String methodName, Object request) {
        // Sends the request as a one-element argument array, so the remote method must take
        // exactly one parameter that accepts the request type. The cast to T is unchecked, so no
        // type check happens here; it happens at the caller's assignment.
        return (T) DispatchServiceHelper.invokeBOSService("qing_dw", SERVICE_NAME, methodName, new Object[]{request});
    }

    /**
     * 应用默认期间：当request对象包含period字段且为空时，自动填充当前月份
     * 通过反射实现
     */
    private void applyDefaultPeriod(Object request) {
        // Any reflection failure other than a missing method, such as a getter or setter that
        // throws, is swallowed, leaving the period as it was while the endpoint goes on to
        // dispatch.
        try {
            // getMethod sees only public methods, inherited ones included, so a period getter that
            // is not public counts as absent.
            Method getPeriod = request.getClass().getMethod("getPeriod");
            // The setter must take exactly String; a request with getPeriod but no
            // setPeriod(String) throws NoSuchMethodException here and keeps its empty period.
            Method setPeriod = request.getClass().getMethod("setPeriod", String.class);
            // The period is read as Object, so a non-String period is handled by the check below.
            Object period = getPeriod.invoke(request);
            // Blank strings count as empty: a value of three spaces trims to "" and is replaced. A
            // non-null value that is not a String is never replaced.
            if (period == null || (period instanceof String && ((String) period).trim().isEmpty())) {
                // LocalDate.now uses the server's default time zone, so near a month boundary the
                // default follows the server clock, not the caller's.
                String defaultPeriod = LocalDate.now()
                    .format(DateTimeFormatter.ofPattern("yyyy-MM"));
                // Mutates the caller's request in place; the same object is what invokeService
                // later sends to the service.
                setPeriod.invoke(request, defaultPeriod);
            }
        } catch (NoSuchMethodException e) {
            // request没有period字段，跳过（说明该请求不需要period）
        } catch (Exception e) {
            // 反射失败，不影响主流程
        }
    }
}
