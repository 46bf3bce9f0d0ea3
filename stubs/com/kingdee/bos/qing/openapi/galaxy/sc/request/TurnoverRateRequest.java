// Stand-in for the remote galaxy SC (supply chain) service's request type TurnoverRateRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.ScPeriodRequest;

public class TurnoverRateRequest extends ScPeriodRequest {
}
