// Stand-in for the remote galaxy FI (finance) service's response type ResolveContextResponse.
package com.kingdee.bos.qing.openapi.galaxy.fi.response;

import standin.GalaxyResponse;

public class ResolveContextResponse extends GalaxyResponse {
}
