// Stand-in for the remote galaxy SC (supply chain) service's response type DullSaleSaleSheetResponse.
package com.kingdee.bos.qing.openapi.galaxy.sc.response;

import standin.GalaxyResponse;

public class DullSaleSaleSheetResponse extends GalaxyResponse {
}
