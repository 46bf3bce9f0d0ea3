// Stand-in for the remote galaxy profit service's response type CompanyProductAnalDataResponse.
package com.kingdee.bos.qing.openapi.galaxy.profit.response;

import standin.GalaxyResponse;

public class CompanyProductAnalDataResponse extends GalaxyResponse {
}
