// Stand-in for the remote galaxy profit service's response type CompanyProfitContextResponse.
package com.kingdee.bos.qing.openapi.galaxy.profit.response;

import standin.GalaxyResponse;

public class CompanyProfitContextResponse extends GalaxyResponse {
}
