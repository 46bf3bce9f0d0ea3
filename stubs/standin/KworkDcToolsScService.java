// Stand-in for the remote galaxy SC (supply chain) service KworkDcToolsScService (app qing_dw), which is not rebuilt here:
// each method answers its own name and the request as it arrived.
package standin;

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

import java.util.Collections;
import java.util.List;

public class KworkDcToolsScService {

    public CustomerTopResponse customerTop(TopDataRequest request) {
        return GalaxyResponse.reply(new CustomerTopResponse(), "customerTop", request);
    }

    public OrganizationTopResponse organizationTop(TopDataRequest request) {
        return GalaxyResponse.reply(new OrganizationTopResponse(), "organizationTop", request);
    }

    public ProjectTopResponse projectTop(TopDataRequest request) {
        return GalaxyResponse.reply(new ProjectTopResponse(), "projectTop", request);
    }

    public WarehouseTopResponse warehouseTop(TopDataRequest request) {
        return GalaxyResponse.reply(new WarehouseTopResponse(), "warehouseTop", request);
    }

    public MaterialCategoryTopResponse materialCategoryTop(TopDataRequest request) {
        return GalaxyResponse.reply(new MaterialCategoryTopResponse(), "materialCategoryTop", request);
    }

    public MaterialCategorySummaryResponse materialCategorySummary(MonthlySummaryRequest request) {
        return GalaxyResponse.reply(new MaterialCategorySummaryResponse(), "materialCategorySummary", request);
    }

    public MonthlySummaryResponse monthlySummary(MonthlySummaryRequest request) {
        return GalaxyResponse.reply(new MonthlySummaryResponse(), "monthlySummary", request);
    }

    public ExpiryAnalysisResponse expiryAnalysis(ExpiryAnalysisRequest request) {
        return GalaxyResponse.reply(new ExpiryAnalysisResponse(), "expiryAnalysis", request);
    }

    public FutureDullResponse futureDull(FutureDullRequest request) {
        return GalaxyResponse.reply(new FutureDullResponse(), "futureDull", request);
    }

    public TurnoverRateResponse turnoverRate(TurnoverRateRequest request) {
        return GalaxyResponse.reply(new TurnoverRateResponse(), "turnoverRate", request);
    }

    public PromotionDetailResponse inventoryAgeDetailPromotion(PromotionDetailRequest request) {
        return GalaxyResponse.reply(new PromotionDetailResponse(), "inventoryAgeDetailPromotion", request);
    }

    public DullPredictOverviewResponse dullPredictOverview(DullPredictOverviewRequest request) {
        return GalaxyResponse.reply(new DullPredictOverviewResponse(), "dullPredictOverview", request);
    }

    public GenerateReportResponse dullPredictReport(GenerateReportRequest request) {
        return GalaxyResponse.reply(new GenerateReportResponse(), "dullPredictReport", request);
    }

    public MaterialDetailResponse materialDetail(MaterialDetailRequest request) {
        return GalaxyResponse.reply(new MaterialDetailResponse(), "materialDetail", request);
    }

    public MaterialGroupTreeResponse materialGroupTree(MaterialGroupTreeRequest request) {
        return GalaxyResponse.reply(new MaterialGroupTreeResponse(), "materialGroupTree", request);
    }

    public MaterialListResponse materialList(MaterialListRequest request) {
        return GalaxyResponse.reply(new MaterialListResponse(), "materialList", request);
    }

    public List<OrgInfoResponse> orgQuery(OrgQueryRequest request) {
        return Collections.singletonList(
                GalaxyResponse.reply(new OrgInfoResponse(), "orgQuery", request));
    }

    public ReasonAnalysisResponse reasonAnalysis(ReasonAnalysisRequest request) {
        return GalaxyResponse.reply(new ReasonAnalysisResponse(), "reasonAnalysis", request);
    }

    public ReasonDetailAnalysisResponse reasonDetailAnalysis(ReasonAnalysisRequest request) {
        return GalaxyResponse.reply(new ReasonDetailAnalysisResponse(), "reasonDetailAnalysis", request);
    }

    public MoqAnalyzerResponse moqAnalyzer(MoqAnalyzerRequest request) {
        return GalaxyResponse.reply(new MoqAnalyzerResponse(), "moqAnalyzer", request);
    }

    public ScrappedMaterialResponse scrappedMaterial(ScrappedMaterialRequest request) {
        return GalaxyResponse.reply(new ScrappedMaterialResponse(), "scrappedMaterial", request);
    }

    public StagnantTransferResponse stagnantTransfer(StagnantTransferRequest request) {
        return GalaxyResponse.reply(new StagnantTransferResponse(), "stagnantTransfer", request);
    }

    public CompanyInventoryResponse companyInventory(CompanyInventoryRequest request) {
        return GalaxyResponse.reply(new CompanyInventoryResponse(), "companyInventory", request);
    }

    public DullSaleSaleSheetResponse dullSaleSaleSheet(DullSaleSaleSheetRequest request) {
        return GalaxyResponse.reply(new DullSaleSaleSheetResponse(), "dullSaleSaleSheet", request);
    }

    public DullSaleAgeSheetResponse dullSaleAgeSheet(DullSaleAgeSheetRequest request) {
        return GalaxyResponse.reply(new DullSaleAgeSheetResponse(), "dullSaleAgeSheet", request);
    }

    public SourceGraphResponse sourceGraph(SourceGraphRequest request) {
        return GalaxyResponse.reply(new SourceGraphResponse(), "sourceGraph", request);
    }

    public SimilarMaterialListResponse similarMaterialList(SimilarMaterialListRequest request) {
        return GalaxyResponse.reply(new SimilarMaterialListResponse(), "similarMaterialList", request);
    }

    public SimilarMaterialGlobalStatResponse similarMaterialGlobalStat(SimilarMaterialGlobalStatRequest request) {
        return GalaxyResponse.reply(new SimilarMaterialGlobalStatResponse(), "similarMaterialGlobalStat", request);
    }

    public SimilarMaterialTreeResponse similarMaterialTree(SimilarMaterialTreeRequest request) {
        return GalaxyResponse.reply(new SimilarMaterialTreeResponse(), "similarMaterialTree", request);
    }

    public SimilarMaterialTreeGraphResponse similarMaterialTreeGraph(SimilarMaterialTreeGraphRequest request) {
        return GalaxyResponse.reply(new SimilarMaterialTreeGraphResponse(), "similarMaterialTreeGraph", request);
    }

    public SimilarMaterialDownloadResponse similarMaterialDownload(SimilarMaterialDownloadRequest request) {
        return GalaxyResponse.reply(new SimilarMaterialDownloadResponse(), "similarMaterialDownload", request);
    }
}
