// Stand-in for the remote galaxy profit service's response type CompanySalesCostDiffResponse.
package com.kingdee.bos.qing.openapi.galaxy.profit.response;

import standin.GalaxyResponse;

public class CompanySalesCostDiffResponse extends GalaxyResponse {
}
