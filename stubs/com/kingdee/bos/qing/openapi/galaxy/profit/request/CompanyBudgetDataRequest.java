// Stand-in for the remote galaxy profit service's request type CompanyBudgetDataRequest.
package com.kingdee.bos.qing.openapi.galaxy.profit.request;

import standin.GalaxyRequest;

public class CompanyBudgetDataRequest extends GalaxyRequest {
}
