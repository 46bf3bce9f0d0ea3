// Stand-in for the remote galaxy SC (supply chain) service's request type OrgQueryRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.GalaxyRequest;

public class OrgQueryRequest extends GalaxyRequest {
}
