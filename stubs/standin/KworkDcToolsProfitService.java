// Stand-in for the remote galaxy profit service KworkDcToolsProfitService (app qing_dw), which is not rebuilt here:
// each method answers its own name and the request as it arrived.
package standin;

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

import java.util.Collections;
import java.util.List;

public class KworkDcToolsProfitService {

    public CompanyProfitContextResponse resolveCompanyContext(CompanyProfitContextRequest request) {
        return GalaxyResponse.reply(new CompanyProfitContextResponse(), "resolveCompanyContext", request);
    }

    public ProductProfitContextResponse resolveProductContext(ProductProfitContextRequest request) {
        return GalaxyResponse.reply(new ProductProfitContextResponse(), "resolveProductContext", request);
    }

    public CompanySalesSumDataResponse getCompanySalesData(CompanySalesDataRequest request) {
        return GalaxyResponse.reply(new CompanySalesSumDataResponse(), "getCompanySalesData", request);
    }

    public CompanyElementCostSumResponse getCompanyElementCostData(CompanyElementCostRequest request) {
        return GalaxyResponse.reply(new CompanyElementCostSumResponse(), "getCompanyElementCostData", request);
    }

    public List<CompanyCostBehaviorResponse> getCompanyCostBehaviorAnalData(CompanyElementCostRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new CompanyCostBehaviorResponse(), "getCompanyCostBehaviorAnalData", request));
    }

    public CompanyProductAnalDataResponse getCompanyProductAnalData(CompanyProductAnalDataRequest request) {
        return GalaxyResponse.reply(new CompanyProductAnalDataResponse(), "getCompanyProductAnalData", request);
    }

    public CompanySalesCostDiffResponse getCompanySalesCostDiffN(CompanyBudgetDataRequest request) {
        return GalaxyResponse.reply(new CompanySalesCostDiffResponse(), "getCompanySalesCostDiffN", request);
    }

    public CompanySubMaterialCostDiffNResponse getCompanySubMaterialCostDiffN(CompanyBudgetDataRequest request) {
        return GalaxyResponse.reply(new CompanySubMaterialCostDiffNResponse(), "getCompanySubMaterialCostDiffN", request);
    }

    public List<ProductSalesDataResponse> getProductSalesData(ProductSalesDataRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new ProductSalesDataResponse(), "getProductSalesData", request));
    }

    public List<ProductElementCostResponse> getProductElementCostData(ProductElementCostRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new ProductElementCostResponse(), "getProductElementCostData", request));
    }

    public List<ProductElementCostResponse> getProductSubElementCostData(ProductElementCostRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new ProductElementCostResponse(), "getProductSubElementCostData", request));
    }

    public List<ProductElementCostResponse> getProductSubElementCalResData(ProductElementCostRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new ProductElementCostResponse(), "getProductSubElementCalResData", request));
    }

    public List<ProductElementCostResponse> getProductNoMaterialCalResult(ProductElementCostRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new ProductElementCostResponse(), "getProductNoMaterialCalResult", request));
    }

    public ProductMaterialCostResponse getProductMaterialCost(ProductElementCostRequest request) {
        return GalaxyResponse.reply(new ProductMaterialCostResponse(), "getProductMaterialCost", request);
    }
}
