// Stand-in for the remote galaxy SC (supply chain) service's request type MoqAnalyzerRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.ScPeriodRequest;

public class MoqAnalyzerRequest extends ScPeriodRequest {
}
