// Stand-in for the remote galaxy profit service's request type CompanyProfitContextRequest.
package com.kingdee.bos.qing.openapi.galaxy.profit.request;

import standin.GalaxyRequest;

public class CompanyProfitContextRequest extends GalaxyRequest {
}
