// Stand-in for the remote galaxy FI (finance) service's response type ToolResponseData.
package com.kingdee.bos.qing.openapi.galaxy.fi.response;

import standin.GalaxyResponse;

public class ToolResponseData extends GalaxyResponse {
}
