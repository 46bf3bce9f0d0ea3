// Stand-in for the remote galaxy SC (supply chain) service's request type MonthlySummaryRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.ScPeriodRequest;

public class MonthlySummaryRequest extends ScPeriodRequest {
}
