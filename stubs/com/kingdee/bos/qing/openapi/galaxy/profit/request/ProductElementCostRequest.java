// Stand-in for the remote galaxy profit service's request type ProductElementCostRequest.
package com.kingdee.bos.qing.openapi.galaxy.profit.request;

import standin.GalaxyRequest;

public class ProductElementCostRequest extends GalaxyRequest {
}
