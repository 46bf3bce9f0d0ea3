// Stand-in for the remote galaxy FI (finance) service's response type DimensionDataQueryResponse.
package com.kingdee.bos.qing.openapi.galaxy.fi.response;

import standin.GalaxyResponse;

public class DimensionDataQueryResponse extends GalaxyResponse {
}
