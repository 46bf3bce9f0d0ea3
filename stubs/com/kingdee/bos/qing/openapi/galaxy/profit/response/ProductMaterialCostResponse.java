// Stand-in for the remote galaxy profit service's response type ProductMaterialCostResponse.
package com.kingdee.bos.qing.openapi.galaxy.profit.response;

import standin.GalaxyResponse;

public class ProductMaterialCostResponse extends GalaxyResponse {
}
