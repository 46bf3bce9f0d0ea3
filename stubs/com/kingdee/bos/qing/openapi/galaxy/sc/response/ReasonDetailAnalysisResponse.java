// Stand-in for the remote galaxy SC (supply chain) service's response type ReasonDetailAnalysisResponse.
package com.kingdee.bos.qing.openapi.galaxy.sc.response;

import standin.GalaxyResponse;

public class ReasonDetailAnalysisResponse extends GalaxyResponse {
}
