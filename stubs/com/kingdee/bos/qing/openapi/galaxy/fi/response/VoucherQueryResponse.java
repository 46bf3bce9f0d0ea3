// Stand-in for the remote galaxy FI (finance) service's response type VoucherQueryResponse.
package com.kingdee.bos.qing.openapi.galaxy.fi.response;

import standin.GalaxyResponse;

public class VoucherQueryResponse extends GalaxyResponse {
}
