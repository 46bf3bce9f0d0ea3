// Stand-in for the remote galaxy FI (finance) service KworkDcToolsFiService (app qing_dw), which is not rebuilt here:
// each method answers its own name and the request as it arrived.
package standin;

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

public class KworkDcToolsFiService {

    public ToolResponseData queryBalanceSheet(BalanceSheetQueryRequest request) {
        return GalaxyResponse.reply(new ToolResponseData(), "queryBalanceSheet", request);
    }

    public ToolResponseData queryCashFlowStatement(CashFlowQueryRequest request) {
        return GalaxyResponse.reply(new ToolResponseData(), "queryCashFlowStatement", request);
    }

    public ToolResponseData queryProfitStatement(ProfitStatementQueryRequest request) {
        return GalaxyResponse.reply(new ToolResponseData(), "queryProfitStatement", request);
    }

    public ResolveContextResponse resolveContext(ResolveContextRequest request) {
        return GalaxyResponse.reply(new ResolveContextResponse(), "resolveContext", request);
    }

    public MetadataQueryResponse queryMetadata(MetadataQueryRequest request) {
        return GalaxyResponse.reply(new MetadataQueryResponse(), "queryMetadata", request);
    }

    public DimensionDataQueryResponse queryDimensionData(DimensionDataRequest request) {
        return GalaxyResponse.reply(new DimensionDataQueryResponse(), "queryDimensionData", request);
    }

    public VoucherQueryResponse queryVouchers(VoucherQueryRequest request) {
        return GalaxyResponse.reply(new VoucherQueryResponse(), "queryVouchers", request);
    }

    public ToolResponseData drillToBalanceByRptItem(DrillBalanceRequest request) {
        return GalaxyResponse.reply(new ToolResponseData(), "drillToBalanceByRptItem", request);
    }

    public AcctBalQueryResponse queryAccountBalance(AcctBalQueryRequest request) {
        return GalaxyResponse.reply(new AcctBalQueryResponse(), "queryAccountBalance", request);
    }

    public RptItemDataQueryResponse queryRptItemData(RptItemDataQueryRequest request) {
        return GalaxyResponse.reply(new RptItemDataQueryResponse(), "queryRptItemData", request);
    }
}
