/*
 * Exposes ten financial query endpoints over HTTP POST, and each one only relays the request. The
 * request body, marked @Valid, is passed with its route literal to the inherited
 * executeWithLogging together with a lambda. The lambda forwards the request unchanged to a remote
 * service method chosen by a name string, casts the reply to the endpoint's response type and
 * wraps it with CustomApiResult.success. The only state the controller holds is the constant
 * service name, so endpoints share nothing between calls and can be called in any order.
 */
package kd.bos.kwork.dc.plugin.galaxy.fi;

import com.kingdee.bos.qing.openapi.galaxy.fi.request.AcctBalQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.BalanceSheetQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.CashFlowQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.DimensionDataRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.DrillBalanceRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.MetadataQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.ProfitStatementQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.ResolveContextRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.RptItemDataQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.request.VoucherQueryRequest;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.AcctBalQueryResponse;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.DimensionDataQueryResponse;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.MetadataQueryResponse;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.ResolveContextResponse;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.RptItemDataQueryResponse;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.ToolResponseData;
import com.kingdee.bos.qing.openapi.galaxy.fi.response.VoucherQueryResponse;

import javax.validation.Valid;

import kd.bos.kwork.dc.plugin.common.DcLoggingBaseController;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 银河API - 财务数据域控制器
 * 
 * 对外提供的财务数据查询API接口，包括资产负债表、现金流量表、利润表等查询
 * 路由格式: /dc/fi/xxx
 * 
 * 所有方法通过DispatchServiceHelper间接调用KworkDcToolsFiService服务
 */
@ApiController(value = "qing_dw", desc = "MLang_bos-kwork-dc-tools-plugin_fi_desc")
public class FiAPIController extends DcLoggingBaseController {

    /**
     * Every call to invokeService passes this name, and the literal "qing_dw" goes beside it, so
     * editing it sends all ten endpoints to a different service at once.
     */
    private static final String SERVICE_NAME = "KworkDcToolsFiService";

