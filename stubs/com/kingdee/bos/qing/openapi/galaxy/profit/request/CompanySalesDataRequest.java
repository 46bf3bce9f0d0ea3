// Stand-in for the remote galaxy profit service's request type CompanySalesDataRequest.
package com.kingdee.bos.qing.openapi.galaxy.profit.request;

import standin.GalaxyRequest;

public class CompanySalesDataRequest extends GalaxyRequest {
}
