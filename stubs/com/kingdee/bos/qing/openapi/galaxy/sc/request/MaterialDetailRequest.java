// Stand-in for the remote galaxy SC (supply chain) service's request type MaterialDetailRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.ScPeriodRequest;

public class MaterialDetailRequest extends ScPeriodRequest {
}
