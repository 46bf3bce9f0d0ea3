// Stand-in for the remote galaxy profit service's response type CompanySubMaterialCostDiffNResponse.
package com.kingdee.bos.qing.openapi.galaxy.profit.response;

import standin.GalaxyResponse;

public class CompanySubMaterialCostDiffNResponse extends GalaxyResponse {
}