	/**
	 * 财务相关服务
	 * 
	 */
	@ApiPostMapping(value = "/dc/fi/balance_sheet", desc = "MLang_bos-kwork-dc-tools-plugin_fi_balance_sheet_desc")
	public CustomApiResult<ToolResponseData> queryBalanceSheet(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_balance_sheet_request")
			@Valid BalanceSheetQueryRequest request) {
		// The route literal is the same as the @ApiPostMapping value, and every endpoint keeps the
		// two strings identical, so changing a route means editing both. Whatever
		// executeWithLogging returns for the lambda is returned here unchanged.
		return this.executeWithLogging("/dc/fi/balance_sheet", request, () -> {
			// The remote method name is the controller method's own name rather than the
			// snake_case route. The name is a plain string, so the compiler cannot catch a typo or
			// a rename on either side. T is inferred as ToolResponseData from this local variable,
			// and the check happens here.
			ToolResponseData result = invokeService("queryBalanceSheet", request);
			// No null check comes before success, so a null service result is passed to it as is.
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/cash_flow_statement", desc = "MLang_bos-kwork-dc-tools-plugin_fi_cash_flow_statement_desc")
	public CustomApiResult<ToolResponseData> queryCashFlowStatement(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_cash_flow_statement_request")
			@Valid CashFlowQueryRequest request) {
		// This follows the same relay pattern as the balance sheet endpoint. Only the route, the
		// request type and the remote method name "queryCashFlowStatement" differ.
		return this.executeWithLogging("/dc/fi/cash_flow_statement", request, () -> {
			ToolResponseData result = invokeService("queryCashFlowStatement", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/profit_statement", desc = "MLang_bos-kwork-dc-tools-plugin_fi_profit_statement_desc")
	public CustomApiResult<ToolResponseData> queryProfitStatement(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_profit_statement_request")
			@Valid ProfitStatementQueryRequest request) {
		// This also returns ToolResponseData, so the three statement endpoints share a single
		// response type and differ only in their request classes.
		return this.executeWithLogging("/dc/fi/profit_statement", request, () -> {
			ToolResponseData result = invokeService("queryProfitStatement", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/resolve_context", desc = "MLang_bos-kwork-dc-tools-plugin_fi_resolve_context_desc")
	public CustomApiResult<ResolveContextResponse> resolveContext(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_resolve_context_request")
			@Valid ResolveContextRequest request) {
		// Unlike the statement endpoints, the reply is cast to ResolveContextResponse. A service
		// that returned ToolResponseData here would fail the cast when it is assigned in the
		// lambda.
		return this.executeWithLogging("/dc/fi/resolve_context", request, () -> {
			ResolveContextResponse result = invokeService("resolveContext", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/metadata", desc = "MLang_bos-kwork-dc-tools-plugin_fi_metadata_desc")
	public CustomApiResult<MetadataQueryResponse> queryMetadata(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_metadata_request")
			@Valid MetadataQueryRequest request) {
		// The reply is typed as MetadataQueryResponse, and the request goes to the remote method
		// "queryMetadata" unchanged.
		return this.executeWithLogging("/dc/fi/metadata", request, () -> {
			MetadataQueryResponse result = invokeService("queryMetadata", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/dimension_data", desc = "MLang_bos-kwork-dc-tools-plugin_fi_dimension_data_desc")
	public CustomApiResult<DimensionDataQueryResponse> queryDimensionData(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_dimension_data_request")
			@Valid DimensionDataRequest request) {
		// The request class is DimensionDataRequest, while the response class is
		// DimensionDataQueryResponse, so the two names do not mirror each other.
		return this.executeWithLogging("/dc/fi/dimension_data", request, () -> {
			DimensionDataQueryResponse result = invokeService("queryDimensionData", request);
			return CustomApiResult.success(result);
		});
	}

	/**
	 * 财务工具服务
	 * - 凭证查询
	 * - 按报表项下钻查询余额
	 * - 科目余额表查询
	 * - 报表项目数据查询
	 */
	@ApiPostMapping(value = "/dc/fi/voucher_query", desc = "MLang_bos-kwork-dc-tools-plugin_fi_voucher_query_desc")
	public CustomApiResult<VoucherQueryResponse> queryVouchers(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_voucher_query_request")
			@Valid VoucherQueryRequest request) {
		// The route is voucher_query, but the remote method is "queryVouchers", plural, which
		// matches this Java method name.
		return this.executeWithLogging("/dc/fi/voucher_query", request, () -> {
			VoucherQueryResponse result = invokeService("queryVouchers", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/drill_balance", desc = "MLang_bos-kwork-dc-tools-plugin_fi_drill_balance_desc")
	public CustomApiResult<ToolResponseData> drillToBalanceByRptItem(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_drill_balance_request")
			@Valid DrillBalanceRequest request) {
		// The route drill_balance maps to the remote method "drillToBalanceByRptItem", so the
		// route text alone cannot be used to find the service method.
		return this.executeWithLogging("/dc/fi/drill_balance", request, () -> {
			ToolResponseData result = invokeService("drillToBalanceByRptItem", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/account_balance", desc = "MLang_bos-kwork-dc-tools-plugin_fi_account_balance_desc")
	public CustomApiResult<AcctBalQueryResponse> queryAccountBalance(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_account_balance_request")
			@Valid AcctBalQueryRequest request) {
		// The route account_balance maps to "queryAccountBalance", and the reply is cast to
		// AcctBalQueryResponse.
		return this.executeWithLogging("/dc/fi/account_balance", request, () -> {
			AcctBalQueryResponse result = invokeService("queryAccountBalance", request);
			return CustomApiResult.success(result);
		});
	}

	@ApiPostMapping(value = "/dc/fi/rpt_item_data", desc = "MLang_bos-kwork-dc-tools-plugin_fi_rpt_item_data_desc")
	public CustomApiResult<RptItemDataQueryResponse> queryRptItemData(
			@ApiRequestBody("MLang_bos-kwork-dc-tools-plugin_fi_rpt_item_data_request")
			@Valid RptItemDataQueryRequest request) {
		// This is the last financial endpoint. It follows the same pattern, and its reply is cast
		// to RptItemDataQueryResponse.
		return this.executeWithLogging("/dc/fi/rpt_item_data", request, () -> {
			RptItemDataQueryResponse result = invokeService("queryRptItemData", request);
			return CustomApiResult.success(result);
		});
	}

	/**
	 * 通过DispatchServiceHelper间接调用KworkDcToolsFiService服务
	 */
	@SuppressWarnings("unchecked")
	private <T> T invokeService(String methodName, Object request) {
		// The single request is wrapped in a one-element argument array and the untyped reply is
		// cast to T. Because of erasure that cast checks nothing at runtime, so the real check
		// happens at the caller's assignment. Nothing here catches exceptions, so a dispatch
		// failure propagates into the caller's lambda.
		return (T) DispatchServiceHelper.invokeBOSService("qing_dw", SERVICE_NAME, methodName, new Object[]{request});
	}
}
