// Stand-in for the remote galaxy profit service's request type CompanyProductAnalDataRequest.
package com.kingdee.bos.qing.openapi.galaxy.profit.request;

import standin.GalaxyRequest;

public class CompanyProductAnalDataRequest extends GalaxyRequest {
}
