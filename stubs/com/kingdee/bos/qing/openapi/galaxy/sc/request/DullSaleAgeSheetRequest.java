// Stand-in for the remote galaxy SC (supply chain) service's request type DullSaleAgeSheetRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.ScPeriodRequest;

public class DullSaleAgeSheetRequest extends ScPeriodRequest {
}
