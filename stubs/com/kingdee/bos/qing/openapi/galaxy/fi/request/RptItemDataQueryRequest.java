// Stand-in for the remote galaxy FI (finance) service's request type RptItemDataQueryRequest.
package com.kingdee.bos.qing.openapi.galaxy.fi.request;

import standin.GalaxyRequest;

public class RptItemDataQueryRequest extends GalaxyRequest {
}
