// Stand-in for the remote galaxy SC (supply chain) service's response type OrgInfoResponse.
package com.kingdee.bos.qing.openapi.galaxy.sc.response;

import standin.GalaxyResponse;

public class OrgInfoResponse extends GalaxyResponse {
}
